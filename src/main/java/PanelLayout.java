/**
 * Edges of a 200 by 160 panel centred on the screen, x from 20 to 220 and y from 80 to 240;
 * several names below reuse those edge values as they stand.
 */
interface PanelLayout
{
	public static final int centerX			= ScreenSize.screenWidth>>1;
	/**
	 * Subtraction binds before the shift, so (320-160)>>1 gives 80.
	 */
	public static final int panelY			= ScreenSize.screenHeight-(160)>>1;

	public static final int leftX			= ScreenSize.screenWidth-(200)>>1;
	public static final int leftColumnX		= panelY;
	public static final int rightX			= (ScreenSize.screenWidth+(200))>>1;
	public static final int rightColumnX	= panelY;
	public static final int bottomPanelY	= (ScreenSize.screenHeight+(160))>>1;

	public static final int leftColumnY		= leftX;
	public static final int bottomRowX		= bottomPanelY;
	public static final int rowSpacing		= rightX;
	public static final int bottomRowY		= bottomPanelY;
	public static final int rightColumnY	= leftX;
	public static final int centerY			= ScreenSize.screenHeight>>1;
	public static final int rightRowX		= rightX;
}

/**
 * Menu positions on the 240 by 320 screen: the 220-wide menu starts at x 10, with its bottom at y
 * 237 and its rows at y 172.
 */
interface MenuLayout
{
	public static final int leftMenuX					= (ScreenSize.screenWidth-220>>1);
	public static final int menuBottomY					= ScreenSize.screenHeight-(29<<1)-(50>>1);
	public static final int menuX						= leftMenuX;
	public static final int menuRowY					= menuBottomY-45-20;
	public static final int menuFooterY					= menuBottomY+(29<<1);
	public static final int rightEdgeX					= (ScreenSize.screenWidth-(50>>1));
	public static final int menuDetailY					= menuRowY+45;
}

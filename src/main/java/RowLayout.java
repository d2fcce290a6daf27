/**
 * Horizontal row positions on the 240-pixel screen; sixthWidth rounds 240/6 up when the division
 * is not exact, which gives 40 here.
 */
interface RowLayout
{
	public static final int sixthWidth = (ScreenSize.screenWidth%6) == 0? (ScreenSize.screenWidth/6) : (ScreenSize.screenWidth/6)+1;
	
	public static final int halfWidth		= ScreenSize.screenWidth>>1;
	public static final int centerX			= ScreenSize.screenWidth>>1;
	public static final int rightInset		= (ScreenSize.screenWidth-30);
	public static final int wideInset		= (ScreenSize.screenWidth-45);
}

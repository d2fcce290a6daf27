/**
 * Fixed 240 by 320 pixel screen that the layout interfaces derive their positions from; for
 * example, centerYOffset is 200.
 */
interface ScreenSize
{
	public static final int screenWidth				= 240;
	public static final int screenHeight			= 320;
	
	public static final int halfScreenWidth			= screenWidth>>1;
	
	public static final int bottomMargin			= screenHeight - 20;
	public static final int centerYOffset			= (screenHeight>>1)+40;
	
	public static final int maxY					= screenHeight;	
}

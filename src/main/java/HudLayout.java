/**
 * HUD extents: the full 240-pixel width and a bottom bar starting at y 290.
 */
interface HudLayout
{
	public static final int fullWidth		= ScreenSize.screenWidth;
	public static final int bottomBarY		= ScreenSize.screenHeight-(60>>1);
}

/**
 * Half the screen width, 120 pixels, used for horizontal centering.
 */
interface ScreenMetrics
{
	public static final int halfWidth = ScreenSize.screenWidth>>1;
}

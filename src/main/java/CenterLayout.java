/**
 * Horizontal screen center: 240 shifted right by one, 120 pixels.
 */
interface CenterLayout
{
	public static final int centerX			= ScreenSize.screenWidth>>1;
}

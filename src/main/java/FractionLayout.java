/**
 * Heights at fixed fractions of the 320-pixel screen by integer division: 240, 266, 160, 64 and
 * 80.
 */
interface FractionLayout
{
	public static final int threeQuarterHeight	= (ScreenSize.screenHeight*3)/4;
	public static final int fiveSixthsHeight	= (ScreenSize.screenHeight*5)/6;
	public static final int halfHeight			= ScreenSize.screenHeight/2;
	public static final int fifthHeight			= (ScreenSize.screenHeight)/5;
	public static final int quarterHeight		= ScreenSize.screenHeight/4;
}

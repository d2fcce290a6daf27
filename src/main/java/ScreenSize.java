interface ScreenSize
{
	public static final int screenWidth				= computeScreenWidth();
	public static final int screenHeight			= computeScreenHeight();
	
	public static final int halfScreenWidth			= screenWidth>>1;
	
	public static final int bottomMargin			= screenHeight - 20;
	public static final int centerYOffset			= (screenHeight>>1)+40;
	
	public static final int maxY					= screenHeight;	
	
	static int computeScreenWidth(){ return 240;}
	static int computeScreenHeight(){ return 320;}
}

/*
 * Shared constants and mutable static state: the screen ids that GameScreen switches among, a 400
 * by 240 logical drawing area, and flags read by other classes.
 */
package IxveTra;

public class M {
	public static final String score="score";
	public static final int GameLogo = 0;
	public static final int GameMenu = 1;
	public static final int GameMahaparv = 2;
	public static final int GameFavoritesMahaparv = 3;
	public static final int GameDisclaimer = 4;
	public static final int GameAbtUs = 5;
	public static final int GameHelp = 6;
	public static final int GameSplash = 7;
	public static final int GameADTips = 8;
	public static final int GameADFAV = 9;

	/**
	 * Current screen id; it starts at GameLogo and the menu handlers in main reassign it.
	 */
	public static int GameScreen = GameLogo;
	
	public static final float mMaxX = 400;
	public static final float mMaxY = 240;
	
	public static boolean setValue = true;
	public static boolean BgsetValue = true;
	public static boolean pause = false;
	
	public static float MoveBird = 0.04f ;
	public static int MaxPos = 16;

}

/*
 * Renders and handles input for a screen-based viewer. The current screen is held in the static
 * M.GameScreen, which draw and the key and touch handlers all switch on and change. paint
 * delegates to draw, which holds the logo and then the splash for a fixed frame count before
 * moving on. It then paints the menu, a year page, the disclaimer or the about page. Pages are
 * loaded by LoadPos or LoadDisclaimer into a fresh ScrollableTextFieldExt in field, which the draw
 * methods paint and the key and drag handlers scroll. mGR.mMenusel is shared by menu highlighting
 * and the back button's pressed state, and mGR.db holds a star flag for each position, which the
 * favourites navigation reads.
 */
package IxveTra;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Group extends Canvas{

	main mGR;
	/**
	 * Frame counter for the logo and splash screens; draw resets it to 0 at each hand-over so the
	 * next timed screen starts from zero.
	 */
	int count;
	/**
	 * Text area for the current page; replaced on every LoadPos or LoadDisclaimer call and null
	 * until the first of them, which the draw methods check but the key handlers do not.
	 */
	ScrollableTextFieldExt field = null;
	
	/**
	 * Text last read by file; kept across loads, so a LoadPos call with an unrecognised number
	 * shows it again.
	 */
	String StringText = "";
	/**
	 * Set on touch event 1 and reset to -1 on event 2; event 3 measures the drag from these
	 * values.
	 */
	protected int lastPointerX = -1;
	protected int lastPointerY = -1;

	/**
	 * Set true by checkFavoritesnext when its search ends on M.MaxPos.
	 */
	public boolean FavCheck;

	/**
	 * Becomes 1 once checkFavoritesnext has switched to the favourites screen and goes back to 0
	 * in back, so that switch happens once per visit.
	 */
	int favcont;

	private int gameCounter;
	
	int bell_pos = 0;
	
	
	Group( main m)
	{
		 mGR = m;
	}

	protected void paint(Graphics g) {
		draw(g);
	}

	public void draw(Graphics gl) {
		{
			// Logo and splash each last 61 frames: count is incremented before the test, so the
			// switch happens on the frame where count reaches 61, and that frame still paints the
			// old screen.
			switch (M.GameScreen) {
			case M.GameLogo:
				count++;
				if (count > 60) {
					M.GameScreen = M.GameSplash;
					count = 0;
				}
				DrawLogo(gl);
				break;
			case M.GameSplash:
				count++;
				if (count > 60) {
					M.GameScreen = M.GameMenu;
					count = 0;
				}
				DrawSplash(gl);
				break;
			case M.GameMenu:
				DrawMenu(gl);

				break;
			case M.GameMahaparv:
				Mahaparv(gl);
				break;
			case M.GameDisclaimer:
				Disclaimer(gl);
				break;
			case M.GameAbtUs:
				AboutUs(gl);
				break;
			default:
				break;
			}
		}
	

	}

	public void soundPlay() {

	}

	public void Bell(Graphics g) {

	}

	public void GameAD(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, mGR.TX, mGR.TY);
		drawImgInt(g, mGR.mTexAdd2, mGR.TX / 2 , mGR.TY/2);
	}

	public void AboutUs(Graphics g) {
		drawImgInt(g, mGR.mTex_BG, mGR.TX / 2, mGR.TY / 2);
		DrawImg(g, mGR.mImg_Menu_bg, 0, 0);
		DrawImg(g, mGR.mTex_aboutus, mGR.TX / 2 - mGR.mTex_aboutus.getWidth() / 2,mGR.TY / 2 - mGR.mTex_aboutus.getHeight() / 2);
		backImg(g);
	}

	/**
	 * backHandle sets mMenusel to 8 while the back button is held, which swaps in the pressed
	 * image. Both branches place the button using the size of the normal image, pinning it to the
	 * bottom-right corner.
	 */
	public void backImg(Graphics g) {
		if (mGR.mMenusel == 8) {
			DrawImg(g, mGR.mImg_Back_btn[1], mGR.TX
					- mGR.mImg_Back_btn[0].getWidth(), mGR.TY
					- mGR.mImg_Back_btn[0].getHeight());
		} else {
			DrawImg(g, mGR.mImg_Back_btn[0], mGR.TX
					- mGR.mImg_Back_btn[0].getWidth(), mGR.TY
					- mGR.mImg_Back_btn[0].getHeight());

		}
	}

	/**
	 * Event 1 inside the back button marks it pressed. Event 2 always clears the selection but
	 * returns to the menu only if the release also lands inside, so sliding off the button cancels
	 * it.
	 */
	public void backHandle(int event, int x, int y) {
		if (event == 1) // left pointer Pressed
		{
			if (mGR.check_touch(x, y,  mGR.TX
					- mGR.mImg_Back_btn[0].getWidth(),mGR.TY
					- mGR.mImg_Back_btn[0].getHeight(),mGR.mImg_Back_btn[0].getWidth(),mGR.mImg_Back_btn[0].getHeight())) {	
				mGR.mMenusel = 8;
			}

		}
		if (event == 2) {
			mGR.mMenusel = 0;
			if (mGR.check_touch(x, y,  mGR.TX
					- mGR.mImg_Back_btn[0].getWidth(),mGR.TY
					- mGR.mImg_Back_btn[0].getHeight(),mGR.mImg_Back_btn[0].getWidth(),mGR.mImg_Back_btn[0].getHeight())) 
			{
				M.GameScreen = M.GameMenu;
			}
		}

	}

	public void Disclaimer(Graphics g) {
		drawImgInt(g, mGR.mTex_BG, mGR.TX / 2, mGR.TY / 2);
		backImg(g);

		if (field != null) {

			g.translate(90, 90);

			field.paint(g);

			g.translate(-20, -20);

		}

	}

	public void FavoritesMahaparv(Graphics g) {

	}

	public void BG(Graphics g)
	{
		drawImgInt(g, mGR.mTex_BG, mGR.TX / 2,mGR.TY / 2);

	}

	public void Mahaparv(Graphics g) 
	{
		BG(g);
		
		g.drawImage(mGR.mImg_header,0, 0,0 );
		// WC_year, set by LoadPos, picks the header text image for the loaded year; anchor 3 is
		// HCENTER|VCENTER, so the image is centred on that point.
		g.drawImage(mGR.mImg_Years_text_hover[mGR.WC_year], getWidth()/2,30,  3); 
		
		backImg(g);

		if (field != null) {


			// The 90, 60 offset together with the 300 by 720 field from LoadPos matches the
			// rectangle HandleMahaparv tests drags against.
			g.translate(90, 60);

			field.paint(g);

			g.translate(-20, -20);

		}

	}

	public void DrawLogo(Graphics g) {
		drawImgInt(g, mGR.mTex_Logo, mGR.TX / 2, mGR.TY / 2);
	}

	public void DrawSplash(Graphics g) {
		drawImgInt(g, mGR.mTex_splash, mGR.TX / 2, mGR.TY / 2);
	}

	/**
	 * Five buttons are laid out with two on top, one in the centre and two at the bottom. Each
	 * button is drawn under a label image, and the about, disclaimer and exit buttons are drawn
	 * along the bottom edge.
	 */
	public void DrawMenu(Graphics g) {
		DrawImg(g, mGR.mImg_Menu_bg, 0, 0);

			g.drawImage(mGR.mImg_Menu_Button,mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() * 2	+ 40,mGR.TY / 2 - mGR.mImg_Menu_Button.getHeight() / 2 * 3 + 10 - 50,0);
			g.drawImage(mGR.mImg_Menu_Button,mGR.TX / 2 + mGR.mImg_Menu_Button.getWidth() - 40,mGR.TY / 2 - mGR.mImg_Menu_Button.getHeight() / 2 * 3 + 10 - 50,0);
			g.drawImage(mGR.mImg_Menu_Button,mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() / 2,mGR.TY / 2 - mGR.mImg_Menu_Button.getHeight() / 2,0);
			g.drawImage(mGR.mImg_Menu_Button,mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() * 2	+ 40,mGR.TY / 2 - 10 + 100,0);
			g.drawImage(mGR.mImg_Menu_Button,mGR.TX / 2 + mGR.mImg_Menu_Button.getWidth() - 40,mGR.TY / 2 - 10 + 100,0);
		
			// Labels go in the order 0 and 1 on the top row, 4 in the centre, and 2 and 3 on the
			// bottom row; each label is shifted right by a quarter of its own width.
			g.drawImage(mGR.mImg_Years_text[0],mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() * 2	+ mGR.mImg_Years_text[0].getWidth() / 4 + 40,mGR.TY / 2	- mGR.mImg_Menu_Button.getHeight() / 2 - 20 - 50,	0);
			g.drawImage(mGR.mImg_Years_text[1],	mGR.TX / 2 + mGR.mImg_Menu_Button.getWidth()	+ mGR.mImg_Years_text[1].getWidth() / 4 - 40,	mGR.TY / 2	- mGR.mImg_Menu_Button.getHeight() / 2 - 22 - 50,	0);
			g.drawImage(mGR.mImg_Years_text[4],mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() / 2	+ mGR.mImg_Years_text[4].getWidth() / 4,mGR.TY / 2	+ mGR.mImg_Menu_Button.getHeight() / 2- mGR.mImg_Years_text[4].getHeight(),0);
			g.drawImage(mGR.mImg_Years_text[2],mGR.TX / 2 - mGR.mImg_Menu_Button.getWidth() * 2	+ mGR.mImg_Years_text[2].getWidth() / 4 + 40,	mGR.TY / 2	+ mGR.mImg_Menu_Button.getHeight() / 2	+ mGR.mImg_Years_text[2].getHeight()	+ 28 + 100,	0);
			g.drawImage(mGR.mImg_Years_text[3],mGR.TX / 2 + mGR.mImg_Menu_Button.getWidth()	+ mGR.mImg_Years_text[3].getWidth() / 4 - 40,	mGR.TY / 2	+ mGR.mImg_Menu_Button.getHeight() / 2	+ mGR.mImg_Years_text[3].getHeight()	+ 28 + 100,	0);

			g.drawImage(mGR.mImg_Aboutus_btn[0],	5,	mGR.TY	- mGR.mImg_Aboutus_btn[0].getHeight()
					- 5,	0);
			
			

			g.drawImage(mGR.mImg_Disclaimer_btn[0],	mGR.TX / 2	- mGR.mImg_Disclaimer_btn[0].getWidth()
					/ 2,	mGR.TY	- mGR.mImg_Disclaimer_btn[0].getHeight() - 5,	0);
		
			g.drawImage(mGR.mImg_Exit_btn[0],	mGR.TX	- mGR.mImg_Exit_btn[0].getWidth()
					- 5,	mGR.TY	- mGR.mImg_Exit_btn[0].getHeight() - 5,	0);
		

			// mMenusel 1 to 5 draws mImg_Selection 5 pixels up and left of the matching button.
			// Values 6 to 8 instead redraw the about, disclaimer or exit button with its second
			// image, and 0 or any other value highlights nothing.
			switch (mGR.mMenusel)
			{
			case 1:
			{
				g.drawImage(mGR.mImg_Selection,mGR.TX / 2	- mGR.mImg_Menu_Button.getWidth() * 2	- 5 + 40,mGR.TY / 2	- mGR.mImg_Menu_Button.getHeight() / 2 * 3	+ 10	- 5 - 50,	0);
				
			}
			break;
			case 2: {

				g.drawImage(	mGR.mImg_Selection,	mGR.TX / 2	+ mGR.mImg_Menu_Button.getWidth()
						- 5 - 40,	mGR.TY / 2	- mGR.mImg_Menu_Button.getHeight()
						/ 2 * 3 + 10 - 5 - 50,	0);
			}
			break;
			case 3: {

				g.drawImage(mGR.mImg_Selection,mGR.TX / 2	- mGR.mImg_Menu_Button.getWidth() 	/ 2	- 5,mGR.TY / 2	- mGR.mImg_Menu_Button.getHeight()/ 2 - 5,0);
			
			}
			break;
			case 4: {

				g.drawImage(mGR.mImg_Selection,mGR.TX / 2	- mGR.mImg_Menu_Button.getWidth() * 2	- 5 + 40,mGR.TY / 2 - 15 + 100,	0);
			}
			break;
			case 5: {

				g.drawImage(mGR.mImg_Selection,mGR.TX / 2	+ mGR.mImg_Menu_Button.getWidth()	- 5 - 40,mGR.TY / 2 - 15 + 100,0);

			}
			break;

			case 6: {

				g.drawImage(mGR.mImg_Aboutus_btn[1],5,mGR.TY
						- mGR.mImg_Aboutus_btn[0].getHeight() - 5,0);
			}
			break;

			case 7: {

				g.drawImage(mGR.mImg_Disclaimer_btn[1],	mGR.TX / 2 - mGR.mImg_Disclaimer_btn[0]
						.getWidth() / 2,	mGR.TY - mGR.mImg_Disclaimer_btn[0]
						.getHeight() - 5,	0);
			}
			break;

			case 8: {

				g.drawImage(mGR.mImg_Exit_btn[1],	mGR.TX	- mGR.mImg_Exit_btn[0].getWidth() - 5,
						mGR.TY - mGR.mImg_Exit_btn[0].getHeight() - 5,	0);
			}
			break;

			default:
				break;
		}
		
		

	}

	public boolean TouchEvent(int event, int X, int Y) 
	{
		// Each page screen runs its own handler first and then backHandle, so a release over the
		// back button changes M.GameScreen after the page handler is done.
		switch (M.GameScreen) 
		{

			case M.GameMahaparv: 
			{
				HandleMahaparv(event, X, Y);
				backHandle(event, X, Y);
			}
			break;
	
			case M.GameDisclaimer: 
			{
				HandleDisclaimer(event, X, Y);
				backHandle(event, X, Y);
			}
			break;

			case M.GameAbtUs:
			{
				HandleHelpOrAbt(event, X, Y);
				backHandle(event, X, Y);

			}
			break;

			case M.GameADTips:
			case M.GameADFAV: 
			{
				backHandleAd(event, X, Y);
			}
			break;

        default: 
    		break; 

	
		}
		return true;
	}

	public void backHandleAd(int event, int x, int y) 
	{

	}

	/**
	 * Only KeyX is tested. -6 calls mGR.adlink, and -7 moves from GameADFAV to the favourites
	 * screen or from GameADTips to GameMahaparv.
	 */
	public void HandleAD(int KeyX, int KeyY, int Type) {
		switch (KeyY) {
		default:
			if (KeyX == -6) {
				mGR.adlink();
			}

			if (KeyX == -7) {
				if (M.GameScreen == M.GameADFAV) {
					M.GameScreen = M.GameFavoritesMahaparv;
				}
				if (M.GameScreen == M.GameADTips) {
					M.GameScreen = M.GameMahaparv;
				}
			}
			break;
		}
	}

	/**
	 * getGameAction maps the raw key code to a Canvas action. The page handlers switch on that
	 * action, while back and HandleAD test the raw code.
	 */
	protected void keyPressed(int key) {
		int gamekey = getGameAction(key);
		switch (M.GameScreen) {
		case M.GameMahaparv:
			HandleMahaparvKey(key, gamekey, 1);
			back(key);
			break;

		case M.GameDisclaimer:

			HandleDisclaimerKey(key, gamekey, 1);
			back(key);

			break;
		case M.GameAbtUs:
			back(key);
			break;

		case M.GameADTips:
		case M.GameADFAV:
			HandleAD(key, gamekey, 1);
			break;

		default:
			break;
	}

	}

	/**
	 * Key -7 returns to the menu with the first button selected and clears favcont, so
	 * checkFavoritesnext can switch to the favourites screen again on the next visit.
	 */
	public void back(int key) {
		if (key == -7) {
			M.GameScreen = M.GameMenu;
			mGR.mMenusel = 1;
			favcont = 0;
	}

	}

	protected void keyReleased(int key) {

	}

	public void HandleDisclaimerKey(int KeyX, int KeyY, int Type) {
		switch (KeyY) {


		case Canvas.DOWN:
			field.scrollDown();
			break;

		case Canvas.UP:
			field.scrollUp()	;
			break;
	
		case Canvas.FIRE: {
			switch (mGR.mMenusel) {
			default:
				break;
			}

		}
		default:
			break;
		}

	}

	public void HandleMahaparvKey(int KeyX, int KeyY, int Type) 
	{
		switch (KeyY)
		{

			case Canvas.DOWN:
				field.scrollDown();
				break;

			case Canvas.UP:
				field.scrollUp();
				break;

			default:
				break;
		}
	}

	/**
	 * Searches forward from mGR.mPoscount for the next starred position, wrapping past M.MaxPos
	 * through 0, which is skipped, and loads the first hit. Example with M.MaxPos 5 and mPoscount
	 * 4: k takes the values 5, 0, 1, 2, 3 and stops at the first one whose Read_Star is 1. If none
	 * is starred, nothing is loaded and mPoscount stays 4.
	 */
	public void checkFavoritesnext() {

		manageAdv();

		int k = mGR.mPoscount;
		for (int i = 1; i < M.MaxPos + 1; i++) {
			k++;

			k = k % (M.MaxPos + 1);
			if (k != 0) {

				if (mGR.db.Read_Star(k) == 1)

				{

					mGR.mPoscount = k;

					LoadPos(mGR.mPoscount);
					break;

				}

			}

		}

		// After the loop, k holds either the position found or the last one tried. Ending on
		// M.MaxPos sets FavCheck; otherwise the first call since back switches to the favourites
		// screen.
		if (k == M.MaxPos) {
			FavCheck = true;

		}

		else if (favcont == 0) {

			favcont = 1;
			M.GameScreen = M.GameFavoritesMahaparv;
		}

	}

	/**
	 * Searches backwards: k steps down from mPoscount, wraps from -1 to M.MaxPos and skips 0. The
	 * M.MaxPos + 1 passes reach mPoscount itself last. Example with M.MaxPos 5 and mPoscount 2: k
	 * takes the values 1, 0, 5, 4, 3, 2.
	 */
	public void checkFavoritesBack() {

		manageAdv();

		int k = mGR.mPoscount;
		for (int i = 0; i < M.MaxPos + 1; i++) {
			k--;

			if (k < 0) {
				k = (M.MaxPos + 1) - 1;
			}

			if (k != 0) {

				if (mGR.db.Read_Star(k) == 1)

				{

					mGR.mPoscount = k;

					LoadPos(mGR.mPoscount);
					break;

				}

			}

		}

	}

	/**
	 * FIRE toggles the star on the current position, and LEFT and RIGHT move to the previous or
	 * next starred position.
	 */
	public void HandleFavoritesMahaparvKey(int KeyX, int KeyY, int Type) {
		switch (KeyY) {

		case Canvas.FIRE:
			UpdateFav();

			break;

		case Canvas.DOWN:
			field.scrollDown();
			break;

		case Canvas.UP:
			field.scrollUp()	;
			break;

		case Canvas.RIGHT:
			checkFavoritesnext();
			break;

		case Canvas.LEFT:
			checkFavoritesBack();
			break;

		default:
			break;

		}

	}

	/**
	 * Moves one position forward and loads it, stopping at M.MaxPos.
	 */
	public void nextpos()

	{
		manageAdv();

		if (mGR.mPoscount != M.MaxPos) {
			mGR.mPoscount++;
			LoadPos(mGR.mPoscount);

		}

	}

	/**
	 * Moves one position back and loads it, stopping at 1.
	 */
	public void BackPos()

	{
		manageAdv();

		if (mGR.mPoscount != 1) {
			mGR.mPoscount--;
			LoadPos(mGR.mPoscount);
		}
	}

	void manageAdv() {

	}

	boolean HandleFavoritesMahaparv(int event, int x, int y) {

		return true;

	}

	boolean HandleMahaparv(int event, int x, int y) {


		// The press position is not updated during event 3. Every move event inside the 300 by 720
		// area at 90, 60 compares against the original press and scrolls another step.
		if (event == 1) // left pointer Pressed
		{
			lastPointerX = x;
			lastPointerY = y;
			mGR.mMenusel = 0;
		}

		if (event == 2) {
			lastPointerX = -1;
			lastPointerY = -1;

			mGR.mMenusel = 0;

		}
		if (event == 3) {
			{
				if (mGR.check_touch(x, y,90, 60, 300, 720)) 
				{

					scrollImage(lastPointerX - x, lastPointerY - y);

				}
			}

		}
		return true;

	}

	/**
	 * Flips the current position's star in mGR.db; any stored value other than 1 becomes 1.
	 */
	public void UpdateFav() {

		if (mGR.db.Read_Star(mGR.mPoscount) == 1) {

			mGR.db.Updat_Star(0, mGR.mPoscount);
		} else {
			mGR.db.Updat_Star(1, mGR.mPoscount);

		}

	}

	/**
	 * Each call scrolls at most one step, only the sign of deltaY matters, and deltaX is not used.
	 * Because deltaY is lastPointerY - y, moving the pointer up gives a positive value and scrolls
	 * down.
	 */
	void scrollImage(int deltaX, int deltaY) {

		if (deltaY < 0) {
			field.scrollUp();
		}
		if (deltaY > 0) {
			field.scrollDown();
		}
}

	boolean HandleDisclaimer(int event, int x, int y) 
	{

		if (event == 1) // left pointer Pressed
		{
			lastPointerX = x;
			lastPointerY = y;
		}

		if (event == 2) {
			lastPointerX = -1;
			lastPointerY = -1;

		}
		if (event == 3) {
			if (mGR.check_touch(x, y, 90, 60, 300, 720)) {

				scrollImage(lastPointerX - x, lastPointerY - y);

			}

		}
		return true;

	}

	boolean HandleHelpOrAbt(int event, int x, int y) {

		return true;
	}

	void DrawAdd(Graphics gl) {

	}

	/**
	 * Every call builds a new field. 2007, 2009, 2010, 2012 and 2014 each choose a resource and
	 * set WC_year to 0 through 4 in that order. Any other number changes neither, so the new field
	 * shows the previous text.
	 */
	public void LoadPos(int number)
	{


		field = new ScrollableTextFieldExt(300, 720);
		switch (number) {
			case 2007:
				mGR.WC_year = 0;
				StringText = file("WC2007.txt");
				break;

			case 2009:
				mGR.WC_year = 1;
				StringText = file("WC2009.txt");
				break;

			case 2010:
				mGR.WC_year = 2;
				StringText = file("WC2010.txt");
				break;

			case 2012:
				mGR.WC_year = 3;
				StringText = file("WC2012.txt");
				break;

			case 2014:
				mGR.WC_year = 4;
				StringText = file("WC2014.txt");
				break;
		}

		field.setText(StringText);
	}

	public void LoadDisclaimer() {
		// This field is 620 high, while LoadPos makes its fields 720 high.
		field = new ScrollableTextFieldExt(300, 620);
		StringText = file("Disclaimer.txt");

		field.setText(StringText);

	}

	// Reads a bundled resource as text; returns null if it cannot be read.
	private String file(String fileName)
	{

		// The leading slash makes getResourceAsStream look the name up from the root of the bundle
		// rather than this class's package. Each byte becomes one char with no character decoding,
		// so multi-byte UTF-8 text is not put back together.
		fileName = "/" + fileName;
		InputStream is = getClass().getResourceAsStream(fileName);

		StringBuffer sb = new StringBuffer();

		try {

			int chars = 0;

			while ((chars = is.read()) != -1) {
				sb.append((char) chars);

			}

			return sb.toString();
		} catch (Exception e) {

		}

		return null;

	}

	public float get_rand_speed() {

		// nextInt(45) returns 0 to 44, so the result is a whole number from 1 to 45, returned as a
		// float.
		int m = mGR.mRand.nextInt(45);

		m += 1;
		return m;
	}

	void drawImgRotate(Graphics gl, Image tex, float ang, float x, float y) {

		drawImg(gl, rotateImage(tex, ang), x, y);
	}

	/**
	 * Rotates the image about its centre by angle degrees into an image of the same size, using
	 * 8-bit fixed point: sin and cos are scaled by 256 and each product is shifted right by 8.
	 * Each destination pixel is mapped back to a source pixel. Sources outside the image are
	 * clamped to the nearest edge pixel, so corners repeat edge colours instead of turning
	 * transparent. At 90 degrees, isa is 256 and ica is 0, so srcx = my and srcy = -mx before
	 * re-centring.
	 */
	public Image rotateImage(Image src, float angle)

	{
		int sw = src.getWidth();
		int sh = src.getHeight();

		int[] srcData = new int[sw * sh];
		src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
		int[] dstData = new int[sw * sh];
		float sa, ca;

		int i, j, srcx, srcy;

		double rads = angle * Math.PI / 180d;
		sa = (float) Math.sin(rads);
		ca = (float) Math.cos(rads);

		int isa, ica, cX, cY, cmX, cmY, mx, my;

		isa = (int) (sa * 256.0);
		ica = (int) (ca * 256.0);

		cX = sw >> 1; // center X coord of img
		cY = sh >> 1; // center Y coord of img

		mx = cmX = -cX; // move coords to center img on Xas|Yas
		my = cmY = -cY;

		for (i = 0; i < sh; i++) {
			mx = cmX;
			for (j = 0; j < sw; j++) {
				srcx = (mx * ica + my * isa) >> 8;
				srcy = (-mx * isa + my * ica) >> 8;

				srcx += cX;
				srcy += cY;

				if (srcx < 0) {
					srcx = 0;
				}

				if (srcy < 0) {
					srcy = 0;
				}

				if (srcx > (sw - 1)) {
					srcx = sw - 1;
				}

				if (srcy > (sh - 1)) {
					srcy = sh - 1;
				}

				dstData[j + i * sw] = srcData[srcx + srcy * sw];
				mx++;
			}
			my++;
		}

		return Image.createRGBImage(dstData, sw, sh, true);

	}

	void drawImgScale(Graphics gl, Image tex, float Scalx, float Scaly,
					  float x, float y) {

		drawImg(gl, rescaleImage(tex, Scalx, Scaly), x, y);
	}

	/**
	 * Nearest-neighbour scaling with integer steps: each output pixel advances the input by XD,
	 * and an error term gains XR per pixel, adding one extra step whenever it reaches newWidth.
	 * Example: 100 wide to 40 gives XD 2 and XR 20, so the steps go 2, 3, 2, 3. The steps across
	 * one row add up to exactly originalWidth, so YD only adds the rows still to skip, and YR
	 * spreads the remainder the same way.
	 */
	public static Image rescaleImage(Image original, double XRatio,
									 double YRatio) {
		int originalWidth = original.getWidth();
		int originalHeight = original.getHeight();
		int newWidth = (int) (XRatio * originalWidth);
		int newHeight = (int) (YRatio * originalHeight);

		int[] rawInput = new int[originalHeight * originalWidth];
		original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth,
				originalHeight);

		int[] rawOutput = new int[newWidth * newHeight];

		int YD = (originalHeight / newHeight) * originalWidth
				- originalWidth;
		int YR = originalHeight % newHeight;
		int XD = originalWidth / newWidth;
		int XR = originalWidth % newWidth;
		int outOffset = 0;
		int inOffset = 0;
		int YE = 0;
		for (int y = newHeight; y > 0; y--) {
			int XE = 0;
			for (int x = newWidth; x > 0; x--) {
				rawOutput[outOffset++] = rawInput[inOffset];
				inOffset += XD;
				XE += XR;
				if (XE >= newWidth) {
					XE -= newWidth;
					inOffset++;
				}
			}
			inOffset += YD;
			YE += YR;
			if (YE >= newHeight) {
				YE -= newHeight;
				inOffset += originalWidth;
			}
		}
		return Image.createRGBImage(rawOutput, newWidth,
				newHeight, true);
	}

	/**
	 * XPos and YPos map coordinates from the -1 to 1 range to pixels, and anchor 3 centres the
	 * image on that point.
	 */
	void drawImg(Graphics gl, Image img, float x, float y)
	{

		gl.drawImage(img, XPos(x), YPos(y),3);

	}

	void drawImg1(Graphics gl, Image img, float x, float y) {
		gl.drawImage(img, XPos(x) - 700000, YPos(y) - 70000,3);

	}

	void drawImgInt(Graphics gl, Image img, int x, int y)
	{
		gl.drawImage(img, x, y,3);

	}

	/**
	 * Anchor 0 draws with x, y as the top-left corner.
	 */
	void DrawImg(Graphics gl, Image img, int x, int y)
	{
		gl.drawImage(img, x, y, 0);

	}

	/**
	 * Maps -1 to 0, 0 to M.mMaxX / 2 and 1 to M.mMaxX. YPos is flipped, so y = 1 gives row 0 and y
	 * = -1 gives M.mMaxY.
	 */
	int XPos(float x)
	{
		return (int) ((1 + x) * M.mMaxX / 2f);

	}

	int YPos(float y) {

		return (int) ((1 - y) * M.mMaxY / 2f);
	}

	public boolean randomBoolean() {
		Random rand = new Random();
		int r = rand.nextInt();
		// r % 2 is -1, 0 or 1, and Math.abs turns -1 into 1, so the result is false only when r is
		// even.
		r = Math.abs(r % 2);
		if (r < 1)
			return false;
		else
			return true;

	}

	/**
	 * Tests a box around the circle rather than the circle itself: the rectangle centred at CRX,
	 * CRY with half-sizes CRDX and CRDY is grown by radius on every side. Example: a rectangle at
	 * 0, 0 with half-size 10 and a circle of radius 5 at 14, 14 count as overlapping, although the
	 * corner is about 5.66 from the centre.
	 */
	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
							 float centerX, float centerY, float radius) {

		if (Math.abs(centerX - (CRX)) <= (CRDX + radius)
				&& Math.abs(centerY - (CRY)) <= (CRDY + radius)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the rectangle centre goes through XPos and YPos, so the half-sizes, circle centre and
	 * radius must already be in pixels.
	 */
	boolean CircRectsOverlap1(double CRX, double CRY, double CRDX, double CRDY,
							  double centerX, double centerY, double radius) {

		if (Math.abs(centerX - (XPos((float) CRX))) <= (CRDX + radius)
				&& Math.abs(centerY - (YPos((float) CRY))) <= (CRDY + radius)) {
			return true;
		} else {
			return false;
		}
	}
}

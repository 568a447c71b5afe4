/*
 * Runs the app's full-screen canvas: the constructor loads images, seeds stored data on first run
 * and builds root. Touch and key input is routed by M.GameScreen, going to the menu handlers on
 * the menu screen and to root otherwise. Menu actions call root.LoadPos or root.LoadDisclaimer
 * before switching screen, and exit shows an end ad once, guarded by a static flag. run repaints
 * in a loop while paint clears to white before root draws; helpers fetch HTTP data and open URLs
 * through the platform.
 */
package IxveTra;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public final class main extends Canvas implements Runnable
{
	 MIDlet mid;
	 /**
	  * Pixel size of the screen; the constructor replaces these defaults with the canvas size, and
	  * all menu hit boxes are laid out from them.
	  */
	 int TX = 480, TY = 800;
	final Group root;
	Random mRand = new Random();
	Image mTex_Logo,mTex_BG,mTex_aboutus;
	ZuluxDb db;
	public boolean morelink;
	public boolean Adlink;

	/**
	 * Menu item under the cursor, 1 to 8 for keys; a touch press sets it to the touched item or 0,
	 * and a release resets it to 0.
	 */
	int mMenusel;
	int mPoscount;
	
	
	Image mTex_splash;

	Image mImg_Menu_bg;
	int ResCode=0;
  	String ResMsg;
  	String Redirect=null;
	String newCallbackId; 
	String ZONEID="YOUR_ZONE_ID";
	 
	String incomming;
	String outgoing;
	Image mTexAdd2;
	String URL;

	int sound=0;
	Image mImg_Menu_Button;
	Image[] mImg_Years_text,mImg_Years_text_hover,mImg_Aboutus_btn,mImg_Disclaimer_btn,mImg_Exit_btn,mImg_Back_btn,mImg_Menu_btn;
	
	int WC_year=0;
	Image mImg_header;
	Image mImg_Selection;
	
	/**
	 * Static so the end-ad state is shared; isEndInstanceRunning lets the end sequence run at most
	 * once per class load.
	 */
	static  Hashtable configHashTable ;
	static MIDlet vservMidlet; 
	static boolean isEndInstanceRunning = false; 
	
	public main(MIDlet midlet) 
	{
		
		mid=midlet;
		
		
		// Full-screen mode comes before reading width and height so TX and TY match the area
		// actually drawn.
		setFullScreenMode(true);
		TX = this.getWidth();
		TY = this.getHeight();
		 init();
		
		CheckDB();

		
		root = new Group(this);
		
		M.GameScreen = M.GameLogo;
					
		  mPoscount=1;
		  mMenusel=1;
	}
		
/**
 * Returns one entry per delimiter, holding the text after it up to the next delimiter or the end;
 * text before the first delimiter is dropped. Example: "a,b,c" with "," counts 2, then the first
 * pass cuts "b" between indexes 2 and 3 and keeps ",c", and the second takes "c", giving
 * {"b","c"}.
 */
public String[] split(String text,String delimiter){
		
		int delimiterCount= 0;
		String tmpStr = text;
		int index = -1;
		int index2 = -1;
		// Counting how many delimiters
		while( (index = tmpStr.indexOf(delimiter)) != -1 ){
			tmpStr = tmpStr.substring(index+delimiter.length());
			delimiterCount++;
		}
		
		String[] splittedList = new String[delimiterCount];
		index = 0;
		index2 = 0;
		int counter = 0;
		tmpStr = text;
		String splittedValue = null;
		while( (index = tmpStr.indexOf(delimiter)) != -1 ){
			
			index2 =  tmpStr.indexOf(delimiter,index+1);
			
			if( index2 !=-1 ){// another delimiter follows
				splittedValue = tmpStr.substring(index+delimiter.length(), index2);
				splittedList[counter] = splittedValue;
				counter++;
				tmpStr = tmpStr.substring(index2);
			}else{ // the value is last 
				splittedValue = tmpStr.substring(index+delimiter.length());
				splittedList[counter] = splittedValue;
				counter++;
				tmpStr = tmpStr.substring(index+1);
			}
		}
		
		return splittedList;
		
	}
	 
	 public Image loadImage(String url) throws IOException {

			HttpConnection hpc = null;
			DataInputStream dis = null;
			try {
				hpc = (HttpConnection) Connector.open(url);
				int length = (int) (hpc.getLength());
				byte[] data;

				dis = new DataInputStream(hpc.openInputStream());
				// getLength gives -1 when the server sends no length, so the body is then read
				// byte by byte to end of stream.
				if (length < 0) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int ch;
					while ((ch = dis.read()) != -1) {
						bos.write(ch);
					}
					data = bos.toByteArray();
				} else {
					data = new byte[length];
					dis.readFully(data);
				}

				return Image.createImage(data, 0, data.length);
			}

			finally {
				if (hpc != null) {
					hpc.close();
				}
				if (dis != null) {
					dis.close();
				}
			}

		}
	 public String getDataFromUrl(String url) throws IOException{
			StringBuffer b = new StringBuffer();
		    InputStream  is = null;
		    HttpConnection c = null;
		    long len = 0;
		    int ch = 0;
		       c = (HttpConnection) Connector.open( url );
		       is = c.openInputStream();
		       len = c.getLength();
		       int rc = c.getResponseCode();
		       if (rc != HttpConnection.HTTP_OK) {
		    	   throw new IOException("HTTP response code: " + rc);
		       }
		       // With a known length at most len bytes are read, each appended as one char;
		       // otherwise reading goes on to end of stream.
		       if(len != -1){
		       for ( int i = 0; i < len; i++ )
		         if ( ( ch = is.read() ) != -1 )
		             {
		            	 b.append( ( char ) ch );
		            	
		             }
		       }else{
		         while (( ch = is.read() ) != -1){
		             len=is.available();
		             b.append( ( char ) ch );
		         }
		       }
		       
		    is.close();
		    c.close();
		    		 
			return b.toString();
		}
	 
	 public void CheckDB() {
		 db = new ZuluxDb();	
		 
			// READ_db gives 0 when the store is empty, so the seed record "1" and 30 zero star
			// records are written on first run; later runs read 1 and skip this.
			if ((db.READ_db() == 0)) {
				db.INSERT_db("1");
				db.writeStar();
				
			}
		
	 }
	final void init() 
	{
		// A createImage failure jumps to the catch, leaving that image and all later ones in this
		// method null.
		try
		{
		
		
		
		mImg_Selection= Image.createImage("/sel.png");
		mImg_header= Image.createImage("/header.jpg");
		mImg_Menu_Button= Image.createImage("/button.png");
		
		
		
		mImg_Years_text= new Image[5];
		mImg_Years_text_hover= new Image[5];
		for(int i=0;i<mImg_Years_text.length;i++)
		{	mImg_Years_text[i]=Image.createImage("/year ("+(i+1)+").png");
		mImg_Years_text_hover[i]=Image.createImage("/year_hover ("+(i+1)+").png");
		}
		
		mImg_Aboutus_btn= new Image[2];
		mImg_Disclaimer_btn= new Image[2];
		mImg_Exit_btn= new Image[2];
		mImg_Back_btn= new Image[2];
		mImg_Menu_btn= new Image[2];
		for(int i=0;i<mImg_Aboutus_btn.length;i++)
		{
			mImg_Aboutus_btn[i]=Image.createImage("/about"+i+".png");
			mImg_Disclaimer_btn[i]=Image.createImage("/disclimer"+i+".png");
			mImg_Exit_btn[i]=Image.createImage("/exit"+i+".png");
			mImg_Back_btn[i]=Image.createImage("/back"+i+".png");
			mImg_Menu_btn[i]=Image.createImage("/menu"+i+".png");
		}
		
		// add returns null rather than throwing, so one missing file does not stop the others.
		mTex_Logo=add("gameneeti.jpg");
		mTex_BG = add("bg.jpg");
		mImg_Menu_bg = add("bg.jpg");
		mTex_aboutus = add("about.jpg");
		mTex_splash = add("splash.jpg");

		
		} 
		catch (Exception e) 
	{
			System.out.println("error___"+e);
	}
		
	}
	
	public void mp3play(int track) throws MediaException
 { 	
}
	////////////////  RANDOM 
	  float getRandm(float start, float end)
	  {
		 	 // Scales nextFloat, in [0,1), to the span: start 2, end 5 and a draw of 0.5 give
		 	 // 0.5*3+2 = 3.5, so results lie in [start, end).
		 	 end= end-start;
			 end = mRand.nextFloat() * end;
			 return end + start;

	  }
	  Image add(String ID)
	  {
		try 
		{
			String path = "/"+ ID;
			return Image.createImage(path);
		}
		catch (Exception e) {
		}
		return null;
 	  }
	
	/**
	 * Codes passed to root are 1 press, 2 release, 3 drag; drags reach root even on the menu
	 * screen.
	 */
	protected void pointerDragged(int x1, int y1)
	{
		 root.TouchEvent(3, x1, y1);
	}
	 public void pointerReleased(int x1, int y1) {
		 if(M.GameScreen==M.GameMenu)
		 {
			HandleMenu(2, x1, y1); 
		 }
		else
			{
			root.TouchEvent(2, x1, y1);
			}
		
		}
	public void pointerPressed(int x1, int y1) {
		if(M.GameScreen==M.GameMenu)
		 {
			HandleMenu(1, x1, y1); 
		 }
		else
			{
			root.TouchEvent(1, x1, y1);
			}
	}
	// ///// PAINT METHODS.. /////
	public void paint(Graphics g) 
	{
		
		
		// Clears the 400 by 240 logical area from M before root draws over it.
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, (int) M.mMaxX, (int) M.mMaxY);
		root.paint(g);

	
	}
	public void run()
	{

		// Loops forever requesting repaints; exceptions are ignored so the loop never ends.
		while (true) {
			try {
				Thread.sleep(0);
				repaint();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * event 1 (press) only marks the hit item in mMenusel; event 2 (release) runs that item's
	 * action. Items 1 to 5 are buttons around the screen centre, 6 to 8 sit on the bottom edge at
	 * left, centre and right; checks run in order, so on overlap the last match wins.
	 */
	boolean HandleMenu(int event,int x,int y)
	{
		if(event==1)
		{
			
			mMenusel=0;
			// With TX 480, TY 800 and a 100 by 60 button, this box starts at (240-200+40,
			// 400-90+10-50) = (80, 270).
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()*2)+40, (TY/2)-((mImg_Menu_Button.getHeight()/2))*3+10-50, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){mMenusel=1;}
			if(check_touch(x, y, (TX/2)+mImg_Menu_Button.getWidth()-40, (TY/2)-((mImg_Menu_Button.getHeight()/2))*3+10-50, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){mMenusel=2;}
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()/2), (TY/2)-(mImg_Menu_Button.getHeight()/2), mImg_Menu_Button.getWidth(),mImg_Menu_Button.getHeight())){mMenusel=3;}
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()*2)+40, ((TY/2)-10)+100, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){mMenusel=4;}
			if(check_touch(x, y, (TX/2)+mImg_Menu_Button.getWidth()-40, ((TY/2)-10)+100, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){mMenusel=5;}

			if(check_touch(x, y, 5, (TY-mImg_Aboutus_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){mMenusel=6;} 
			
			// The disclaimer and exit boxes take position from their own images but width and
			// height from the about image.
			if(check_touch(x, y, (TX/2)-(mImg_Disclaimer_btn[0].getWidth()/2), (TY-mImg_Disclaimer_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){mMenusel=7;} 
			
			if(check_touch(x, y, (TX-mImg_Exit_btn[0].getWidth()-5), (TY-mImg_Exit_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){mMenusel=8;}
			
		}
		if(event==2)
		{
			
			mMenusel=0;
			// Each button passes its own value to root.LoadPos before switching to the Mahaparv
			// screen; FIRE uses the same values.
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()*2)+40, (TY/2)-((mImg_Menu_Button.getHeight()/2))*3+10-50, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){root.LoadPos(2007);M.GameScreen = M.GameMahaparv;}	
			if(check_touch(x, y, (TX/2)+mImg_Menu_Button.getWidth()-40, (TY/2)-((mImg_Menu_Button.getHeight()/2))*3+10-50, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){root.LoadPos(2009);M.GameScreen = M.GameMahaparv;}
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()/2), (TY/2)-(mImg_Menu_Button.getHeight()/2), mImg_Menu_Button.getWidth(),mImg_Menu_Button.getHeight())){root.LoadPos(2014);M.GameScreen = M.GameMahaparv;}
			if(check_touch(x, y, (TX/2)-(mImg_Menu_Button.getWidth()*2)+40, ((TY/2)-10)+100, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){root.LoadPos(2010);M.GameScreen = M.GameMahaparv;}
			if(check_touch(x, y, (TX/2)+mImg_Menu_Button.getWidth()-40, ((TY/2)-10)+100, (mImg_Menu_Button.getWidth()),mImg_Menu_Button.getHeight())){root.LoadPos(2012);M.GameScreen = M.GameMahaparv;}

			if(check_touch(x, y, 5, (TY-mImg_Aboutus_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){ M.GameScreen = M.GameAbtUs;} 
			
			if(check_touch(x, y, (TX/2)-(mImg_Disclaimer_btn[0].getWidth()/2), (TY-mImg_Disclaimer_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){root.LoadDisclaimer();M.GameScreen = M.GameDisclaimer;} 
			
			// Exit shows the end ad through VservManager; if that already started, the method
			// returns false, its only false result.
			if(check_touch(x, y, (TX-mImg_Exit_btn[0].getWidth()-5), (TY-mImg_Exit_btn[0].getHeight()-5), (mImg_Aboutus_btn[0].getWidth()),mImg_Aboutus_btn[0].getHeight())){
				vservMidlet = mid; 
				if(isEndInstanceRunning) {
					return false;
				}
				isEndInstanceRunning = true; 
				configHashTable = new Hashtable(); 
				configHashTable.put("staticAdOnlyOnFailure", "false"); 
				configHashTable.put("zoneId", "YOUR_ZONE_ID"); 
				configHashTable.put("viewMandatory", "true"); 
				configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
				configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 
				configHashTable.put("staticAdPosition", "0");
				configHashTable.put("staticAdTemplate", "staticAd_end.txt");
				configHashTable.put("showAds", "true");
				VservManager vmanager = new VservManager(vservMidlet, configHashTable);
				vmanager.showAtEnd();
				}
		}
		return true;
	}

	/**
	 * Only the game action KeyY is used: UP and LEFT move back, DOWN and RIGHT forward, wrapping
	 * between 1 and 8, and FIRE runs the same actions as a touch release.
	 */
	public void HandleMenuKey(int KeyX, int KeyY,int Type) {

		
		switch (KeyY) {
		case Canvas.UP:
		{
			if(root.FavCheck==false)
			{
			if(mMenusel==1){
				mMenusel=8;
			}
			else
			{
				mMenusel--;
			}		
			}
			break;
		}
		case Canvas.LEFT:
		{
			if(root.FavCheck==false)
			{
			if(mMenusel==1){
				mMenusel=8;
			}
			else
			{
				mMenusel--;
			}		
			}
			break;
		}
		case Canvas.DOWN:
		{
			if(root.FavCheck==false)
			{
			if(mMenusel==8){
				mMenusel=1;
			}
			else
			{
				mMenusel++;
			}
			
			}
			break;
		}
		case Canvas.RIGHT:
		{
			if(root.FavCheck==false)
			{
			if(mMenusel==8){	
				mMenusel=1;}
			else
			{
				mMenusel++;
			}
			}
			break;
		}
		case Canvas.FIRE:
		{
			if(root.FavCheck==false)
			{
			switch (mMenusel)
			{
			case 	1:
				
			{
			root.LoadPos(2007);M.GameScreen = M.GameMahaparv;	
				break;
			}
			case 2:
			{
			root.LoadPos(2009);M.GameScreen = M.GameMahaparv;
				break;
			}
			case 3:
			{
			root.LoadPos(2014);M.GameScreen = M.GameMahaparv;
				break;
			}
			case 4:
			{
			root.LoadPos(2010);M.GameScreen = M.GameMahaparv;
				break;
			}
			case 5:
			{
			root.LoadPos(2012);M.GameScreen = M.GameMahaparv;
				break;
			}
			case 6:
			{
				M.GameScreen = M.GameAbtUs;
				break;
			}
			case 7:
			{
				root.LoadDisclaimer();M.GameScreen = M.GameDisclaimer;
				break;
			}
			case 8:
			{
				 vservMidlet = mid; 
				 if(isEndInstanceRunning) {
					 return;
				 }
				 isEndInstanceRunning = true; 
				 configHashTable = new Hashtable(); 
				 configHashTable.put("staticAdOnlyOnFailure", "false"); 
				 configHashTable.put("zoneId", "YOUR_ZONE_ID"); 
				 configHashTable.put("viewMandatory", "true"); 
				 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
				 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 
				 configHashTable.put("staticAdPosition", "0");
				 configHashTable.put("staticAdTemplate", "staticAd_end.txt");
				 configHashTable.put("showAds", "true");
				 VservManager vmanager = new VservManager(vservMidlet, configHashTable);
				 vmanager.showAtEnd();
				break;
			}
			}
			
			break;
			}
			// Reached only when root.FavCheck was set: this FIRE clears it and resets the cursor
			// to item 1 without running an action.
			root.FavCheck=false;
			mMenusel=1;
			break;
		}
		}
	
}

	/**
	 * Bounds are strict, so edges miss: with x 10 and dx 20 only x1 from 11 to 29 hits, and y
	 * works the same way.
	 */
	public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) 
	{
		if(x1>x && x1<x+dx)
		{
			if(y1>y && y1<y+dy)
			{
				return true;
			}
			else
			return false;
		}
		else	
		return false;
	}
	
	public void adlink(){
		try {
			// platformRequest returns true when the MIDlet must exit before the request is
			// handled; Adlink keeps that result.
			Adlink = mid.platformRequest(outgoing);          
          
      } catch (Exception e) {          
      }

	}
	
	public  void redorect() throws IOException { 		
		// Only a 302 answer is followed: its Location is opened through the platform, then
		// connected to directly.
		HttpConnection connection = (HttpConnection) Connector.open(outgoing,Connector.READ_WRITE,true); 
		connection.setRequestMethod("GET");
		ResMsg=connection.getResponseMessage();
		ResCode=connection.getResponseCode();
		
		if(ResCode==302)
		{	
		 Redirect=connection.getHeaderField("Location");

		    GoAd(Redirect);
			
	    connection = (HttpConnection) Connector.open(Redirect,Connector.READ_WRITE,true);   
		  
		}
			
		
	}
	public void GoAd(String url){
		try {
			Adlink = mid.platformRequest(url);
          
      } catch (Exception e) {    
      }
	}
	  void Draw_number(Graphics g, int number, int x, int y) {
		 String strs = "" + number;
			for (int i = 0; i < strs.length(); i++) {
				strs.charAt(i);
			}

	  }
	 float getwidth(int width) 
	{
		// Turns pixels into a fraction of the 400-wide logical area, e.g. getwidth(200) is 0.5;
		// the height versions divide by 240.
		return width / M.mMaxX;
	}
	float getheight(int height) {
		return height / M.mMaxY;
	}
	float getwidthF(float width) {
		return width / M.mMaxX;
	}
	float getheightF(float height) {
		return height / M.mMaxY;
	}
	protected void keyPressed(int key) 
	{

		if(M.GameScreen==M.GameMenu){
			 // On the menu the raw key is first mapped to a game action; other screens get the raw
			 // code.
			 int gamekey=getGameAction(key);
			HandleMenuKey(key,gamekey,1);
			}
		else
			{
			root.keyPressed(key);
			}
		
	}
	 protected void keyReleased(int key) {

		 // Releases always go to root, even on the menu screen.
		 root.keyReleased(key);
		}
	 
	 /**
	  * Same end-ad sequence as the exit menu item, sharing the static flag, so only the first of
	  * these calls shows the ad.
	  */
	 public void AppClose()
		{
		 vservMidlet = mid; 
			if(isEndInstanceRunning) {
				return;
			}
			 isEndInstanceRunning = true; 
			 configHashTable = new Hashtable(); 
			 configHashTable.put("staticAdOnlyOnFailure", "false"); 
			 configHashTable.put("zoneId", "YOUR_ZONE_ID"); 
			 configHashTable.put("viewMandatory", "true"); 
			 configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 
			 configHashTable.put("staticAdPosition", "0");
			 configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			 configHashTable.put("showAds", "true");
			 VservManager vmanager = new VservManager(vservMidlet, configHashTable);
			 vmanager.showAtEnd();
			}
}

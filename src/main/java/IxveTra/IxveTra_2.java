/*
 * Starts the app: startApp calls startMainApp once VservManager.startMainApp is set, and until
 * then builds a configuration table and passes it to VservManager.showAtStart. startMainApp
 * creates a main, makes it the current display and runs it on its own thread.
 */
package IxveTra;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class IxveTra_2 extends MIDlet {
	
	main g;

	public boolean gamestart;


	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning;
	
	public void startMainApp() {
		try
		{
			// gamestart stops a later startApp call, such as one after a pause, from building a
			// second main and thread.
			if (!gamestart)
			{	
				g = new main(this);
				Display.getDisplay(this).setCurrent(g);
				Thread myThread = new Thread(g);
				myThread.start();
				gamestart = true;
			}
		}catch(Exception e){}
	}

	protected void pauseMainApp() {

	}

	protected void destroyApp(boolean unconditional) {

	}



	protected void pauseApp() {
		// pauseMainApp is called only once the main app is allowed to start.
		if (!VservManager.startMainApp) {
			return;
		}
		pauseMainApp();
		
	}
	
	public void constructorMainApp() {

	}
	
	protected void startApp() {
		if (VservManager.startMainApp) {
			startMainApp();
			return;
		}
		// This flag keeps the configuration and showAtStart from being set up more than once while
		// VservManager.startMainApp is false.
		if (isStartInstanceRunning) {
			return;
		}
		isStartInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens",
				"352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		VservManager sp = new VservManager(this, configHashTable);
		sp.showAtStart();
	}

}

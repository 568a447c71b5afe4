// A plain stand-in for the Vserv ad SDK's VservManager, which no registry serves: it shows no ad.
// At start it hands over to the MIDlet's own startMainApp(); at the end it closes the MIDlet.
package IxveTra;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public static boolean startMainApp;

	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((IxveTra_2) midlet).startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}

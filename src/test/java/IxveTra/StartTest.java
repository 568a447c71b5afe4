/*
 * Starts the MIDlet and records, in order, each distinct screen value it passes through until it
 * reaches the menu, then checks that sequence, that the canvas is showing, and the record stores
 * written on the first run.
 */
package IxveTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsLogoThenSplashThenMenuAndMarksTheFirstRun() throws Exception {
		Emulator.start();
		Vector screens = new Vector();
		long end = System.currentTimeMillis() + 20000;
		// Busy-polls the static screen value for at most 20 seconds.
		while (M.GameScreen != M.GameMenu && System.currentTimeMillis() < end) {
			Integer screen = new Integer(M.GameScreen);
			if (!screens.contains(screen)) {
				screens.addElement(screen);
			}
		}
		screens.addElement(new Integer(M.GameScreen));
		assertEquals("[0, 7, 1]", screens.toString());
		assertTrue(Emulator.display().getCurrent() instanceof main);

		// The store must already exist; false stops it being created here.
		RecordStore first = RecordStore.openRecordStore("Mahaparv", false);
		assertEquals(1, first.getNumRecords());
		assertEquals("1", new String(first.getRecord(1)));
		assertEquals(30, RecordStore.openRecordStore("Mahaparvfav", false).getNumRecords());
	}
}

package IxveTra;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	// Without --quit, MicroEmulator shows its launcher when a MIDlet is destroyed and keeps the JVM running.
	@Test
	public void exitDestroysTheMidletOnceOnly() throws Exception {
		IxveTra_2 midlet = Emulator.startToMenu();
		main canvas = (main) Emulator.display().getCurrent();
		Emulator.key(canvas.getKeyCode(Canvas.UP));
		Emulator.display().keyPressed(canvas.getKeyCode(Canvas.FIRE));
		// Waits up to 5 seconds for the MIDlet to be replaced.
		for (int wait = 0; wait < 500 && MIDletBridge.getCurrentMIDlet() == midlet; wait++) {
			Thread.sleep(10);
		}
		MIDlet launcher = MIDletBridge.getCurrentMIDlet();
		assertNotSame(midlet, launcher);

		// The canvas is called directly, since the display now shows the launcher; the launcher
		// must stay current.
		canvas.pointerPressed(405, 765);
		canvas.pointerReleased(405, 765); // Exit again, on the canvas
		assertSame(launcher, MIDletBridge.getCurrentMIDlet());
	}
}

package IxveTra;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the MIDlet in MicroEmulator's window-less runner on the 480x800 device profile, with the
// record stores in memory, and hands events to its display as the host does.
class Emulator {

	static IxveTra_2 start() {
		Headless.main(new String[] {"--usesystemclassloader", "--device", "phone480x800/device.xml", "IxveTra.IxveTra_2"});
		return (IxveTra_2) MIDletBridge.getCurrentMIDlet();
	}

	static IxveTra_2 startToMenu() throws InterruptedException {
		IxveTra_2 midlet = start();
		// Polls for up to about 20 seconds (2000 x 10 ms) and returns even if the menu never
		// shows.
		for (int wait = 0; wait < 2000 && M.GameScreen != M.GameMenu; wait++) {
			Thread.sleep(10);
		}
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void key(int keyCode) throws InterruptedException {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		settle();
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	// Waits until the display has handled every event sent before.
	static void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after the events already queued, so its count-down marks them handled.
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// Five seconds bound a stuck display, so the test fails instead of hanging.
		if (!done.await(5, TimeUnit.SECONDS)) {
			throw new AssertionError("the display handled no events");
		}
	}
}

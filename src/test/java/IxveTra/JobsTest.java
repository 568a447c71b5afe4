/*
 * Drives one running MIDlet through its menu, year screens, disclaimer and about screens by key
 * codes and screen taps, and checks the screen, menu selection, text and scroll position they
 * leave. The emulator starts once for the class, so each test first resets the shared screen state
 * to the menu with the first entry selected. Two further tests call the canvas directly: one draws
 * random values from a seeded generator, and one loads an image from a local HTTP server.
 */
package IxveTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The menu and the screens it opens, driven by the device's keys and by taps at screen points.
public class JobsTest {

	/**
	 * Shared by every test because the emulator and its canvas are created only once, in start.
	 */
	static main canvas;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.startToMenu();
		canvas = (main) Emulator.display().getCurrent();
	}

	@Before
	public void backToMenu() {
		// Tests share the static screen state and may run in any order, so each one begins on the
		// menu with entry 1 selected.
		M.GameScreen = M.GameMenu;
		canvas.mMenusel = 1;
	}

	/**
	 * Maps a game action to this device's key code, which the emulator's key events need.
	 */
	static int key(int gameAction) {
		return canvas.getKeyCode(gameAction);
	}

	@Test
	public void menuStepsWrapAndOpensYearsByKeyAndByTouch() throws Exception {
		// From entry 1, UP wraps to the last entry, 8, and DOWN wraps back to 1.
		Emulator.key(key(Canvas.UP));
		assertEquals(8, canvas.mMenusel);
		Emulator.key(key(Canvas.DOWN));
		assertEquals(1, canvas.mMenusel);

		Emulator.key(key(Canvas.RIGHT));
		Emulator.key(key(Canvas.RIGHT));
		Emulator.key(key(Canvas.DOWN));
		Emulator.key(key(Canvas.FIRE));
		assertEquals(M.GameMahaparv, M.GameScreen);
		assertTrue(canvas.root.StringText.startsWith("ICC World Twenty20 2010"));

		backToMenu();
		// Pressing alone only selects the button (entry 2); the screen opens only on release.
		Emulator.display().pointerPressed(380, 240); // the 2009 button
		Emulator.settle();
		assertEquals(2, canvas.mMenusel);
		Emulator.display().pointerReleased(380, 240);
		Emulator.settle();
		assertEquals(M.GameMahaparv, M.GameScreen);
		assertEquals(1, canvas.WC_year);
		assertTrue(canvas.root.StringText.startsWith("ICC World Twenty20 2009"));
	}

	@Test
	public void yearTextScrollsByKeyAndDragWithinItsLines() throws Exception {
		Emulator.tap(240, 400); // the 2014 button
		assertTrue(canvas.root.StringText.startsWith("ICC World Twenty20 2014"));
		ScrollableTextFieldExt field = canvas.root.field;

		Emulator.key(key(Canvas.DOWN));
		assertEquals(1, field.topLine);
		Emulator.key(key(Canvas.UP));
		Emulator.key(key(Canvas.UP));
		assertEquals(0, field.topLine);

		// An upward drag of 20 pixels scrolls forward by one line.
		Emulator.display().pointerPressed(200, 500);
		Emulator.display().pointerDragged(200, 480);
		Emulator.display().pointerReleased(200, 480);
		Emulator.settle();
		assertEquals(1, field.topLine);

		// One more DOWN than there are lines, so the scroll is pushed past its end and must stop
		// at the last index.
		for (int i = 0; i <= field.lines.size(); i++) {
			Emulator.key(key(Canvas.DOWN));
		}
		assertEquals(field.lines.size() - 1, field.topLine);
	}

	@Test
	public void disclaimerOpensWithItsText() throws Exception {
		Emulator.key(key(Canvas.LEFT));
		Emulator.key(key(Canvas.LEFT));
		Emulator.key(key(Canvas.FIRE));
		assertEquals(M.GameDisclaimer, M.GameScreen);
		assertTrue(canvas.root.StringText.startsWith("Disclaimer"));
	}

	@Test
	public void aboutUsOpensOnTouch() throws Exception {
		Emulator.tap(75, 765);
		assertEquals(M.GameAbtUs, M.GameScreen);
	}

	@Test
	public void backKeyAndBackButtonReturnToMenu() throws Exception {
		Emulator.tap(100, 240); // the 2007 button
		assertEquals(M.GameMahaparv, M.GameScreen);
		// A raw key code, sent as is rather than through getKeyCode.
		Emulator.key(-7);
		assertEquals(M.GameMenu, M.GameScreen);

		Emulator.tap(75, 765);
		Emulator.tap(435, 770); // the back button
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void randomSpeedsAndValuesCoverTheirRanges() {
		// A fixed seed makes the 200 draws the same on every run.
		canvas.mRand = new Random(1);
		float highest = 0;
		for (int i = 0; i < 200; i++) {
			float speed = canvas.root.get_rand_speed();
			assertTrue(speed >= 1 && speed <= 45);
			float value = canvas.getRandm(0, 100);
			assertTrue(value >= 0 && value < 100);
			highest = Math.max(highest, value);
		}
		// Checks that the values reach the upper half of the range, not only that they stay inside
		// it.
		assertTrue(highest > 50);
	}

	// A server that streams the image in chunks gives no content length.
	@Test
	public void loadImageReadsAResponseWithoutALength() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// A length of 0 makes the server send the body in chunks, with no Content-Length
				// header.
				exchange.sendResponseHeaders(200, 0);
				InputStream in = JobsTest.class.getResourceAsStream("/button.png");
				OutputStream out = exchange.getResponseBody();
				for (int b; (b = in.read()) != -1;) {
					out.write(b);
				}
				out.close();
			}
		});
		server.start();
		try {
			assertEquals(120, canvas.loadImage("http://localhost:" + server.getAddress().getPort() + "/button.png").getWidth());
		} finally {
			server.stop(0);
		}
	}
}

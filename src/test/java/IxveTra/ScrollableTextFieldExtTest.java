/*
 * Checks wrapping, line breaks, the empty text case, scrolling and painting of
 * ScrollableTextFieldExt against the device's default font. Widths and heights come from that
 * font's measurements, so the expectations hold whatever size the font is.
 */
package IxveTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollableTextFieldExtTest {

	static Font font;

	@BeforeClass
	public static void start() {
		// The emulator must be running for Font and Image to work outside a device.
		Emulator.start();
		font = Font.getDefaultFont();
	}

	@Test
	public void wrapsAtTheWidthAndCutsAWordLongerThanIt() {
		// The width is exactly that of "alpha beta", so those two words fill the first line and
		// "gamma" cannot join them.
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(font.stringWidth("alpha beta"), 100);
		field.setText("alpha beta gamma abcdefghijklmnopqrstuvwxyz");
		assertEquals("alpha beta", field.lines.elementAt(0));
		assertEquals("gamma", field.lines.elementAt(1));
		// More than three lines means the 26-letter word was cut into at least two pieces.
		assertTrue(field.lines.size() > 3);
		String word = "";
		for (int i = 2; i < field.lines.size(); i++) {
			assertTrue(font.stringWidth((String) field.lines.elementAt(i)) <= field.width);
			word += field.lines.elementAt(i);
		}
		// Joined together, the pieces give back the whole word, so the cuts drop no characters.
		assertEquals("abcdefghijklmnopqrstuvwxyz", word);
	}

	@Test
	public void keepsTheLineBreaksOfTheText() {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(300, 100);
		field.setText("one\n\ntwo");
		// The empty paragraph between the two breaks stays as a blank line.
		assertEquals("[one, , two]", field.lines.toString());
	}

	@Test
	public void anEmptyTextIsOneBlankLineThatDoesNotScroll() {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(300, 100);
		field.setText("");
		assertEquals(1, field.lines.size());
		field.scrollDown();
		assertEquals(0, field.topLine);
	}

	@Test
	public void paintsInBlackOnlyTheLinesThatFitTheHeight() {
		int lineHeight = font.getHeight();
		// The field is two lines high, so the third line must be left unpainted.
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(100, 2 * lineHeight);
		field.setText("MMM\nMMM\nMMM");
		Image image = Image.createImage(100, 3 * lineHeight);
		field.paint(image.getGraphics());
		assertTrue(hasBlack(image, 0));
		assertTrue(hasBlack(image, lineHeight));
		assertFalse(hasBlack(image, 2 * lineHeight));
	}

	static boolean hasBlack(Image image, int top) {
		int[] band = new int[image.getWidth() * font.getHeight()];
		image.getRGB(band, 0, image.getWidth(), 0, top, image.getWidth(), font.getHeight());
		for (int i = 0; i < band.length; i++) {
			// Masks off alpha so that any fully black pixel counts; a new mutable image starts out
			// white.
			if ((band[i] & 0xffffff) == 0) {
				return true;
			}
		}
		return false;
	}
}

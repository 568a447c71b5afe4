/*
 * Breaks a string into display lines that fit a pixel width and draws the ones that fit a pixel
 * height, starting from a scroll position. setText clears the lines, resets the scroll to the top
 * and passes each newline-separated paragraph to wrap, which packs words greedily and cuts
 * over-wide words. paint and the scroll methods then read the lines list and topLine, so setText
 * must run before either.
 */
package IxveTra;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

	int width;
	int height;
	Font font = Font.getDefaultFont();
	Vector lines = new Vector();
	/**
	 * Index into lines of the first line painted; it stays between 0 and lines.size() - 1.
	 */
	int topLine;

	public ScrollableTextFieldExt(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	// Word-wraps the text to the width, keeping its line breaks.
	public void setText(String text)
	{
		lines.removeAllElements();
		topLine = 0;
		int start = 0;
		int end;
		while ((end = text.indexOf('\n', start)) != -1) {
			wrap(text.substring(start, end));
			start = end + 1;
		}
		wrap(text.substring(start));
	}

	void wrap(String paragraph)
	{
		String line = "";
		int start = 0;
		// Using <= lets an empty paragraph run once, with an empty word, so it still adds one
		// blank line.
		while (start <= paragraph.length()) {
			int end = paragraph.indexOf(' ', start);
			if (end == -1) {
				end = paragraph.length();
			}
			String word = paragraph.substring(start, end);
			String next = line.length() == 0 ? word : line + " " + word;
			if (font.stringWidth(next) <= width) {
				line = next;
			} else {
				if (line.length() > 0) {
					lines.addElement(line);
				}
				// a word wider than the field is cut where it reaches the width
				while (font.stringWidth(word) > width) {
					int cut = word.length() - 1;
					// Shortens the prefix from one character below the word's length, stopping at
					// one character.
					while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
						cut--;
					}
					lines.addElement(word.substring(0, cut));
					word = word.substring(cut);
				}
				line = word;
			}
			start = end + 1;
		}
		lines.addElement(line);
	}

	public void paint(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.setFont(font);
		int lineHeight = font.getHeight();
		// Draws only whole lines: with height twice the line height, lines topLine and topLine + 1
		// are drawn, and a third would need three line heights.
		for (int i = topLine; i < lines.size() && (i - topLine + 1) * lineHeight <= height; i++) {
			g.drawString((String) lines.elementAt(i), 0, (i - topLine) * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void scrollUp()
	{
		if (topLine > 0) {
			topLine--;
		}
	}

	public void scrollDown()
	{
		// The last line may become the top line, but no further; a single line cannot scroll at
		// all.
		if (topLine < lines.size() - 1) {
			topLine++;
		}
	}
}

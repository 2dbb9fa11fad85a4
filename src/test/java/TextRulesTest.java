/*
 * Tests the text layout and drawing on a started MIDlet. frmarr splits text into line-end offsets,
 * drawtext draws one page from those offsets and reports the page position, and drawHmenu draws
 * one menu item. Results are read back from offscreen images with inked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextRulesTest {
	static FutureTaxi_S2 app;

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.startAtMenu();
	}

	/**
	 * frmarr stores the offsets as Integer objects, so Vector.equals can compare the two lists
	 * element by element.
	 */
	static Vector ends(int... offsets) {
		Vector v = new Vector();
		for (int offset : offsets) {
			v.addElement(new Integer(offset));
		}
		return v;
	}

	@Test
	public void frmarrEndsLinesAtSpacesAndHashes() {
		Vector v = new Vector();
		// With width 10, "one two " ends at 8, and the hash ends "three# " at 15. The rest, at 24,
		// fits. The same vector is filled again by the second call, and the result has nothing
		// left over from the first.
		app.frmarr("one two three# four five", v, 10);
		assertEquals(ends(8, 15, 24), v);
		app.frmarr("one twoo  three# four five", v, 8);
		assertEquals(ends(10, 17, 22, 26), v);
	}

	@Test
	public void everyTextPageShowsItsWholeText() {
		Vector[] pages = {app.Game2play, app.How2play, app.HallOfFame, app.about};
		for (int k = 0; k < pages.length; k++) {
			// The last line end equals the trimmed text length on every page, so no text is cut
			// off at the end.
			assertEquals(app.tmp[k].trim().length(), ((Integer) pages[k].lastElement()).intValue());
		}
		int from = ((Integer) app.about.elementAt(5)).intValue();
		int to = ((Integer) app.about.elementAt(6)).intValue();
		assertEquals("Visit us at", app.tmp[3].substring(from, to).trim());
	}

	@Test
	public void drawtextDrawsThePageAndReportsItsArrows() {
		Image page = Image.createImage(128, 128);
		String text = "abcd efgh ijkl ";
		assertEquals(1, Menu.drawtext(page.getGraphics(), ends(5, 10, 15), text, 128, 128, 4, 84, 12, 7, 26, 0, 7));
		assertTrue(inked(page, 26, 62));
		assertFalse(inked(page, 64, 128));
		Graphics g = EmulatedGame.screen();
		Vector twenty = ends(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
		text = "abcdefghijklmnopqrstuvwxyz";
		assertEquals(2, Menu.drawtext(g, twenty, text, 128, 128, 4, 84, 12, 7, 26, 0, 7));
		assertEquals(0, Menu.drawtext(g, twenty, text, 128, 128, 4, 84, 12, 7, 26, 7, 7));
		assertEquals(8, Menu.drawtext(g, twenty, text, 128, 128, 4, 84, 12, 7, 26, 14, 7));
	}

	@Test
	public void drawHmenuDrawsTheChosenItem() {
		Image menu = Image.createImage(128, 40);
		// Choice 1 draws items[0], the empty item, so nothing is inked. Choice 2 draws Exit, which
		// shows no is counted from 1.
		Menu.drawHmenu(menu.getGraphics(), new String[] {"", "Exit"}, 64, 10, (byte) 1);
		assertFalse(inked(menu, 0, 40));
		Menu.drawHmenu(menu.getGraphics(), new String[] {"", "Exit"}, 64, 10, (byte) 2);
		assertTrue(inked(menu, 10, 30));
	}

	// Whether anything was drawn on the white image in rows top to bottom - 1.
	static boolean inked(Image image, int top, int bottom) {
		int[] row = new int[image.getWidth()];
		for (int y = top; y < bottom; y++) {
			image.getRGB(row, 0, row.length, 0, y, row.length, 1);
			for (int pixel : row) {
				// Only the RGB bits are compared with white, so the alpha byte does not matter.
				if ((pixel & 0xffffff) != 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}
}

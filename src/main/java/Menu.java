import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Draws the horizontal menus and the paged text screens of FutureTaxi_S2.
public class Menu {
	static int lnno, txend, prc;
	static boolean mv;

	public static void inittext() {
		lnno = 0;
		txend = 0;
		mv = false;
		prc = 0;
	}

	// Draws choice no (counted from 1) of items, centred at (x, y).
	public static void drawHmenu(Graphics g, String[] items, int x, int y, byte no) {
		g.drawString(items[no - 1], x, y, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws lpp lines of text from line tdif on, fs pixels apart from (x1, y1); line k ends at
	 * offset lineEnds[k], as frmarr stores them. Returns 1 when every line fits one page, 2 on the
	 * first page, 8 on the last page, else 0.
	 */
	public static byte drawtext(Graphics g, Vector lineEnds, String text, int w, int h, int start, int endp, int fs, int x1, int y1, int tdif, int lpp) {
		g.setClip(0, y1, w, endp);
		for (int i = 0; i < lpp && tdif + i < lineEnds.size(); i++) {
			int from = tdif + i == 0 ? 0 : ((Integer) lineEnds.elementAt(tdif + i - 1)).intValue();
			int to = ((Integer) lineEnds.elementAt(tdif + i)).intValue();
			g.drawString(text.substring(from, to).trim(), x1, y1 + i * fs, Graphics.TOP | Graphics.LEFT);
		}
		if (lineEnds.size() <= lpp) {
			return 1;
		} else if (tdif <= 0) {
			return 2;
		} else if (tdif + lpp >= lineEnds.size()) {
			return 8;
		}
		return 0;
	}
}

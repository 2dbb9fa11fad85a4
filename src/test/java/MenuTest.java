/*
 * Checks the main menu on one running MIDlet by pressing keys on the intro screen and waiting for
 * the timer to change state. After each test the menu command brings the game back to state 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	static FutureTaxi_S2 app;

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.startAtMenu();
	}

	@After
	public void backToTheMenu() {
		app.commandAction(app.cmMenu, app.intro);
	}

	@Test
	public void leftAndRightWrapAndTheSoftCommandSelects() throws Exception {
		// The menu wraps: LEFT from choice 1 gives 7, and RIGHT from 7 gives 1.
		while (app.no != 1) {
			EmulatedGame.press(app.intro, Canvas.LEFT);
		}
		EmulatedGame.press(app.intro, Canvas.LEFT);
		assertEquals(7, app.no);
		EmulatedGame.press(app.intro, Canvas.RIGHT);
		assertEquals(1, app.no);
		// This selects choice 2 with the soft command rather than FIRE, which reaches state 3.
		EmulatedGame.press(app.intro, Canvas.RIGHT);
		app.commandAction(app.cmStart, app.intro);
		EmulatedGame.waitUntil(() -> app.state == 3);
	}

	@Test
	public void textPagesPageWithUpAndDownAsDrawtextReports() throws Exception {
		EmulatedGame.choose(app, 3);
		// nkpr holds the value drawtext returned, so 2 means the first page is showing.
		EmulatedGame.waitUntil(() -> app.state == 4 && app.nkpr == 2);
		EmulatedGame.press(app.intro, Canvas.UP);
		assertEquals(0, app.tdif);
		// DOWN is pressed until drawtext reports 8 for the last page, with 300 ms between presses
		// so that a frame can repaint.
		for (int i = 0; i < 10 && app.nkpr != 8; i++) {
			EmulatedGame.press(app.intro, Canvas.DOWN);
			Thread.sleep(300);
		}
		int last = app.tdif;
		assertTrue(last > 0);
		// DOWN on the last page leaves tdif alone, and UP goes back one page of lpp lines.
		EmulatedGame.press(app.intro, Canvas.DOWN);
		assertEquals(last, app.tdif);
		EmulatedGame.press(app.intro, Canvas.UP);
		assertEquals(last - app.lpp, app.tdif);
		EmulatedGame.press(app.intro, Canvas.FIRE);
		EmulatedGame.waitUntil(() -> app.state == 2);
	}

	@Test
	public void soundChoiceTogglesTheLabelAndTheSound() throws Exception {
		EmulatedGame.choose(app, 4);
		// Choice 4 flips sound to 1 and relabels the item; FIRE flips it back without leaving
		// state 2.
		EmulatedGame.waitUntil(() -> app.sound == 1 && app.menu[3].equals("Sound (off)"));
		EmulatedGame.press(app.intro, Canvas.FIRE);
		EmulatedGame.waitUntil(() -> app.sound == 0 && app.menu[3].equals("Sound (on)"));
		assertEquals(2, app.state);
	}

	@Test
	public void topScoreShowsTheDefaultNamesOnAFirstRun() throws Exception {
		EmulatedGame.choose(app, 5);
		EmulatedGame.waitUntil(() -> app.state == 5);
		assertEquals("Allen", app.str[0]);
		assertEquals(0, app.scr[4]);
	}
}

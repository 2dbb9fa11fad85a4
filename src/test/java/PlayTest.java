/*
 * Plays real games through key presses on the game canvas while the game's own timer runs them.
 * Each test starts from the main menu with choice 1 and waits for the day's intro to end. Tests
 * move fields only where waiting for the game would take too long, such as leveldone, score and
 * ffcounter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
	static FutureTaxi_S2 app;

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.startAtMenu();
	}

	// Starts a game from the main menu and waits for the end of the DAY 1 intro.
	@Before
	public void newDay() throws Exception {
		// A test may end inside a game, so the menu command first brings it back to the main menu.
		if (app.state != 2) {
			app.commandAction(app.cmMenu, app.gameCanvas);
			EmulatedGame.waitUntil(() -> app.state == 2);
		}
		EmulatedGame.choose(app, 1);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.gameCanvas && app.startlevel == 0);
	}

	@Test
	public void drivingSpeedsUpTurnsAroundAndEndsTheDay() throws Exception {
		assertEquals(1, app.level);
		// While UP is held, the timer counts the first stop and raises spy; after the release,
		// dtycount keeps falling by more than 4, so the taxi rolls on.
		EmulatedGame.press(app.gameCanvas, Canvas.UP);
		EmulatedGame.waitUntil(() -> app.dstop == 1 && app.gayab == 0);
		EmulatedGame.waitUntil(() -> app.spy >= 2);
		EmulatedGame.release(app.gameCanvas, Canvas.UP);
		final int travelled = app.dtycount;
		EmulatedGame.waitUntil(() -> app.dtycount < travelled - 4);
		// Turning right until dir is 2 leaves spy negative, and holding DOWN brings it back to 0.
		EmulatedGame.press(app.gameCanvas, Canvas.RIGHT);
		EmulatedGame.waitUntil(() -> app.dir == 2);
		EmulatedGame.release(app.gameCanvas, Canvas.RIGHT);
		assertTrue(app.spy < 0);
		EmulatedGame.press(app.gameCanvas, Canvas.DOWN);
		EmulatedGame.waitUntil(() -> app.spy == 0);
		EmulatedGame.release(app.gameCanvas, Canvas.DOWN);
		// As the day's last stop does; DrivingRulesTest drives the stops there.
		app.leveldone = 1;
		EmulatedGame.waitUntil(() -> app.chlevel == 1);
		// FIRE on the day-end screen moves to level 2 and sets startlevel to 1 for the next intro,
		// which then clears it.
		EmulatedGame.press(app.gameCanvas, Canvas.FIRE);
		assertEquals(2, app.level);
		assertEquals(1, app.startlevel);
		EmulatedGame.waitUntil(() -> app.startlevel == 0);
	}

	@Test
	public void poundPausesAndStarOpensTheExitMenu() throws Exception {
		// POUND pauses, and the menu command while paused gives state 10. POUND again resumes, and
		// STAR opens a menu in state 9 on the intro screen.
		app.gameCanvas.keyPressed(Canvas.KEY_POUND);
		assertTrue(app.checkPause);
		app.commandAction(app.cmMenu, app.gameCanvas);
		assertEquals(10, app.state);
		app.gameCanvas.keyPressed(Canvas.KEY_POUND);
		app.gameCanvas.keyPressed(Canvas.KEY_STAR);
		assertEquals(9, app.state);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.intro);
		// From that menu, choice 1 goes back to the game and choice 2 starts again with the score
		// at 0. Choice 3 returns to the main menu.
		EmulatedGame.choose(app, 1);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.gameCanvas);
		app.score = 50;
		app.gameCanvas.keyPressed(Canvas.KEY_STAR);
		EmulatedGame.choose(app, 2);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.gameCanvas && app.score == 0);
		app.gameCanvas.keyPressed(Canvas.KEY_STAR);
		EmulatedGame.choose(app, 3);
		EmulatedGame.waitUntil(() -> app.state == 2);
	}

	@Test
	public void gameOverAsksForANameThenSavesAndShowsTheScore() throws Exception {
		app.score = 120;
		// An ffcounter of 65 lets the timer end the game with gameover 2.
		app.ffcounter = 65;
		EmulatedGame.waitUntil(() -> app.state == 11);
		assertEquals(2, app.gameover);
		EmulatedGame.press(app.intro, Canvas.FIRE);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.n1);
		Command ok = EmulatedGame.command(app.n1, "cmOK");
		// OK with the name field still empty leaves state 11 and saves nothing; with a name it
		// sorts the entry in and saves the table.
		app.n1.commandAction(ok, app.n1);
		assertEquals(11, app.state);
		app.name.setString("Bob");
		app.n1.commandAction(ok, app.n1);
		assertEquals(15, app.state);
		assertEquals("Bob", app.str[0]);
		assertEquals(120, app.scr[0]);
		// The saved record joins each name and score with separators, so Bob's 120 is followed by
		// Allen's default 0.
		assertTrue(SaveGame.getGameData().startsWith("Bob@120/Allen*0~"));
		// Cancel on the submit form skips the upload and goes back to state 2.
		app.subPts.commandAction(EmulatedGame.command(app.subPts, "cmCancel"), app.subPts);
		assertEquals(2, app.state);
		EmulatedGame.choose(app, 5);
		EmulatedGame.waitUntil(() -> app.state == 5);
	}
}

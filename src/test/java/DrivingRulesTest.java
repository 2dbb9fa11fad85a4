/*
 * Tests the driving rules on one shared MIDlet by setting its fields and calling its methods
 * directly. The class setup starts the game and leaves the timer painting the Top Score table.
 * Each test's setup then resets a day, and tick paints one game frame onto an offscreen Graphics,
 * so every rule step runs in the test's own thread. Tests then call hit, direction, calc,
 * moveopponent, detection or tick and check the fields that changed. Because all tests share app,
 * each one relies on newDay putting the fields back first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Game ticks are painted here by the test itself, while the intro shows the Top Score table, which
// leaves the game's fields alone.
public class DrivingRulesTest {
	static FutureTaxi_S2 app;
	static Graphics g;

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.startAtMenu();
		EmulatedGame.choose(app, 5);
		EmulatedGame.waitUntil(() -> app.state == 5);
		// The Graphics comes from an offscreen 176 by 176 image, so painting game frames here
		// never reaches the display.
		g = EmulatedGame.screen();
	}

	// A new game past its DAY 1 intro, with the taxi at rest and the opponents parked far away.
	@Before
	public void newDay() {
		// The game-over test leaves state at 11, so the setup restores the Top Score state that
		// the class setup waited for.
		app.state = 5;
		app.PlayAgain();
		// Zeroing startlevel skips the DAY 1 intro, so the next paint runs a game frame.
		app.startlevel = 0;
		tick();
		app.by = -2000;
		app.gy = -2000;
		app.bx1 = 2000;
		app.gx1 = 2000;
		// A known score of 100 is the base from which the stop and fuel tests read their charges.
		app.score = 100;
	}

	static void tick() {
		app.gameCanvas.paint(g);
	}

	// Puts the taxi where the map is scrolled by (dtx, dty) within the current tile.
	static void scrollTo(int dtx, int dty) {
		app.X = 1;
		app.Y = -1;
		app.dtxcount = dtx;
		app.dtycount = dty;
	}

	/**
	 * Stops and fuel cells act only over several frames, so the tests stay for 5 or 6 ticks at a
	 * position.
	 */
	static void stayAt(int dtx, int dty, int ticks) {
		scrollTo(dtx, dty);
		for (int i = 0; i < ticks; i++) {
			tick();
		}
	}

	/**
	 * Only the corners and centre of the second box are tested against the first box, so swapping
	 * the boxes changes the answer. The fourth case is false: a 40 by 40 box at (-5, -5) covers
	 * the 10 by 10 box but has no corner inside it, and its centre (15, 15) is outside it too. The
	 * fifth case swaps the same boxes and is true. The third case only touches the edge at x = 10,
	 * which is not strictly inside.
	 */
	@Test
	public void hitCountsCornersAndCentreStrictlyInsideTheFirstBox() {
		assertTrue(app.hit(g, 0, 0, 5, 5, 10, 10, 20, 20));
		assertTrue(app.hit(g, 0, 0, -15, -15, 10, 10, 20, 20));
		assertFalse(app.hit(g, 0, 0, 10, 0, 10, 10, 5, 5));
		assertFalse(app.hit(g, 0, 0, -5, -5, 10, 10, 40, 40));
		assertTrue(app.hit(g, -5, -5, 0, 0, 40, 40, 10, 10));
	}

	/**
	 * Right gives 4, left 0, down-right 5, straight down 6 and up 2; after the straight-down call
	 * the static dx is left at 1.
	 */
	@Test
	public void meGivesTheArrowForEachDirection() {
		assertEquals(4, FutureTaxi_S2.direction(0, 0, 10, 0));
		assertEquals(0, FutureTaxi_S2.direction(0, 0, -10, 0));
		assertEquals(5, FutureTaxi_S2.direction(0, 0, 5, 5));
		assertEquals(6, FutureTaxi_S2.direction(0, 0, 0, 10));
		assertEquals(1, FutureTaxi_S2.dx);
		assertEquals(2, FutureTaxi_S2.direction(0, 0, 0, -10));
	}

	/**
	 * Y at -318 with spy 2 wraps the tile, so dtycount1 goes from 0 to 1 and dtycount becomes
	 * -318. Y restarts and moves by the speed to -2. X at 318 with spx 0 wraps the other way, so
	 * dtxcount1 becomes -1, X becomes 0 and dtxcount becomes 318. From -316 with dtycount1 at 14,
	 * Y also wraps: dtycount1 becomes 15 and dtycount becomes -320.
	 */
	@Test
	public void calcWrapsTheTileThenMovesBySpeed() {
		app.Y = -318;
		app.spy = 2;
		app.X = 318;
		app.spx = 0;
		app.dtycount1 = 0;
		app.dtxcount1 = 0;
		app.calc();
		assertEquals(1, app.dtycount1);
		assertEquals(-2, app.Y);
		assertEquals(-318, app.dtycount);
		assertEquals(-1, app.dtxcount1);
		assertEquals(0, app.X);
		assertEquals(318, app.dtxcount);
		app.Y = -316;
		app.dtycount1 = 14;
		app.calc();
		assertEquals(15, app.dtycount1);
		assertEquals(-320, app.dtycount);
	}

	/**
	 * by moves 3 a tick from -849 to -852 and then turns back to -849, setting notdown to 1. At
	 * the other end, 245 goes to 248 and clears notdown. bx1 moves from -449 to -452 and then to
	 * -451. While collision is 1, by stays at 248.
	 */
	@Test
	public void opponentsTurnAtTheirBoundsAndHoldAfterACrash() {
		app.by = -849;
		app.notdown = 0;
		app.bx1 = -449;
		app.notdown1 = 0;
		app.moveopponent();
		assertEquals(-852, app.by);
		assertEquals(-452, app.bx1);
		app.moveopponent();
		assertEquals(-849, app.by);
		assertEquals(1, app.notdown);
		assertEquals(-451, app.bx1);
		app.by = 245;
		app.moveopponent();
		assertEquals(248, app.by);
		assertEquals(0, app.notdown);
		app.collision = 1;
		app.moveopponent();
		assertEquals(248, app.by);
	}

	// The car at bx about to cross the one at gx1 holds them all for 30 ticks; on day 1, where gx1
	// is neither drawn nor hit, it must not hold them for good.
	@Test
	public void crossingCarsHoldTheOpponentsOnlyAWhile() {
		for (int level = 2; level >= 1; level--) {
			app.level = level;
			app.X = 0;
			app.Y = 0;
			app.dtxcount = 0;
			app.dtycount = 0;
			app.bx = 0;
			app.by = app.carb1.getHeight();
			app.gx1 = app.carg3.getWidth() + app.carb1.getWidth() / 2 - 3 * app.carr3.getWidth() / 2;
			app.gy1 = app.carb1.getHeight();
			// After thirty detection calls and one move, by is still held on level 2 but has
			// already moved up by 3 on level 1. One more detection clears stopcar, and by then
			// moves up by a further 3 on both levels.
			for (int i = 0; i < 30; i++) {
				app.detection(g);
			}
			app.moveopponent();
			assertEquals(level == 2 ? app.carb1.getHeight() : app.carb1.getHeight() - 3, app.by);
			app.detection(g);
			app.moveopponent();
			assertEquals(0, app.stopcar);
			assertEquals(level == 2 ? app.carb1.getHeight() - 3 : app.carb1.getHeight() - 6, app.by);
		}
	}

	/**
	 * Waiting first at the later stop (310, -195) counts nothing. The stop at (0, -36) sets dstop
	 * to 1 and leaves the score at 100. Going back to (310, -195) then sets dstop to 2 and change
	 * to 1, with the score at 30. Three more stops end the day: only the last one, at (-320,
	 * -560), sets leveldone and chlevel to 1 and brings the score to 100.
	 */
	@Test
	public void stopsCountOnlyInOrderAndPayOnTheDrops() {
		stayAt(310, -195, 6);
		assertEquals(0, app.dstop);
		assertEquals(0, app.stopcounter);
		stayAt(0, -36, 5);
		assertEquals(1, app.dstop);
		assertEquals(0, app.gayab);
		assertEquals(100, app.score);
		stayAt(310, -195, 5);
		assertEquals(2, app.dstop);
		assertEquals(1, app.change);
		assertEquals(30, app.score);
		stayAt(200, -441, 5);
		stayAt(-200, -125, 5);
		assertEquals(0, app.leveldone);
		stayAt(-320, -560, 5);
		assertEquals(1, app.leveldone);
		assertEquals(1, app.chlevel);
		assertEquals(100, app.score);
	}

	/**
	 * With 16 fuel used, two ticks on the first cell cost 5, zero ffcounter and zero oilx[1][0] so
	 * that the cell is spent. With 17 fuel used at a second cell, one tick costs 10, taking the
	 * score from 95 to 85.
	 */
	@Test
	public void fuelCellsChargeByFuelUsedOnce() {
		app.ffcounter = 16;
		scrollTo(336, -302);
		tick();
		tick();
		assertEquals(95, app.score);
		assertEquals(0, app.oilx[1][0]);
		assertEquals(0, app.ffcounter);
		app.ffcounter = 17;
		scrollTo(app.oilx[0][1] - 40, app.oily[1] - 61);
		tick();
		assertEquals(85, app.score);
	}

	@Test
	public void gameOverTakesDestroyedThenFuelThenDebtThenLastDay() {
		// Each row gives gameover, ffcounter, score and the expected gameover. A gameover of 1
		// stays ahead of an ffcounter of 65 and a score of -1. Without it, 65 gives 2, and a score
		// of -1 with fuel left gives 3. A set gameover of 4 with a positive score stays 4. Each
		// tick moves state from 5 to 11.
		int[][] cases = {{1, 65, -1, 1}, {0, 65, -1, 2}, {0, 0, -1, 3}, {4, 0, 5, 4}};
		for (int[] c : cases) {
			app.state = 5;
			app.gameover = (byte) c[0];
			app.ffcounter = c[1];
			app.score = c[2];
			tick();
			assertEquals(11, app.state);
			assertEquals(c[3], app.gameover);
		}
	}
}

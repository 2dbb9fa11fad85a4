/*
 * Calls the score-table methods directly on a started MIDlet, filling str and scr by hand and
 * checking both arrays.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreRulesTest {
	static FutureTaxi_S2 app;

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.start();
	}

	@Test
	public void sortingPutsHighScoresFirstAndKeepsTies() {
		// Sorting orders high scores first and keeps tied entries in their old order: b before e
		// at 9, and a before c at 5.
		app.str = new String[] {"a", "b", "c", "d", "e", "f"};
		app.scr = new int[] {5, 9, 5, 0, 9, 7};
		app.Sorting();
		assertArrayEquals(new String[] {"b", "e", "f", "a", "c", "d"}, app.str);
		assertArrayEquals(new int[] {9, 9, 7, 5, 5, 0}, app.scr);
	}

	@Test
	public void restartGameReadsTheSavedStringAndKeepsWhatItReadBeforeAFault() {
		app.str = new String[6];
		app.scr = new int[6];
		app.restartGame("Ann@60/Bob*50~Cy^40(Di)30!Ed#20%Flo&10");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Flo"}, app.str);
		assertArrayEquals(new int[] {60, 50, 40, 30, 20, 10}, app.scr);
		// The text stops making sense at Hal's score x, so Gus, 70 and the name Hal are taken
		// while every later entry keeps its earlier value.
		app.restartGame("Gus@70/Hal*x~");
		assertArrayEquals(new String[] {"Gus", "Hal", "Cy", "Di", "Ed", "Flo"}, app.str);
		assertArrayEquals(new int[] {70, 50, 40, 30, 20, 10}, app.scr);
	}
}

/*
 * Checks start-up by capturing System.out, where AudioClip prints one line per play, while the
 * MIDlet goes from its loading screen to the intro.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class StartTest {

	@Test
	public void loadingBarLeadsToTheIntroAndItsSoundOnce() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			final FutureTaxi_S2 app = EmulatedGame.start();
			EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.intro);
			// The intro screen first shows in state 0; state 1 follows with count back at 0 and
			// the Game2play text split into more than one line.
			assertEquals(0, app.state);
			EmulatedGame.waitUntil(() -> app.state == 1);
			assertEquals(0, app.count);
			assertTrue(app.Game2play.size() > 1);
			// Waiting until introanim passes 20 gives the intro time to ask for its sound again,
			// yet the count must still be one.
			EmulatedGame.waitUntil(() -> app.introanim > 20);
		} finally {
			System.setOut(console);
		}
		assertEquals(1, out.toString().split("AudioClip: play /intro.mmf", -1).length - 1);
	}
}

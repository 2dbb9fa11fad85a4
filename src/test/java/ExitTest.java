/*
 * Starts the MIDlet fresh for each test and leaves through menu choice 7 or through the cmExit
 * command on the intro. Each test passes once the host's current MIDlet is no longer app.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void menuExitEndsTheMidlet() throws Exception {
		final FutureTaxi_S2 app = EmulatedGame.startAtMenu();
		EmulatedGame.choose(app, 7);
		EmulatedGame.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != app);
	}

	@Test
	public void exitCommandEndsTheMidlet() throws Exception {
		final FutureTaxi_S2 app = EmulatedGame.start();
		app.commandAction(app.cmExit, app.intro);
		EmulatedGame.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != app);
	}
}

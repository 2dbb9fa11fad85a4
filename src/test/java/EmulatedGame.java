import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Test helper: starts the real MIDlet in MicroEmulator's headless host with the stubs/ JAD, and
// waits for what the 80 ms timer changes beside the test.
public class EmulatedGame {

	interface Condition {
		boolean holds();
	}

	static FutureTaxi_S2 start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FutureTaxi_S2",
				"--propertiesjad", "stubs/FutureTaxi_S2.jad"});
		final FutureTaxi_S2 app = (FutureTaxi_S2) MIDletBridge.getCurrentMIDlet();
		waitUntil(() -> app.started);
		return app;
	}

	// Starts the MIDlet and brings up the main menu the way a player does: FIRE on the intro.
	static FutureTaxi_S2 startAtMenu() throws Exception {
		final FutureTaxi_S2 app = start();
		waitUntil(() -> app.state == 1 && app.j == 5);
		press(app.intro, Canvas.FIRE);
		waitUntil(() -> app.state == 2);
		return app;
	}

	static void waitUntil(Condition condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.holds(); i++) {
			Thread.sleep(25);
		}
		if (!condition.holds()) {
			throw new AssertionError("the game did not get there in 10 s");
		}
	}

	static void press(FutureTaxi_S2.Intro screen, int gameAction) {
		screen.keyPressed(screen.getKeyCode(gameAction));
	}

	static void press(FutureTaxi_S2.GameCanvas screen, int gameAction) {
		screen.keyPressed(screen.getKeyCode(gameAction));
	}

	static void release(FutureTaxi_S2.GameCanvas screen, int gameAction) {
		screen.keyReleased(screen.getKeyCode(gameAction));
	}

	// Picks menu choice no (counted from 1) with RIGHT and FIRE.
	static void choose(FutureTaxi_S2 app, int no) {
		while (app.no != no) {
			press(app.intro, Canvas.RIGHT);
		}
		press(app.intro, Canvas.FIRE);
	}

	// A form's own command, which the form keeps private.
	static Command command(Form form, String name) throws Exception {
		Field field = form.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (Command) field.get(form);
	}

	static Graphics screen() {
		return Image.createImage(176, 176).getGraphics();
	}
}

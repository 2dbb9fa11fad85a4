/*
 * Checks the online score features against a ScoreServer on the loopback address, or against the
 * single-request answer method. The class setup turns on MicroEmulator's logging of connection
 * calls and collects every logged call in calls, so tests can wait for Connection.close(). JUnit
 * makes a new instance for each test, so each test gets its own server with an empty list.
 * serverUp starts that server and serverDown stops it and returns the game to the menu. enterName
 * drives a game over up to the submit form, and openHallOfFame goes from the main menu to the
 * online list.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.microedition.io.ConnectorImpl;

public class OnlineScoreTest {
	static FutureTaxi_S2 app;
	/**
	 * Each test instance gets its own server, so the scores list starts empty for every test.
	 */
	ScoreServer server = new ScoreServer();
	// The methods the game calls on its connections, as the host logs them.
	static final List<String> calls = new Vector<String>();

	@BeforeClass
	public static void start() throws Exception {
		app = EmulatedGame.startAtMenu();
		ConnectorImpl.debugConnectionInvocations = true;
		// Only the invoke messages are kept, one formatted entry per connection method the game
		// calls.
		Logger.addAppender(event -> {
			if ("invoke".equals(event.getMessage())) {
				calls.add(event.getFormatedData());
			}
		});
	}

	@Before
	public void serverUp() throws Exception {
		calls.clear();
		server.start();
	}

	@After
	public void serverDown() {
		server.stop();
		app.commandAction(app.cmMenu, app.intro);
	}

	static String text(Form form, int item) {
		return ((StringItem) form.get(item)).getText();
	}

	// A game over with this score, then the name entry's OK: the submit form shows.
	static void enterName(int score, String name) throws Exception {
		app.score = score;
		// End starts the game over with the score just set, and FIRE then moves on to the name
		// entry form n1.
		app.End();
		EmulatedGame.press(app.intro, Canvas.FIRE);
		app.name.setString(name);
		app.n1.commandAction(EmulatedGame.command(app.n1, "cmOK"), app.n1);
		assertEquals(15, app.state);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() == app.subPts);
		assertEquals("Name " + name + "\nScore " + score + "\n", text(app.subPts, 0));
	}

	// Top Score, FIRE to the hall of fame text, FIRE to the online list.
	static void openHallOfFame() throws Exception {
		EmulatedGame.choose(app, 5);
		EmulatedGame.waitUntil(() -> app.state == 5);
		EmulatedGame.press(app.intro, Canvas.FIRE);
		EmulatedGame.waitUntil(() -> app.state == 17);
		EmulatedGame.press(app.intro, Canvas.FIRE);
		EmulatedGame.waitUntil(() -> app.state == 16 && app.display.getCurrent() == app.shwScr);
	}

	// In place of the stand-in, answers one request with a body that arrives in two parts 300 ms
	// apart.
	static void answer(String body, String rest) throws Exception {
		// The listener binds the port that ScoreServer would use, so the test must stop the server
		// first. Request lines are read up to the blank line that ends the headers.
		try (ServerSocket listener = new ServerSocket(ScoreServer.PORT, 1, InetAddress.getByName("127.0.0.1"));
				Socket socket = listener.accept()) {
			BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			while (!request.readLine().isEmpty()) {
			}
			OutputStream out = socket.getOutputStream();
			// Content-Length counts both parts, but only the first part is sent now, so a reader
			// that stops at the first read gets a short list.
			out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + (body + rest).length() + "\r\n\r\n" + body).getBytes());
			out.flush();
			Thread.sleep(300);
			out.write(rest.getBytes());
			out.flush();
		}
	}

	@Test
	public void submittedScoreReachesTheServer() throws Exception {
		// The space in the name reaches the server as an underscore while the ampersand survives,
		// and the submit form is emptied afterwards.
		enterName(120, "Al & Bo");
		app.subPts.commandAction(EmulatedGame.command(app.subPts, "cmOK"), app.subPts);
		EmulatedGame.waitUntil(() -> app.state == 2 && server.scores.size() == 1);
		assertArrayEquals(new String[] {"Al_&_Bo", "120"}, server.scores.get(0));
		assertEquals(0, app.subPts.size());
		EmulatedGame.waitUntil(() -> calls.toString().contains("Connection.close()"));
	}

	@Test
	public void failedSubmitTakesOneTryAgainOnceTheServerIsBack() throws Exception {
		server.stop();
		enterName(90, "Cy");
		app.subPts.commandAction(EmulatedGame.command(app.subPts, "cmOK"), app.subPts);
		EmulatedGame.waitUntil(() -> app.subPts.size() == 1 && text(app.subPts, 0).equals("Connection Failed\n"));
		server.start();
		Command tryAgain = EmulatedGame.command(app.subPts, "cmTry");
		app.subPts.commandAction(tryAgain, app.subPts);
		app.subPts.commandAction(tryAgain, app.subPts);
		EmulatedGame.waitUntil(() -> app.state == 2 && server.scores.size() == 1);
		// The wait gives a second Try time to reach the server, so the count of one shows it never
		// did.
		Thread.sleep(1000);
		assertEquals(1, server.scores.size());
	}

	@Test
	public void hallOfFameListsTheBestTenFromTheServer() throws Exception {
		// Eleven scores from 10 to 110 are stored, but the list shows a header and the best ten
		// from P11 down to P2, so P1 is left out.
		for (int i = 1; i <= 11; i++) {
			server.scores.add(new String[] {"P" + i, "" + i * 10});
		}
		openHallOfFame();
		EmulatedGame.waitUntil(() -> app.shwScr.size() == 11);
		assertEquals("Top 10 scores\n", text(app.shwScr, 0));
		assertEquals("1. P11 - 110\n", text(app.shwScr, 1));
		assertEquals("10. P2 - 20\n", text(app.shwScr, 10));
		EmulatedGame.waitUntil(() -> calls.toString().contains("Connection.close()"));
		// Back returns to state 2 and empties the list form.
		app.shwScr.commandAction(EmulatedGame.command(app.shwScr, "cmBack"), app.shwScr);
		assertEquals(2, app.state);
		assertEquals(0, app.shwScr.size());
	}

	@Test
	public void hallOfFameSkipsTheEmptyRows() throws Exception {
		server.scores.add(new String[] {"Di", "40"});
		server.scores.add(new String[] {"Ed", "70"});
		openHallOfFame();
		EmulatedGame.waitUntil(() -> app.shwScr.size() == 3);
		assertEquals("1. Ed - 70\n", text(app.shwScr, 1));
		assertEquals("2. Di - 40\n", text(app.shwScr, 2));
	}

	@Test
	public void hallOfFameReadsAListThatArrivesInParts() throws Exception {
		server.stop();
		openHallOfFame();
		// The rows are shown in the order received, Di before Ed, and the second part arriving 300
		// ms later is still read.
		answer("Di~~40~~", "Ed~~70");
		EmulatedGame.waitUntil(() -> app.shwScr.size() == 3);
		assertEquals("1. Di - 40\n", text(app.shwScr, 1));
		assertEquals("2. Ed - 70\n", text(app.shwScr, 2));
	}

	@Test
	public void failedFetchAlertsAndReturnsToTheMenu() throws Exception {
		server.stop();
		openHallOfFame();
		EmulatedGame.waitUntil(() -> app.state == 2 && app.shwScr.size() == 0);
		EmulatedGame.waitUntil(() -> app.display.getCurrent() != app.shwScr);
	}
}

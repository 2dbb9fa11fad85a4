// Stand-in for the game's score server (SubmitScore.asp, ShowScore.asp), which can't be had here:
// a small HTTP server on 127.0.0.1:18080 that keeps the submitted name/score pairs and answers the
// best N, highest first, as rows name~~score~~, padded to N rows with an empty name and the score
// null, the rows ShowScore reads. Its main starts it, then hands its arguments to MicroEmulator.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	static final int PORT = 18080;

	final List<String[]> scores = new ArrayList<String[]>();
	HttpServer server;

	void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/SubmitScore.asp", exchange -> {
			Map<String, String> query = query(exchange);
			synchronized (scores) {
				scores.add(new String[] {query.get("name"), query.get("score")});
			}
			answer(exchange, "OK");
		});
		server.createContext("/ShowScore.asp", exchange -> {
			int top = Integer.parseInt(query(exchange).get("top"));
			List<String[]> best;
			synchronized (scores) {
				best = new ArrayList<String[]>(scores);
			}
			best.sort((one, other) -> Integer.parseInt(other[1]) - Integer.parseInt(one[1]));
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < top; i++) {
				String[] row = i < best.size() ? best.get(i) : new String[] {"", "null"};
				rows.append(row[0]).append("~~").append(row[1]).append("~~");
			}
			answer(exchange, rows.toString());
		});
		server.start();
	}

	void stop() {
		server.stop(0);
	}

	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			int equalsSign = pair.indexOf('=');
			query.put(pair.substring(0, equalsSign), URLDecoder.decode(pair.substring(equalsSign + 1), "UTF-8"));
		}
		return query;
	}

	static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		new ScoreServer().start();
		org.microemu.app.Main.main(args);
	}
}

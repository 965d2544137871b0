/*
 * Stand-in for the playlist API at Constants.api_base, which the video list and the wallpaper
 * grid fetch and which can't be reached here: a small working replacement on 127.0.0.1 that
 * serves the playlists in playlist.tsv beside this file, and the images that they name.
 */
package playlistapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaylistServer {

	static final Path DIR = Paths.get("stubs", "playlistapi");

	HttpServer server;
	String base;
	List<String> columns;
	List<String[]> rows = new ArrayList<String[]>();

	/** Starts on a free port of 127.0.0.1 and returns the base URL to set as the API base. */
	public String start() throws IOException {
		List<String> lines = Files.readAllLines(DIR.resolve("playlist.tsv"), StandardCharsets.UTF_8);
		columns = Arrays.asList(lines.get(0).split("\t"));
		for (String line : lines.subList(1, lines.size())) {
			rows.add(line.split("\t"));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/playlist/", this::playlist);
		server.createContext("/img/", this::image);
		server.start();
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	/** GET /playlist/{id}/videos?fields=a,b,&limit=N answers {"list":[...]}. */
	void playlist(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String playlist = path.length == 4 && path[3].equals("videos") ? path[2] : null;
		List<String> fields = new ArrayList<String>();
		int limit = Integer.MAX_VALUE;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("fields") && kv.length == 2) {
				for (String field : kv[1].split(",")) {
					if (columns.indexOf(field) > 0) {
						fields.add(field);
					}
				}
			} else if (kv[0].equals("limit") && kv.length == 2) {
				limit = Integer.parseInt(kv[1]);
			}
		}
		StringBuilder list = new StringBuilder();
		int count = 0;
		boolean known = false;
		for (String[] row : rows) {
			if (!row[0].equals(playlist)) {
				continue;
			}
			known = true;
			if (count++ >= limit) {
				break;
			}
			list.append(list.length() == 0 ? "{" : ",{");
			for (int i = 0; i < fields.size(); i++) {
				String value = row[columns.indexOf(fields.get(i))];
				value = value.startsWith("/") ? base + value : value;
				list.append(i == 0 ? "" : ",").append(quote(fields.get(i))).append(':').append(quote(value));
			}
			list.append('}');
		}
		if (!known) {
			send(exchange, 404, "text/plain", "no such playlist".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "application/json",
				("{\"list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
	}

	/** GET /img/{name} answers the image file of that name beside this file. */
	void image(HttpExchange exchange) throws IOException {
		Path file = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
		if (!Files.isRegularFile(file)) {
			send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "image/png", Files.readAllBytes(file));
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

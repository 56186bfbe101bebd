package com.Android.stopbulimia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's web service (the four Get_*_Info.php endpoints), JDK only, on 127.0.0.1.
 *
 * Content lives in a folder: {app_id}_{platform_id}/{play,link,help,faq}.json, each a JSON array
 * of items, and files/ with what the items point to. The files are read on every request, so an
 * edit between two syncs shows as new, changed and removed items. "{base}" in the content becomes
 * this server's own URL. A request for an app and platform with no content, or without them, is
 * answered with status "0".
 */
public class WebServiceStandIn {

	private static final Map<String, String> ARRAYS = new HashMap<>();
	static {
		ARRAYS.put("/Get_Audio_Info.php", "play");
		ARRAYS.put("/Get_Link_Info.php", "link");
		ARRAYS.put("/Get_Help_Info.php", "help");
		ARRAYS.put("/Get_Faq_Info.php", "faq");
	}

	private final File contentDir;
	private final HttpServer server;

	public WebServiceStandIn(File contentDir, int port) throws IOException {
		this.contentDir = contentDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		// Requests are served side by side, as a web server does: the app opens a second connection
		// for a download while the first one's reply is still unread.
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "web-service-stand-in");
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	/** The base URL to give BasicWebService.baseURL, ending in "/". */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String array = ARRAYS.get(path);
		if (array != null) {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			File items = new File(contentDir, query.get("app_id") + "_" + query.get("platform_id")
					+ "/" + array + ".json");
			String reply = "{\"status\":\"0\"}";
			if (query.containsKey("app_id") && query.containsKey("platform_id") && items.isFile()) {
				reply = "{\"status\":\"1\",\"" + array + "\":" + read(items).trim() + "}";
			}
			send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = new File(contentDir, path.substring(1));
		if (path.startsWith("/files/") && !path.contains("..") && file.isFile()) {
			send(exchange, 200, type(path), Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
				.replace("{base}", baseUrl());
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> result = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && eq < pair.length() - 1) {
					result.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return result;
	}

	private static String type(String path) {
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".wav")) return "audio/wav";
		if (path.endsWith(".html")) return "text/html";
		return "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}

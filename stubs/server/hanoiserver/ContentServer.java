/*
 * Stand-in for the guide's content service (http://travelguide.example:2012/Services/) and for the Google
 * Directions service (http://maps.google.com/maps/api/directions/json), which cannot be reached here. A small
 * HTTP server on this machine (JDK com.sun.net.httpserver) serving a data folder; clients reach it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so the app's URLs stay as written.
 *
 *   /Services/downloadSQLite          a zip holding <data>/hanoitravelguide.sqlite
 *   /Services/downloadResourceData    header resourceType N: a zip of what the folder <data>/<name of N> holds,
 *                                     entries relative to it (so one archive may carry several folders)
 *   /maps/api/directions/json         ?origin=lat,lng&destination=lat,lng: a Directions-style answer with one
 *                                     straight leg, its haversine length in metres as the distance
 *
 * Run by hand: java hanoiserver.ContentServer <port> <data folder>
 */
package hanoiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {
	/** Folder names of the resource archives, by resourceType, as the app names them. */
	public static final String[] RESOURCE_FOLDERS = { "attraction", "hotel", "restaurant", "dish", "nightlife",
			"shop", "bank", "airline", "tourCompany", "tour", "foreignEmbassy", "conversation" };
	public static final String DATABASE_FILE = "hanoitravelguide.sqlite";

	private final File dataDir;
	private final HttpServer server;

	public ContentServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith("/Services/downloadSQLite")) {
				File db = new File(dataDir, DATABASE_FILE);
				if (!db.isFile()) {
					send(exchange, 404, "text/plain", "no database".getBytes(StandardCharsets.UTF_8));
					return;
				}
				send(exchange, 200, "application/zip", zip(db));
			} else if (path.endsWith("/Services/downloadResourceData")) {
				String type = exchange.getRequestHeaders().getFirst("resourceType");
				int n = type == null ? -1 : Integer.parseInt(type.trim());
				if (n < 0 || n >= RESOURCE_FOLDERS.length) {
					send(exchange, 400, "text/plain", "bad resourceType".getBytes(StandardCharsets.UTF_8));
					return;
				}
				File[] contents = new File(dataDir, RESOURCE_FOLDERS[n]).listFiles();
				if (contents == null || contents.length == 0) {
					send(exchange, 404, "text/plain", "no resource folder".getBytes(StandardCharsets.UTF_8));
					return;
				}
				send(exchange, 200, "application/zip", zip(contents));
			} else if (path.endsWith("/maps/api/directions/json")) {
				send(exchange, 200, "application/json", directions(exchange.getRequestURI().getRawQuery())
						.getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Zips files and folders, each folder's entries under the folder's own name. */
	static byte[] zip(File... files) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File file : files) {
				add(zip, file, "");
			}
		}
		return bytes.toByteArray();
	}

	private static void add(ZipOutputStream zip, File file, String prefix) throws IOException {
		String name = prefix + file.getName();
		if (file.isDirectory()) {
			zip.putNextEntry(new ZipEntry(name + "/"));
			zip.closeEntry();
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					add(zip, child, name + "/");
				}
			}
		} else {
			zip.putNextEntry(new ZipEntry(name));
			zip.write(Files.readAllBytes(file.toPath()));
			zip.closeEntry();
		}
	}

	/** A Directions-style answer for one straight leg from origin to destination. */
	static String directions(String query) {
		double[] from = null, to = null;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			if (key.equals("origin")) {
				from = latLng(value);
			} else if (key.equals("destination")) {
				to = latLng(value);
			}
		}
		if (from == null || to == null) {
			return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
		}
		long metres = Math.round(haversineMetres(from, to));
		String points = encodePolyline(new double[][] { from, to });
		return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"distance\":{\"value\":" + metres
				+ "},\"steps\":[{\"polyline\":{\"points\":" + quote(points) + "}}]}]}]}";
	}

	private static double[] latLng(String value) {
		String[] parts = value.split(",");
		return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static double haversineMetres(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
				* Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	/** The encoded polyline format of the Directions answer. */
	static String encodePolyline(double[][] points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			encodeValue(lat - lastLat, out);
			encodeValue(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void encodeValue(long v, StringBuilder out) {
		v = v < 0 ? ~(v << 1) : v << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: java hanoiserver.ContentServer <port> <data folder>");
			System.exit(2);
		}
		ContentServer server = new ContentServer(new File(args[1]), Integer.parseInt(args[0]));
		server.start();
		System.out.println("content and directions stand-in on 127.0.0.1:" + server.port());
	}
}

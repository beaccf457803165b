// Stand-in for the app's backend, which does not exist here: a small HTTP server on 127.0.0.1
// (JDK com.sun.net.httpserver) that answers every host the app names. The app reaches it through
// the JVM's proxy setting (http.proxyHost / https.proxyHost = 127.0.0.1, *.proxyPort = port()), so
// each request arrives in absolute form and is routed by its path and its g/m/a query values,
// whatever the host. A CONNECT (https) is answered with TLS on a certificate made at start, which
// the JVM is told to trust. It does the real work on the data it holds, seeded from data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend {

	/** One request: its method, path, and the query, form and multipart values together. */
	public static class Request {
		public String method;
		public String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int page(String name) {
			String value = params.get(name);
			return value == null || value.isEmpty() ? 1 : Integer.parseInt(value.trim());
		}
	}

	/** Answers a request with a JSON tree, a String (sent as is) or a byte[] (an image). */
	public interface Route {
		Object answer(Request request);
	}

	public static final int PAGE_SIZE = 10;

	/** The app's tables, seeded from data.json; a route changes them as the app asks. */
	public final Map<String, JsonArray> tables = new ConcurrentHashMap<String, JsonArray>();
	/** Files the app uploaded, by the path they are served under. */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** The last SMS code sent to each phone. */
	public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private HttpServer http;
	private ServerSocket front;
	private SSLContext tls;
	private int nextId = 1000;

	public static Backend start() throws Exception {
		Backend backend = new Backend();
		backend.load();
		Routes.register(backend);
		backend.listen();
		return backend;
	}

	/** Points this JVM's http and https traffic at the server. */
	public void useAsProxy() {
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
		}
		System.setProperty("http.nonProxyHosts", "");
	}

	public int port() {
		return front.getLocalPort();
	}

	public void stop() throws IOException {
		front.close();
		http.stop(0);
	}

	/** Puts back the data and the route table the server started with. */
	public synchronized void reset() throws IOException {
		tables.clear();
		uploads.clear();
		smsCodes.clear();
		load();
		routes.clear();
		Routes.register(this);
	}

	/** The route registered under the key, so that a caller can put it back after replacing it. */
	public Route route(String key) {
		return routes.get(key);
	}

	/** Registers a route under "m/a" (the module and action of index.php calls) or a path prefix. */
	public void on(String key, Route route) {
		routes.put(key, route);
	}

	// ---- generic operations on the tables ----

	public JsonArray table(String name) {
		JsonArray rows = tables.get(name);
		if (rows == null) {
			rows = new JsonArray();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The rows whose fields equal the given values; an empty or "0" value does not filter. */
	public synchronized JsonArray find(String name, String... fieldValuePairs) {
		JsonArray out = new JsonArray();
		for (JsonElement row : table(name)) {
			if (matches(row.getAsJsonObject(), fieldValuePairs)) out.add(row);
		}
		return out;
	}

	/** The rows any of whose given fields contain the keyword. */
	public synchronized JsonArray search(String name, String keyword, String... fields) {
		JsonArray out = new JsonArray();
		for (JsonElement row : table(name)) {
			for (String field : fields) {
				JsonElement value = row.getAsJsonObject().get(field);
				if (value != null && value.getAsString().contains(keyword)) {
					out.add(row);
					break;
				}
			}
		}
		return out;
	}

	/** Page n (from 1) of the rows, or null past the last one, which is how the app sees the end. */
	public static JsonArray page(JsonArray rows, int n) {
		JsonArray out = new JsonArray();
		for (int i = (n - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < n * PAGE_SIZE; i++) {
			out.add(rows.get(i));
		}
		return out.size() == 0 ? null : out;
	}

	public synchronized JsonObject first(String name, String... fieldValuePairs) {
		JsonArray rows = find(name, fieldValuePairs);
		return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
	}

	/** Adds a row with a new "id" and returns it. */
	public synchronized JsonObject add(String name, JsonObject row) {
		row.addProperty("id", String.valueOf(nextId++));
		table(name).add(row);
		return row;
	}

	/** Removes the matching rows and tells how many went. */
	public synchronized int delete(String name, String... fieldValuePairs) {
		JsonArray rows = table(name);
		int removed = 0;
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (matches(rows.get(i).getAsJsonObject(), fieldValuePairs)) {
				rows.remove(i);
				removed++;
			}
		}
		return removed;
	}

	private static boolean matches(JsonObject row, String[] fieldValuePairs) {
		for (int i = 0; i + 1 < fieldValuePairs.length; i += 2) {
			String wanted = fieldValuePairs[i + 1];
			if (wanted == null || wanted.isEmpty() || wanted.equals("0")) continue;
			JsonElement value = row.get(fieldValuePairs[i]);
			if (value == null || !value.getAsString().equals(wanted)) return false;
		}
		return true;
	}

	/** Builds a JSON object from key, value pairs; a value may be a String, a number or a JsonElement. */
	public static JsonObject obj(Object... keyValuePairs) {
		JsonObject out = new JsonObject();
		for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
			Object value = keyValuePairs[i + 1];
			if (value instanceof JsonElement) out.add((String) keyValuePairs[i], (JsonElement) value);
			else if (value != null) out.addProperty((String) keyValuePairs[i], String.valueOf(value));
		}
		return out;
	}

	/** A copy of the row with only the named fields of the request put in, from the request's params. */
	public static JsonObject fromRequest(Request request, String... fields) {
		JsonObject row = new JsonObject();
		for (String field : fields) row.addProperty(field, request.get(field));
		return row;
	}

	/** Sends a four-digit SMS code, the form the app takes: here it is printed to the server's log instead. */
	public String sendSms(String phone) {
		String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
		smsCodes.put(phone, code);
		System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
		return code;
	}

	// ---- the server ----

	private void load() throws IOException {
		InputStream in = new java.io.FileInputStream(new File("stubs/standin/data.json"));
		JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
		for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
			tables.put(entry.getKey(), entry.getValue().getAsJsonArray());
		}
	}

	private void listen() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		tls = makeTls();
		front = new ServerSocket(0, 50, loopback);
		Thread acceptor = new Thread(this::accept, "stand-in server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The front: a plain request is passed to the HTTP server; a CONNECT is opened with TLS first. */
	private void accept() {
		while (!front.isClosed()) {
			try {
				final Socket client = front.accept();
				new Thread(() -> serve(client)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1 && b != '\n') head.write(b);
			String requestLine = head.toString("ISO-8859-1");
			Socket inner = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort());
			if (requestLine.startsWith("CONNECT ")) {
				String line;
				do {
					ByteArrayOutputStream header = new ByteArrayOutputStream();
					while ((b = in.read()) != -1 && b != '\n') header.write(b);
					line = header.toString("ISO-8859-1").trim();
				} while (!line.isEmpty() && b != -1);
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				client.getOutputStream().flush();
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
				secure.setUseClientMode(false);
				pipe(secure.getInputStream(), inner.getOutputStream(), inner);
				pipe(inner.getInputStream(), secure.getOutputStream(), secure);
			} else {
				inner.getOutputStream().write((requestLine + "\n").getBytes(StandardCharsets.ISO_8859_1));
				pipe(in, inner.getOutputStream(), inner);
				pipe(inner.getInputStream(), client.getOutputStream(), client);
			}
		} catch (IOException e) {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void pipe(final InputStream from, final OutputStream to, final Socket closeAtEnd) {
		Thread thread = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				int n;
				while ((n = from.read(buffer)) != -1) {
					to.write(buffer, 0, n);
					to.flush();
				}
			} catch (IOException ignored) {
			}
			try {
				closeAtEnd.close();
			} catch (IOException ignored) {
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** A key and certificate for every https host the app names, made with the JDK's keytool. */
	private SSLContext makeTls() throws Exception {
		File store = new File(System.getProperty("java.io.tmpdir"), "standin-" + java.lang.management.ManagementFactory.getRuntimeMXBean().getName().replace('@', '-') + ".p12");
		if (!store.exists()) makeKey(store);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		java.io.FileInputStream in = new java.io.FileInputStream(store);
		keys.load(in, "standin".toCharArray());
		in.close();
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, "standin".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		// the app's https client trusts this certificate
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		return context;
	}

	/** One key a JVM, so that every client made in it trusts every server started in it. */
	private static void makeKey(File store) throws Exception {
		store.deleteOnExit();
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
				"-alias", "standin", "-dname", "CN=stand-in", "-validity", "3650",
				"-ext", "SAN=dns:www.app-server.example,dns:www.api-host.example,ip:127.0.0.1",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
				.redirectErrorStream(true).start();
		readAll(process.getInputStream());
		if (process.waitFor() != 0) throw new IOException("keytool failed");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		request.path = exchange.getRequestURI().getRawPath();
		parseForm(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), request.params);
		}
		Object answer;
		Route route = find(request);
		try {
			answer = route == null ? null : route.answer(request);
		} catch (RuntimeException e) {
			e.printStackTrace();
			answer = null;
		}
		byte[] bytes;
		String contentType;
		if (answer instanceof byte[]) {
			bytes = (byte[]) answer;
			contentType = "image/png";
		} else if (answer instanceof String) {
			bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
			contentType = ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
		} else if (answer != null) {
			bytes = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
			contentType = "application/json; charset=utf-8";
		} else {
			bytes = "not found".getBytes(StandardCharsets.UTF_8);
			contentType = "text/plain";
		}
		System.out.println("[stand-in server] " + request.method + " " + exchange.getRequestURI() + " " + request.params.keySet()
				+ " -> " + (answer == null ? 404 : 200));
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private Route find(Request request) {
		String m = request.params.get("m");
		String a = request.params.get("a");
		if (m != null && a != null && routes.containsKey(m + "/" + a)) return routes.get(m + "/" + a);
		for (Map.Entry<String, Route> entry : routes.entrySet()) {
			if (entry.getKey().startsWith("/") && request.path.startsWith(entry.getKey())) return entry.getValue();
		}
		if (request.path.matches("(?i).*\\.(jpg|jpeg|png|gif)$")) return this::image;
		return null;
	}

	/** An uploaded picture under its path, or else a small solid picture for any image path. */
	private Object image(Request request) {
		byte[] uploaded = uploads.get(request.path);
		return uploaded != null ? uploaded : PLACEHOLDER_PNG;
	}

	/** A 16 x 16 solid grey-blue PNG. */
	private static final byte[] PLACEHOLDER_PNG = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 16, 0, 0, 0,
			16, 8, 2, 0, 0, 0, -112, -111, 104, 54, 0, 0, 0, 22, 73, 68, 65, 84, 120, -100, 99, -104, -80, 100, 29, 73, -120, 97, 84, -61,
			-88, -122, -31, -85, 1, 0, 32, 78, -30, 16, 9, -108, 73, -22, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

	private static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			into.put(name, value);
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Request request) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String headers = part.substring(0, split);
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			int nameAt = headers.indexOf("name=\"");
			if (nameAt < 0) continue;
			String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
			if (headers.contains("filename=\"")) {
				request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
				int fileAt = headers.indexOf("filename=\"");
				request.params.put(name, headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10)));
			} else {
				request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}

// Stand-in server for the app's hosts (api.md): HTTP/HTTPS listener, request parsing, sessions, routing, images.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
	static final String SID = "CBSID";
	static final Map<String, H> ROUTES = new HashMap<>();
	static final Map<String, String> SESSIONS = new HashMap<>();
	static JsonObject db;
	private static boolean started;

	interface H { Object h(Req r) throws Exception; }

	/** A raw reply: status, content type and bytes. */
	static final class Raw {
		final int status; final String type; final byte[] body;
		Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
	}

	static final class Req {
		String method, host, path, tail = "";
		final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		byte[] file; String fileName, fileType;
		final List<String> setCookies = new ArrayList<>();
		String sid;

		String s(String k) { return p.get(k); }
		String s(String k, String def) { String v = p.get(k); return v == null || v.isEmpty() ? def : v; }
		int i(String k, int def) { try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; } }
		boolean has(String k) { String v = p.get(k); return v != null && !v.trim().isEmpty(); }
		String member() { return sid == null ? null : SESSIONS.get(sid); }
		void login(String memId) {
			sid = UUID.randomUUID().toString().replace("-", "");
			SESSIONS.put(sid, memId);
			setCookies.add(SID + "=" + sid + "; Domain=.careerboard.example; Path=/");
		}
		void logout() {
			if (sid != null) SESSIONS.remove(sid);
			sid = null;
			setCookies.add(SID + "=; Domain=.careerboard.example; Path=/; Max-Age=0");
		}
	}

	public static synchronized void start() {
		// A copy of this class in another class loader (e.g. a second Robolectric sandbox) finds the server running.
		if (started || System.getProperties().get("stubserver") != null) return;
		try {
			System.setProperty("java.awt.headless", "true");
			db = G.fromJson(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))),
					StandardCharsets.UTF_8), JsonObject.class);
			base = today();
			Api.register();
			Pages.register();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1",
					Integer.getInteger("stub.port.http", 80)), 50);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1",
					Integer.getInteger("stub.port.https", 443)), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
			for (HttpServer s : new HttpServer[] {http, https}) {
				s.createContext("/", StubServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
			}
			// Started from a daemon thread so the servers' dispatcher threads are daemons too.
			Thread t = new Thread(() -> { http.start(); https.start(); });
			t.setDaemon(true);
			t.start();
			t.join();
			started = true;
			System.getProperties().put("stubserver", StubServer.class);
		} catch (Exception e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	public static void main(String[] a) throws Exception {
		start();
		System.out.println("stub server listening");
		new CountDownLatch(1).await();
	}

	/** The in-memory data set as the server has changed it (a copy when the server runs in another class loader). */
	public static JsonObject data() {
		Object c = System.getProperties().get("stubserver");
		if (c == null || c == StubServer.class) return db;
		try {
			return G.fromJson((String) ((Class<?>) c).getMethod("json").invoke(null), JsonObject.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String json() {
		synchronized (StubServer.class) { return G.toJson(db); }
	}

	/** Changes the data set as the running server holds it: adds the JSON row to a top-level array, or, with json null,
	 *  removes the rows whose key has the value (tests set up rows that no call of the app makes). */
	public static void change(String array, String json, String key, String value) {
		Object c = System.getProperties().get("stubserver");
		if (c != null && c != StubServer.class) {
			try {
				((Class<?>) c).getMethod("change", String.class, String.class, String.class, String.class).invoke(null, array, json, key, value);
				return;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		synchronized (StubServer.class) {
			if (json != null) arr(db, array).add(G.fromJson(json, JsonObject.class));
			else list(db, array).stream().filter(x -> s(x, key).equals(value)).forEach(arr(db, array)::remove);
		}
	}

	private static SSLContext ssl() throws Exception {
		char[] pw = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		ctx.createSSLEngine(); // sets up the JDK's TLS tables now, before Robolectric adds its Conscrypt provider
		return ctx;
	}

	private static void handle(HttpExchange ex) {
		try {
			Req r = new Req();
			r.method = ex.getRequestMethod();
			r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
			ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k, v.get(0)));
			String path = java.net.URLDecoder.decode(ex.getRequestURI().toString().replaceAll("[?#].*", "").replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase();
			form(r, ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = r.headers.getOrDefault("Content-Type", "");
			if (ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct.replaceAll("(?i).*boundary=", "").trim());
			else form(r, new String(body, StandardCharsets.UTF_8));
			for (String c : r.headers.getOrDefault("Cookie", "").split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(SID) && SESSIONS.containsKey(kv[1])) r.sid = kv[1];
			}
			Object out;
			synchronized (StubServer.class) {
				H h = ROUTES.get(path);
				if (h == null && path.contains("/")) {
					r.tail = path.substring(path.lastIndexOf('/') + 1);
					h = ROUTES.get(path.substring(0, path.lastIndexOf('/')) + "/*");
				}
				if (h == null && path.matches(".*\\.(png|jpg|jpeg|gif)$")) h = q -> png(q.i("w", 240), q.i("h", 160), path.replaceAll(".*/|\\.\\w+$", ""));
				r.path = path;
				if (Api.maintenance() && !path.equals("app_pm_chk.asp")) out = new Raw(503, "text/plain", "maintenance.example".getBytes());
				else out = h == null ? null : h.h(r);
			}
			reply(ex, r, out);
		} catch (Throwable t) {
			t.printStackTrace();
			try { reply(ex, null, new Raw(500, "text/plain", new byte[0])); } catch (Exception ignored) { }
		}
	}

	private static void reply(HttpExchange ex, Req r, Object out) throws Exception {
		Raw raw;
		if (out instanceof Raw) raw = (Raw) out;
		else if (out instanceof JsonElement) raw = new Raw(200, "application/json; charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
		else if (out instanceof String) raw = new Raw(200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
		else if (out instanceof byte[]) raw = new Raw(200, "image/png", (byte[]) out);
		else raw = new Raw(404, "text/plain", "not found".getBytes());
		if (r != null) for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
		ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
	}

	private static void form(Req r, String q) throws Exception {
		if (q == null) return;
		for (String pair : q.split("&")) {
			if (pair.isEmpty()) continue;
			String[] kv = pair.split("=", 2);
			r.p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	private static void multipart(Req r, byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) continue;
			String head = new String(part.substring(0, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			String val = part.substring(sep + 4);
			if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
			String name = attr(head, "name"), fn = attr(head, "filename");
			if (name == null) continue;
			if (fn != null) {
				r.file = val.getBytes(StandardCharsets.ISO_8859_1);
				r.fileName = fn;
				r.fileType = head.replaceAll("(?is).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim();
			} else r.p.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	private static String attr(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static void route(H h, String... paths) {
		for (String p : paths) ROUTES.put(p.toLowerCase(), h);
	}

	/** A PNG of w x h showing text, coloured from the text. */
	static byte[] png(int w, int h, String text) throws Exception {
		w = Math.max(16, Math.min(w <= 0 ? 240 : w, 1600));
		h = Math.max(16, Math.min(h <= 0 ? 160 : h, 1600));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((text.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
		g.fillRect(0, 0, w, h);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(h * 3 / 5, w / Math.max(1, text.length())))));
		int tw = g.getFontMetrics().stringWidth(text);
		g.drawString(text, (w - tw) / 2, (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- data helpers ----
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? G.toJsonTree("") : G.toJsonTree(kv[i + 1]));
		return o;
	}

	static JsonArray arr(JsonObject o, String k) {
		if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
		return o.getAsJsonArray(k);
	}

	static List<JsonObject> list(JsonObject o, String k) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(o, k)) l.add(e.getAsJsonObject());
		return l;
	}

	static JsonArray ja(List<?> l) { return G.toJsonTree(l).getAsJsonArray(); }

	static String s(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
	}

	static int i(JsonObject o, String k) { try { return Integer.parseInt(s(o, k)); } catch (Exception e) { return 0; } }

	static boolean b(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).getAsBoolean(); }

	static JsonObject find(JsonObject o, String arr, String key, Object val) {
		for (JsonObject x : list(o, arr)) if (s(x, key).equalsIgnoreCase(String.valueOf(val))) return x;
		return null;
	}

	/** A new id for arr, never one used before (the highest is kept in o). */
	static int nextId(JsonObject o, String arr, String key) {
		int m = i(o, "_seq_" + arr);
		for (JsonObject x : list(o, arr)) m = Math.max(m, i(x, key));
		o.addProperty("_seq_" + arr, m + 1);
		return m + 1;
	}

	static LocalDate today() { return LocalDate.now(ZoneId.of("Asia/Seoul")); }

	/** Dates in the data are day offsets from the day the data was loaded. */
	static LocalDate base = today();

	static int now() { return (int) java.time.temporal.ChronoUnit.DAYS.between(base, today()); }

	static String day(int offset, String fmt) { return base.plusDays(offset).format(DateTimeFormatter.ofPattern(fmt)); }

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

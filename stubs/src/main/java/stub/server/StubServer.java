// Stand-in for the chauffeur service's HTTP backend (every host the app names): an HTTP server on
// the loopback address that the app reaches through the JVM proxy setting. It dispatches on the
// request path whatever the host, decodes the BF field (DES JSON), plain forms and multipart
// uploads, and answers from the in-memory Store (see AppApi, StubApi).
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.cyrevik.lj.driver.utils.DesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** A decoded request: query, form fields, multipart text parts and the BF JSON fields, all as strings. */
	public static class Req {
		public String path;
		/** whether the fields came in the DES-encrypted BF field */
		public boolean bf;
		public final Map<String, String> p = new HashMap<>();
		public final Map<String, Store.Photo> files = new HashMap<>();

		public String s(String k) {
			return p.get(k);
		}

		public String s(String k, String def) {
			String v = p.get(k);
			return v == null ? def : v;
		}

		public Long l(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() || v.equals("null") ? null : new BigDecimal(v.trim()).longValue();
		}

		public int i(String k, int def) {
			Long v = l(k);
			return v == null ? def : v.intValue();
		}

		public Double d(String k) {
			String v = p.get(k);
			return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
		}
	}

	static final Gson GSON = new Gson();
	public final Store store = new Store();
	private final AppApi app = new AppApi(store);
	private final StubApi stub = new StubApi(store, app);
	private final HttpServer server;

	public StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		s.start();
		System.out.println("stub server on 127.0.0.1:" + s.getPort());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Req req = parse(ex);
			byte[] body;
			String type = "text/plain; charset=utf-8";
			int status = 200;
			synchronized (store) {
				if (req.path.startsWith("/stub/photo/")) {
					Store.Photo ph = stub.photo(req.path);
					body = ph == null ? new byte[0] : ph.data;
					type = ph == null ? type : ph.type;
					status = ph == null ? 404 : 200;
				} else if (req.path.equals("/price")) {
					body = stub.pricePage(req.s("cityCode")).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else if (req.path.startsWith("/stub/")) {
					Object out = stub.call(req);
					status = out == null ? 404 : 200;
					body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
					type = "application/json; charset=utf-8";
				} else if (app.has(req.path)) {
					String json = GSON.toJson(app.call(req));
					body = (req.path.equals("/api/area/location") ? json : DesUtil.encrypt(json))
							.getBytes(StandardCharsets.UTF_8);
				} else {
					status = 404;
					body = ("no such path " + req.path).getBytes(StandardCharsets.UTF_8);
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req req = new Req();
		req.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
		form(ex.getRequestURI().getRawQuery(), req.p);
		byte[] body = readAll(ex.getRequestBody());
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		ct = ct == null ? "" : ct;
		if (ct.startsWith("multipart/form-data")) {
			multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), req);
		} else {
			form(new String(body, StandardCharsets.UTF_8), req.p);
		}
		String bf = req.p.remove("BF");
		if (bf != null) {
			req.bf = true;
			JsonObject o = JsonParser.parseString(DesUtil.decrypt(bf)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				if (!e.getValue().isJsonNull()) {
					req.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
							: e.getValue().toString());
				}
			}
		}
		return req;
	}

	private static void form(String s, Map<String, String> out) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				out.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Splits a multipart body on its boundary; bytes are kept 1:1 through ISO-8859-1. */
	private static void multipart(byte[] body, String boundary, Req req) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int sep = part.indexOf("\r\n\r\n");
			if (sep < 0) {
				continue;
			}
			String head = part.substring(0, sep);
			String value = part.substring(sep + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			String name = attr(head, "name");
			if (name == null) {
				continue;
			}
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (attr(head, "filename") != null) {
				Store.Photo f = new Store.Photo();
				f.data = bytes;
				int ct = head.toLowerCase().indexOf("content-type:");
				f.type = ct < 0 ? null : head.substring(ct + 13).split("\r\n")[0].trim();
				req.files.put(name, f);
			} else {
				req.p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String attr(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** An ordered JSON object from key/value pairs. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			out.put((String) kv[i], kv[i + 1]);
		}
		return out;
	}
}

// Stand-in for the app's backend server: answers the app's calls from the promoters in its data file.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paths: /login, /message, /upload, /push/register, /stores/changes, /stores/changes/ack, /nextday and
 * /maps/api/geocode/json (also reached as an absolute-URI proxy request). Binds to the loopback only.
 */
public class BackendServer {

	public static final int DEFAULT_PORT = 18080;

	private static final String[] PLAN_SECTIONS = { "nvsr", "strs", "tmks", "stms", "cats", "stcs", "prds", "stps",
			"prin", "inds", "muns", "ints", "exts", "pets", "pcms", "tmin", "tmet", "tmcr", "phts", "tpts", "quts",
			"chcs", "qucs", "tmqs", "acts", "acqu", "acch" };

	private final int port;
	private final JSONObject data;
	private final File uploadDir;
	private HttpServer server;
	private ExecutorService executor;

	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> uploadedFiles = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> acknowledgedChanges = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> pushRegistrations = Collections.synchronizedList(new ArrayList<String>());

	public BackendServer(int port, File dataFile) throws Exception {
		this.port = port;
		this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		this.uploadDir = Files.createTempDirectory("backend-uploads").toFile();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File dataFile = new File(args.length > 1 ? args[1] : "stubs/backend/backend-data.json");
		BackendServer backend = new BackendServer(port, dataFile);
		backend.start();
		System.out.println("Backend stand-in on http://localhost:" + backend.getPort() + "/ , uploads in "
				+ backend.getUploadDir());
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int getPort() {
		return server != null ? server.getAddress().getPort() : port;
	}

	/** The `message` JSONs received (check-in, check-out, activation, tracking), in arrival order. */
	public List<String> getMessages() {
		return new ArrayList<String>(messages);
	}

	/** Names of the uploaded photo files, kept in getUploadDir(). */
	public List<String> getUploadedFiles() {
		return new ArrayList<String>(uploadedFiles);
	}

	public File getUploadDir() {
		return uploadDir;
	}

	/** Ids of the store changes acknowledged with status SUCCESS. */
	public List<String> getAcknowledgedChanges() {
		return new ArrayList<String>(acknowledgedChanges);
	}

	/** The push registration bodies accepted, as JSON text. */
	public List<String> getPushRegistrations() {
		return new ArrayList<String>(pushRegistrations);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			Map<String, Object> params = params(exchange, body);
			switch (path) {
			case "/login":
				reply(exchange, 200, login(str(params, "user"), str(params, "password")));
				break;
			case "/stores/changes":
				reply(exchange, 200, storesChanges(str(params, "promoterId")));
				break;
			case "/stores/changes/ack":
				acknowledge(exchange, str(params, "id"), str(params, "status"));
				break;
			case "/message":
				receiveMessage(exchange, str(params, "message"));
				break;
			case "/upload":
				upload(exchange, params.get("file"));
				break;
			case "/push/register":
				reply(exchange, 200, registerPush(new JSONObject(new String(body, StandardCharsets.UTF_8))));
				break;
			case "/nextday":
				nextDay(exchange, str(params, "userName"), str(params, "nextDay"));
				break;
			case "/maps/api/geocode/json":
				reply(exchange, 200, geocode(str(params, "latlng")));
				break;
			default:
				reply(exchange, 404, "Not found: " + path);
			}
		} catch (Exception e) {
			reply(exchange, 400, "Bad request: " + e.getMessage());
		} finally {
			exchange.close();
		}
	}

	// ---- calls

	private String login(String user, String password) throws Exception {
		synchronized (data) {
			return loginReply(user, password);
		}
	}

	private String loginReply(String user, String password) throws Exception {
		if (user == null || password == null) {
			return error("UNKNOWN_ERROR");
		}
		JSONObject promoter = promoterBy("user", user);
		if (promoter == null || !password.equals(promoter.optString("password"))) {
			return error("BAD_CREDENTIALS");
		}
		JSONObject plan = promoter.optJSONObject("plan");
		if (plan == null) {
			return error("NO_PLAN_EXIST");
		}
		JSONArray stores = plan.optJSONArray("strs");
		if (stores == null || stores.length() == 0) {
			return error("NO_STORE_EXIST");
		}
		JSONObject reply = new JSONObject();
		reply.put("androidAppVersion", data.optString("androidAppVersion"));
		reply.put("fechor", String.valueOf(System.currentTimeMillis()));
		reply.put("prom", promoter.getJSONObject("prom"));
		reply.put("intervalTrackLow", promoter.optLong("intervalTrackLow"));
		reply.put("intervalTrackHighProm", promoter.optLong("intervalTrackHighProm"));
		JSONObject catalog = data.optJSONObject("catalog");
		for (String section : PLAN_SECTIONS) {
			JSONArray rows = plan.optJSONArray(section);
			if (rows == null && catalog != null) {
				rows = catalog.optJSONArray(section);
			}
			if (rows != null) {
				reply.put(section, rows);
			}
		}
		return reply.toString();
	}

	/** The promoter's oldest change not yet acknowledged, or the id "null" when none is left. */
	private String storesChanges(String promoterId) throws Exception {
		JSONObject promoter = promoterId == null ? null : promoterBy("prom.id", promoterId);
		if (promoter == null) {
			return error("UNKNOWN_PROMOTER");
		}
		JSONArray changes = promoter.optJSONArray("changes");
		for (int i = 0; changes != null && i < changes.length(); i++) {
			JSONObject change = changes.getJSONObject(i);
			if (!acknowledgedChanges.contains(change.getString("id"))) {
				return change.toString();
			}
		}
		return new JSONObject().put("id", "null").put("actions", new JSONArray()).toString();
	}

	/** A successful acknowledgement also applies the change to the promoter's plan for later logins. */
	private void acknowledge(HttpExchange exchange, String id, String status) throws Exception {
		JSONObject promoter = promoterBy("changes.id", id);
		if (promoter == null || !"SUCCESS".equals(status)) {
			reply(exchange, 404, error("UNKNOWN_CHANGE"));
			return;
		}
		synchronized (data) {
			if (!acknowledgedChanges.contains(id)) {
				acknowledgedChanges.add(id);
				applyChange(promoter.getJSONObject("plan"), findById(promoter.getJSONArray("changes"), id));
			}
		}
		reply(exchange, 200, new JSONObject().put("id", id).put("status", "OK").toString());
	}

	private void applyChange(JSONObject plan, JSONObject change) throws Exception {
		JSONArray actions = change.getJSONArray("actions");
		for (int i = 0; i < actions.length(); i++) {
			JSONObject detail = actions.getJSONObject(i).getJSONObject("detail");
			boolean add = "ADD".equals(actions.getJSONObject(i).getString("action"));
			for (Iterator<String> keys = detail.keys(); keys.hasNext();) {
				String section = keys.next();
				JSONArray rows = detail.getJSONArray(section);
				JSONArray kept = new JSONArray();
				JSONArray current = plan.has(section) ? plan.optJSONArray(section)
						: data.getJSONObject("catalog").optJSONArray(section);
				for (int j = 0; current != null && j < current.length(); j++) {
					JSONObject row = current.getJSONObject(j);
					if (findById(rows, row.getString("id")) == null) {
						kept.put(row);
					}
				}
				for (int j = 0; add && j < rows.length(); j++) {
					kept.put(rows.get(j));
				}
				plan.put(section, kept);
			}
		}
	}

	private void receiveMessage(HttpExchange exchange, String message) throws Exception {
		if (message == null) {
			reply(exchange, 400, "Missing message");
			return;
		}
		new JSONObject(message);
		messages.add(message);
		reply(exchange, 204, null);
	}

	private void upload(HttpExchange exchange, Object file) throws IOException {
		if (!(file instanceof Part) || ((Part) file).fileName == null) {
			reply(exchange, 400, "ERROR");
			return;
		}
		Part part = (Part) file;
		String name = new File(part.fileName.replace('\\', '/')).getName();
		Files.write(new File(uploadDir, name).toPath(), part.content);
		uploadedFiles.add(name);
		reply(exchange, 200, "OK");
	}

	private String registerPush(JSONObject request) throws Exception {
		String userId = request.optString("userId");
		boolean valid = promoterBy("prom.id", userId) != null && !request.optString("registrationId").isEmpty();
		if (valid) {
			pushRegistrations.add(request.toString());
		}
		return new JSONObject().put("status", valid ? "OK" : "ERROR").toString();
	}

	/** The promoter's next-day stores whose "days" (ISO day of week, Monday = 1) hold the given day. */
	private void nextDay(HttpExchange exchange, String userName, String nextDay) throws Exception {
		JSONObject promoter = userName == null ? null : promoterBy("prom.usrn", userName);
		if (promoter == null || nextDay == null) {
			reply(exchange, 404, "[]");
			return;
		}
		int day = Instant.ofEpochMilli(Long.parseLong(nextDay)).atZone(ZoneId.systemDefault()).getDayOfWeek()
				.getValue();
		JSONArray stores = new JSONArray();
		JSONArray all = promoter.optJSONArray("nextDay");
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject store = new JSONObject(all.getJSONObject(i).toString());
			JSONArray days = (JSONArray) store.remove("days");
			for (int j = 0; days != null && j < days.length(); j++) {
				if (days.getInt(j) == day) {
					stores.put(store);
					break;
				}
			}
		}
		reply(exchange, 200, stores.toString());
	}

	/** The data's address nearest to "lat,lon". */
	private String geocode(String latlng) throws Exception {
		String[] point = latlng == null ? new String[0] : latlng.split(",");
		if (point.length != 2) {
			return new JSONObject().put("status", "INVALID_REQUEST").put("results", new JSONArray()).toString();
		}
		double lat = Double.parseDouble(point[0].trim());
		double lon = Double.parseDouble(point[1].trim());
		JSONObject nearest = null;
		double best = Double.MAX_VALUE;
		JSONArray addresses = data.optJSONArray("addresses");
		for (int i = 0; addresses != null && i < addresses.length(); i++) {
			JSONObject address = addresses.getJSONObject(i);
			double dLat = address.getDouble("lat") - lat;
			double dLon = (address.getDouble("lon") - lon) * Math.cos(Math.toRadians(lat));
			double distance = dLat * dLat + dLon * dLon;
			if (distance < best) {
				best = distance;
				nearest = address;
			}
		}
		JSONArray results = new JSONArray();
		if (nearest != null) {
			JSONObject location = new JSONObject().put("lat", nearest.getDouble("lat")).put("lng",
					nearest.getDouble("lon"));
			results.put(new JSONObject().put("formatted_address", nearest.getString("address")).put("geometry",
					new JSONObject().put("location", location)));
		}
		return new JSONObject().put("status", nearest != null ? "OK" : "ZERO_RESULTS").put("results", results)
				.toString();
	}

	// ---- data

	private static String error(String code) throws Exception {
		return new JSONObject().put("error", new JSONObject().put("code", code)).toString();
	}

	/** The promoter whose field (user, prom.id, prom.usrn, or changes.id for one of its changes) equals value. */
	private JSONObject promoterBy(String field, String value) throws Exception {
		JSONArray promoters = data.getJSONArray("promoters");
		for (int i = 0; i < promoters.length(); i++) {
			JSONObject promoter = promoters.getJSONObject(i);
			boolean match;
			if (field.equals("changes.id")) {
				JSONArray changes = promoter.optJSONArray("changes");
				match = changes != null && findById(changes, value) != null;
			} else if (field.startsWith("prom.")) {
				match = promoter.getJSONObject("prom").optString(field.substring(5)).equals(value);
			} else {
				match = promoter.optString(field).equals(value);
			}
			if (match) {
				return promoter;
			}
		}
		return null;
	}

	private static JSONObject findById(JSONArray rows, String id) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (row.optString("id").equals(id)) {
				return row;
			}
		}
		return null;
	}

	// ---- HTTP

	/** One multipart field: its file name (null for a plain value) and its bytes. */
	private static class Part {
		String fileName;
		byte[] content;
	}

	private static String str(Map<String, Object> params, String name) {
		Object value = params.get(name);
		if (value instanceof Part) {
			return new String(((Part) value).content, StandardCharsets.UTF_8);
		}
		return (String) value;
	}

	/** Query parameters, then those of a url-encoded or multipart form body. */
	private static Map<String, Object> params(HttpExchange exchange, byte[] body) throws IOException {
		Map<String, Object> params = new HashMap<String, Object>();
		decodeForm(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || body.length == 0) {
			return params;
		}
		if (type.startsWith("application/x-www-form-urlencoded")) {
			decodeForm(new String(body, StandardCharsets.US_ASCII), params);
		} else if (type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String section : text.split(java.util.regex.Pattern.quote(boundary))) {
				int split = section.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String headers = section.substring(0, split);
				String content = section.substring(split + 4);
				if (content.endsWith("\r\n")) {
					content = content.substring(0, content.length() - 2);
				}
				Part part = new Part();
				part.fileName = attribute(headers, "filename");
				part.content = content.getBytes(StandardCharsets.ISO_8859_1);
				params.put(attribute(headers, "name"), part);
			}
		}
		return params;
	}

	private static String attribute(String headers, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static void decodeForm(String form, Map<String, Object> params) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		if (text == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		String type = text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/plain";
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

package stub.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend (not the real server): the in-memory state it answers from.
 * Every record is a plain Map of String values (and nested lists and maps), kept in named tables:
 * users, tokens, cars, orders, conversations, messages, collections, comments, situations
 * (car-condition records), withdrawals, balanceLogs, feedback, mails. Reference data that an
 * operator would enter comes from data.json beside this folder. All access holds the lock on
 * {@link #tables}.
 */
public class State {
    public static final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Reference data from the data file. */
    public static Map<String, Object> ref;
    /** Uploaded files by the relative path the reply gave. */
    public static final Map<String, byte[]> uploads = new LinkedHashMap<>();
    static byte[] placeholder;
    static File dataFile;
    private static int nextId;

    static final String[] TABLES = {"users", "tokens", "cars", "orders", "conversations", "messages",
            "collections", "comments", "situations", "withdrawals", "balanceLogs", "feedback", "mails"};

    /** Loads the data file and puts the state back to what it describes. */
    @SuppressWarnings("unchecked")
    public static void reset() {
        synchronized (tables) {
            try {
                String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
                ref = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
                placeholder = Files.readAllBytes(new File(dataFile.getParentFile(), "placeholder.png").toPath());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + dataFile, e);
            }
            nextId = 100;
            uploads.clear();
            for (String t : TABLES) {
                tables.put(t, new ArrayList<Map<String, Object>>());
            }
            for (Map<String, Object> u : (List<Map<String, Object>>) ref.get("users")) {
                insert("users", new LinkedHashMap<>(u));
            }
            for (Map<String, Object> c : (List<Map<String, Object>>) ref.get("cars")) {
                Map<String, Object> car = new LinkedHashMap<>(c);
                car.put("ownerId", first("users", "account", c.get("ownerAccount")).get("id"));
                insert("cars", car);
            }
        }
    }

    public static List<Map<String, Object>> table(String name) {
        return tables.get(name);
    }

    /** Gives the record an id (unless it has one) and a creation time, and adds it. */
    public static Map<String, Object> insert(String table, Map<String, Object> rec) {
        if (rec.get("id") == null || "".equals(rec.get("id"))) {
            rec.put("id", "" + (nextId++));
        }
        if (!rec.containsKey("createTime")) {
            rec.put("createTime", now());
        }
        tables.get(table).add(rec);
        return rec;
    }

    public static Map<String, Object> find(String table, Object id) {
        return first(table, "id", id);
    }

    public static Map<String, Object> first(String table, String key, Object value) {
        for (Map<String, Object> r : tables.get(table)) {
            if (value != null && value.equals(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    public static List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : tables.get(table)) {
            if (value != null && value.equals(r.get(key))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A new token for the user; it stays live until the server restarts. */
    public static String issueToken(Map<String, Object> user) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", UUID.randomUUID().toString().replace("-", ""));
        t.put("userId", user.get("id"));
        insert("tokens", t);
        return (String) t.get("token");
    }

    /** The user a live token belongs to, or null. */
    public static Map<String, Object> userOf(String token) {
        Map<String, Object> t = first("tokens", "token", token);
        return t == null ? null : find("users", t.get("userId"));
    }

    /** Keeps an uploaded file and gives the relative path it is served back at. */
    public static String keepUpload(String fileName, byte[] bytes) {
        String name = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploadFile/" + (nextId++) + "_" + name;
        uploads.put(path, bytes);
        return path;
    }

    /** The bytes served for a GET of a relative path: an upload, or the placeholder for reference pictures. */
    static byte[] file(String path) {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        return path.startsWith("ref/") ? placeholder : null;
    }

    // ---- helpers shared by the handlers ----

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Parses "yyyy-MM-dd HH:mm[:ss]" or "yyyy-M-d"; null when it is none of them. */
    public static Date date(Object text) {
        String s = text == null ? "" : ("" + text).trim();
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-M-d"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f);
                format.setLenient(false);
                return format.parse(s);
            } catch (ParseException e) {
                // next form
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm" from the app becomes "yyyy-MM-dd HH:mm:ss". */
    public static String fullTime(String text) {
        Date d = date(text);
        return d == null ? text : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    public static double num(Object text) {
        try {
            return Double.parseDouble(("" + text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String money(double value) {
        return String.format("%.2f", value);
    }

    public static String str(Object o) {
        return o == null ? "" : "" + o;
    }

    /** A new record holding the named fields of another (missing ones as ""). */
    public static Map<String, Object> pick(Map<String, ?> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, str(from.get(k)));
        }
        return out;
    }
}

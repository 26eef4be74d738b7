package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (not the real server): one request, with its parameters (query,
 * form or multipart), its uploaded files, the user of its token, and the reply helpers that build
 * {"resultState", "msg", "data"}.
 */
public class Call {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded file parts in the order they came: name, file name, bytes. */
    public final List<Object[]> files = new ArrayList<>();
    /** The request's token header, and the user it belongs to while it is live (else null). */
    public final String token;
    public final Map<String, Object> user;

    Call(HttpExchange ex, String path) throws IOException {
        this.path = path;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            // the app joins GET parameters unencoded; OkHttp escapes what a URL can't hold, so '+' stays '+'
            parseForm(query.replace("+", "%2B"));
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        token = ex.getRequestHeaders().getFirst("token");
        user = State.userOf(token);
    }

    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    // ---- replies ----

    public static Map<String, Object> reply(String state, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("resultState", state);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    public static Map<String, Object> ok(Object data) {
        return reply("1", "操作成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return reply("2", msg, null);
    }

    /** One page of rows as {"otherData":{"total":pages},"data":[...]}, from draw (page, from 1) and length. */
    public Map<String, Object> page(List<? extends Object> rows) {
        int length = Math.max(1, (int) State.num(params.containsKey("length") ? p("length") : "10"));
        int draw = Math.max(1, (int) State.num(params.containsKey("draw") ? p("draw") : "1"));
        int from = Math.min(rows.size(), (draw - 1) * length);
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("total", (rows.size() + length - 1) / length);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otherData", other);
        data.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + length))));
        return ok(data);
    }

    // ---- parsing ----

    private void parseForm(String text) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.add(new Object[]{name, fileName, content});
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

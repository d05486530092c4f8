/*
 * Turns one HttpExchange into the method, path, lower-cased headers (first value of each only),
 * parameters and uploaded files. Parameters are read from the raw query first and then from an
 * url-encoded or multipart body, so a body value replaces a query value of the same name. user()
 * looks the token up in the server's state and rejects it when a non-empty uid names another id;
 * requireUser() and claimedUser() build on that.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: one parsed request. Parameters
 * come from the query string (how the app sends them), an url-encoded form body or the text
 * parts of a multipart body; file parts are kept as {@link Upload}s. The user is found from the
 * uid/token parameters, else from the hh_uid/hh_token headers.
 */
public class Request {

    /** A file part of a multipart body. */
    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Header names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    private final ShopServer server;

    Request(ShopServer server, String method, String path) {
        this.server = server;
        this.method = method;
        this.path = path;
    }

    static Request parse(ShopServer server, HttpExchange ex) throws IOException {
        Request req = new Request(server, ex.getRequestMethod(), ex.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
        }
        req.readForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = req.header("content-type");
        if (body.length > 0 && type != null) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.readForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                int semi = boundary.indexOf(';');
                req.readMultipart(body, semi < 0 ? boundary : boundary.substring(0, semi));
            }
        }
        return req;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Query/form value, which the app's code uses for flags like hasCoupon=true. */
    public boolean boolParam(String name) {
        String v = params.get(name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The uid parameter, else the hh_uid header; "" if none. */
    public String uid() {
        String v = param("uid", header("hh_uid"));
        return v == null ? "" : v.trim();
    }

    /** The token parameter, else the hh_token header; "" if none. */
    public String token() {
        String v = param("token", header("hh_token"));
        return v == null ? "" : v.trim();
    }

    /** The signed-in user: the token is known and belongs to the given uid (if one is given). */
    public ShopState.User user() {
        ShopState.User u = server.state().byToken(token());
        if (u == null || (!uid().isEmpty() && !uid().equals(String.valueOf(u.id)))) {
            return null;
        }
        return u;
    }

    /** The signed-in user, or a 1001 refusal. */
    public ShopState.User requireUser() {
        ShopState.User u = user();
        if (u == null) {
            throw new ShopError(ShopError.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user named by the uid alone (public paths that send uid without token), or null. */
    public ShopState.User claimedUser() {
        ShopState.User u = user();
        return u != null ? u : server.state().byUid(uid());
    }

    private void readForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headValue(head, "name");
            String filename = headValue(head, "filename");
            if (name != null) {
                if (filename != null) {
                    String type = null;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    files.put(name, new Upload(filename, type, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headValue(String head, String key) {
        String marker = "; " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int s = i + marker.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

package shopserver;

/**
 * Stand-in for the app's shop server, which can't be had here: one answer. Normally the JSON
 * envelope {"code","msg","data"}; {@link #raw} answers a bare JSON object (third-party APIs such
 * as WeChat's, which the app parses whole), {@link #page} an HTML page, {@link #file} a file's bytes.
 */
public class Reply {

    public static final int OK = 2000;

    public final int code;
    public final String msg;
    public final Object data;
    /** Set for raw JSON, HTML or file answers: the body is then written as it is. */
    public final Object body;
    public final String contentType;

    private Reply(int code, String msg, Object data, Object body, String contentType) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "请求成功", data, null, null);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(OK, msg, data, null, null);
    }

    /** Any code, e.g. 2002 "no result, here are suggestions" with data. */
    public static Reply of(int code, String msg, Object data) {
        return new Reply(code, msg, data, null, null);
    }

    /** The object itself as the whole JSON body, without envelope. */
    public static Reply raw(Object body) {
        return new Reply(0, null, null, body, "application/json; charset=utf-8");
    }

    /** An HTML page. */
    public static Reply page(String html) {
        return new Reply(0, null, null, html, "text/html; charset=utf-8");
    }

    /** A file's bytes, of that content type. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(0, null, null, bytes, contentType);
    }
}

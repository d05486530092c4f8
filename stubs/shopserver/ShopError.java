package shopserver;

/**
 * Stand-in for the app's shop server, which can't be had here: a refusal carrying the code and
 * the message the server answers with ({"code":code,"msg":msg,"data":null}).
 */
public class ShopError extends RuntimeException {

    /** Input refused (wrong code, unknown invite code...). */
    public static final int REFUSED = 4000;
    /** Token unknown or missing on an "/auth/" path; the app then goes back to login. */
    public static final int NOT_LOGGED_IN = 1001;

    public final int code;

    public ShopError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** Refusal of the input with code 4000. */
    public static ShopError refuse(String msg) {
        return new ShopError(REFUSED, msg);
    }
}

package shopserver;

/**
 * Stand-in for the app's shop server, which can't be had here: one endpoint. The handler gets the
 * parsed request and returns the "data" of the answer (answered with code 2000), or a
 * {@link Reply} to choose code and message itself; it throws {@link ShopError} to refuse.
 */
public interface Route {

    Object handle(Request req) throws Exception;
}

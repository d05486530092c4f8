/*
 * Runs the feedback request through the app's data layer against a JDK HttpServer on a free
 * loopback port, whose one handler answers every path with the status and body the test set and
 * keeps the raw query. The server's address reaches the app through the system property that
 * ApiServiceGenerator names. The test object is itself the FeedBackView given to FeedBackPresent,
 * so the view callbacks fill fields it can assert on. It also subscribes to EventBus to catch
 * ToLoginEvent. send resets those fields, fires one request and pumps the main looper until a
 * callback lands or ten seconds pass.
 */
package com.pribevan.www.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pribevan.www.data.net.ApiServiceGenerator;
import com.pribevan.www.event.ToLoginEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FeedBackModel;
import com.pribevan.www.present.FeedBackPresent;
import com.pribevan.www.view.FeedBackView;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The app's data layer (presenter, DataRepository, the Retrofit service, DefaultObserver) against a small HTTP
 * server on this machine that answers what each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest implements FeedBackView {

    /**
     * Read when the test object is built, before startServer replaces it, so stopServer can put
     * the earlier value back.
     */
    private final String closed = System.getProperty(ApiServiceGenerator.SERVER_PROPERTY);
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads status and body and writes query while
     * the test thread does the opposite.
     */
    private volatile int status;
    private volatile String body;
    private volatile String query;
    private FeedBackModel success;
    private String failure;
    /**
     * Counts callbacks of either kind, so a test can see an answer reached the view once and not
     * twice.
     */
    private int answers;
    private ToLoginEvent toLogin;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on "/" catches whatever path the service calls.
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiServiceGenerator.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // Registered here and unregistered in stopServer, so onToLogin only hears events during a
        // test.
        EventBus.getDefault().register(this);
        // Stored before any request, so the call has a uid and token to send.
        SharedPreferencesManager.putAccountUid("10001");
        SharedPreferencesManager.putToken("token");
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        System.setProperty(ApiServiceGenerator.SERVER_PROPERTY, closed);
    }

    @Subscribe
    public void onToLogin(ToLoginEvent event) {
        toLogin = event;
    }

    @Override
    public void getFeedBackSuccess(FeedBackModel data, String msg, int code) {
        success = data;
        answers++;
    }

    @Override
    public void getFeedBackFail(String msg) {
        failure = msg;
        answers++;
    }

    private void send(int status, String body) {
        success = null;
        failure = null;
        answers = 0;
        // Set before the request starts, because the handler thread reads them when the answer is
        // due.
        this.status = status;
        this.body = body;
        // The content "好用" percent-encodes in UTF-8 to %E5%A5%BD%E7%94%A8, which the first test
        // expects in the query.
        new FeedBackPresent(this).getFeedBack("好用");
        long deadline = System.currentTimeMillis() + 10000;
        // The loop ends at the first callback, so answers counts what arrived by then; after ten
        // seconds it returns with both still null and the test's assertions fail.
        while (success == null && failure == null && System.currentTimeMillis() < deadline) {
            // Callbacks are posted to the main looper, which only runs when idled; the short sleep
            // gives the network thread time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void successCodeReachesTheViewWithTheParsedModelAndTheRequestKeepsItsParameters() {
        send(200, "{\"code\":2000,\"msg\":\"ok\",\"data\":{\"id\":7}}");
        assertNotNull(success);
        assertNull(failure);
        // Cutting from "content=" and splitting on "&" isolates that one parameter wherever it
        // sits in the query.
        assertEquals("content=%E5%A5%BD%E7%94%A8", query.substring(query.indexOf("content=")).split("&")[0]);
    }

    @Test
    public void otherCodeGivesTheServersMessage() {
        send(200, "{\"code\":4000,\"msg\":\"内容不能为空\",\"data\":null}");
        assertNull(success);
        assertEquals("内容不能为空", failure);
        // Code 4000 only fails; it posts no login event.
        assertNull(toLogin);
    }

    @Test
    public void code1001AlsoPostsToLoginEvent() {
        send(200, "{\"code\":1001,\"msg\":\"请重新登录\"}");
        assertNotNull(toLogin);
        assertEquals("请重新登录", toLogin.getMsg());
    }

    @Test
    public void http500GivesTheCodesOwnMessage() {
        send(500, "oops");
        // The body "oops" is ignored: for HTTP 500 the message comes from the status code.
        assertEquals("服务器请求失败，请刷新重试~", failure);
    }

    /** Data that can't be read, an answer that isn't JSON and an HTTP error with its body each reach the view once. */
    @Test
    public void unreadableAnswersAndHttpErrorsFailOnce() {
        // data is an array where an object is expected, which gives the parse-failure message.
        send(200, "{\"code\":2000,\"msg\":\"ok\",\"data\":[7]}");
        assertEquals("数据解析异常", failure);
        // answers is reset on each send, so 1 holds per answer.
        assertEquals(1, answers);
        send(200, "<html>busy</html>");
        assertNotNull(failure);
        assertEquals(1, answers);
        send(400, "{\"message\":\"内容太长\",\"statusCode\":400}");
        // For an HTTP error with a JSON body, its message and statusCode are joined as
        // message「code」.
        assertEquals("内容太长「400」", failure);
        assertEquals(1, answers);
    }
}

/*
 * Tests the message tab of MainActivity: list order, unread dots and the tab-bar badge, marking
 * messages read one at a time or all at once, the empty state for an unregistered account, and two
 * web-view screens. setUp signs in, adds a friend whose parentId is the user, and adds an
 * unsettled self-purchase income; the messages asserted come from these facts. Helpers reach the
 * tab through its MainMessageFragment, because the home tab has views with the same ids, and reach
 * rows through RecyclerView view holders. The h1200dp qualifier makes the screen tall enough for
 * every row to be bound. js() calls the page bridge's methods by reflection, as page script would.
 */
package com.pribevan.www.messages;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.MyOrderActivity;
import com.pribevan.www.activity.MyTeamActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_CustomerActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.fragment.MainMessageFragment;
import com.pribevan.www.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The message tab with its unread badge, opening and marking messages read, the help
 * centre and the customer-service pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessagesTest {

    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server);
        // what the server has to tell: a friend joined the team, then an own order was paid
        ShopState.User friend = server.state().create("friend-device");
        // Setting parentId to the user's id is what places the friend in the user's team.
        friend.parentId = user.id;
        friend.nickname = "小明";
        // The last argument is false, so the income is unsettled. markAllRead later sets it to
        // settled to produce a new message.
        user.incomes.add(new ShopState.Income(System.currentTimeMillis(), ShopState.Income.SELF, new BigDecimal("3.5"), false));
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private static View badge(MainActivity main) {
        // The badge is the second child of the third tab-bar item, which is the message tab.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(2)).getChildAt(1);
    }

    /** The message tab's page (the home tab has views of the same ids). */
    private static View tab(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainMessageFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no message tab");
    }

    private static MainActivity messageTab() {
        MainActivity main = start(MainActivity.class);
        // Taps the third tab-bar item, which opens the message tab.
        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(2));
        // a tall screen shows every row
        idleUntil(() -> texts(tab(main)).contains("新手教程提醒"));
        // screens the start asked for (the home tab's pop-up) are not this test's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static View row(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns a holder only for a bound row, which is why the
        // tall-screen qualifier matters here.
        return ((RecyclerView) tab(main).findViewById(R.id.rv_message)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static WebView webView(View view) {
        // Searches depth-first and returns the first WebView found in child order, or null if
        // there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What page script does: calls a method of the screen's "android" object. */
    private static void js(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Invokes the first declared method whose name and argument count match. setAccessible
        // allows calling a method that is not public.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no " + method);
    }

    @Test
    public void messageListWithUnreadBadge() {
        MainActivity main = messageTab();
        String shown = texts(tab(main));
        // newest first, each with its unread dot
        assertTrue(shown, shown.indexOf("自购订单奖励提醒") < shown.indexOf("好友注册提醒")
                && shown.indexOf("好友注册提醒") < shown.indexOf("新手教程提醒"));
        assertTrue(shown, shown.contains("您的订单已付款，预估收益¥3.50。"));
        assertTrue(shown, shown.contains("您邀请的好友小明已注册成功"));
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.tv_noreadpoint).getVisibility());
        assertEquals(View.VISIBLE, badge(main).getVisibility());
    }

    @Test
    public void openMessagesMarksThemReadAndJumps() {
        MainActivity main = messageTab();
        tap(row(main, 0));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.tv_noreadpoint).getVisibility());
        tap(row(main, 1));
        assertEquals(MyTeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The badge stays visible because the tutorial message is still unread.
        assertEquals(View.VISIBLE, badge(main).getVisibility());

        // the last unread one clears the badge
        tap(row(main, 2));
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewTitleBarActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals("新手教程", tutorial.getStringExtra("pageType"));
        // The badge clears only after the server has answered the read call, hence the wait.
        idleUntil(() -> badge(main).getVisibility() == View.GONE);

        // the server keeps them read
        MainActivity again = messageTab();
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.tv_noreadpoint).getVisibility());
        assertEquals(View.GONE, badge(again).getVisibility());
    }

    @Test
    public void markAllRead() {
        MainActivity main = messageTab();
        tap(tab(main).findViewById(R.id.tv_allread));
        idleUntil(() -> badge(main).getVisibility() == View.GONE);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(main, i).findViewById(R.id.tv_noreadpoint).getVisibility());
        }
        // a new fact brings a new unread message
        user.incomes.get(0).settled = true;
        MainActivity again = messageTab();
        assertTrue(texts(row(again, 0)).contains("自购订单已结算提醒"));
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.tv_noreadpoint).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.tv_noreadpoint).getVisibility());
    }

    @Test
    public void unregisteredAccountShowsNoMessages() {
        SharedPreferencesManager.putUnregisterUid(user.id + "");
        MainActivity main = start(MainActivity.class);
        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(2));
        // No wait is needed before reading the text, because the empty message is already shown at
        // this point.
        assertTrue(texts(tab(main)).contains("您还未收到任何消息哦~"));
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    @Test
    public void helpCentreAndChat() throws Exception {
        MainActivity main = messageTab();
        tap(tab(main).findViewById(R.id.tv_gorequest));
        Activity help = next(main);
        assertTrue(texts(help).contains("帮助中心"));
        WebView web = webView(help.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The help page's URL carries the user's token and id as query parameters.
        assertEquals(server.url() + "/v3/pub/H5/helpC?token=" + user.token + "&uid=" + user.id, url);

        // the help desk can't be reached: its login fails and no chat opens
        js(web, "HH_ToContactIm", url);
        settle(200);
        assertNull(shadowOf(help).getNextStartedActivity());
    }

    @Test
    public void customerServicePage() throws Exception {
        // The screen is started directly, with no tab tap, and it still builds its URL from the
        // signed-in user.
        WebViewNoTitleBar_CustomerActivity page = start(WebViewNoTitleBar_CustomerActivity.class);
        WebView web = webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/index.html#/pages/index/app_login?token=" + user.token + "&uid=" + user.id, url);
        // The page's close call finishes the screen.
        js(web, "hh_close");
        assertTrue(page.isFinishing());
    }
}

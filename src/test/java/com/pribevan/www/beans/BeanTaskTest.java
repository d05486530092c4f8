/*
 * Robolectric tests that open MainActivity on its bean tab (selposition 1), wait until the task
 * list and the seven-day sign calendar are both filled, then tap through sign-in, the reminder
 * switch, the tasks, the bean log and the lottery. Each test gets a fresh ShopServer and signed-in
 * user from setUp, and the server is stopped in tearDown. Checks cover both the screen and the
 * server's ShopState.User. Some tests change the server behind the screen's back through call(),
 * using auth() for the uid and token query.
 */
package com.pribevan.www.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.BindMobileActivity;
import com.pribevan.www.activity.JindouinfoActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WinnLogActivity;
import com.pribevan.www.fragment.MainTaskFragment;
import com.pribevan.www.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The 金豆 tab (MainTaskFragment) against the server's stand-in: balance, sign-in
 * calendar and tasks, the daily sign-in, its reminder switch, the reward video and the other tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BeanTaskTest {

    private ShopServer server;
    private ShopState.User user;
    /**
     * Both main and tab are set by startOnBeanTab, which taskRow and text need to have run first.
     */
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        user = TestApp.signIn(server);
    }

    @After
    public void tearDown() {
        TestApp.stopServer(server);
    }

    /** A new user signed in, with the opening beans the stand-in's setting shop.beans gives. */
    static ShopState.User signIn(ShopServer server, int beans) {
        // The property is set only around this one sign-in, so only the user created here gets
        // these opening beans. The finally block clears it even if sign-in throws, so later users
        // in the same JVM start with the default.
        System.setProperty("shop.beans", String.valueOf(beans));
        try {
            return TestApp.signIn(server);
        } finally {
            System.clearProperty("shop.beans");
        }
    }

    /** The app started on its 金豆 tab, once both of the tab's answers are shown. */
    static View openBeanTab(MainActivity main) {
        // If several MainTaskFragment instances are attached, the last one found is used. The tab
        // must already be attached, otherwise task stays null and getView fails.
        Fragment task = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTaskFragment) {
                task = f;
            }
        }
        View view = task.getView();
        ViewGroup tasks = view.findViewById(R.id.rv_task);
        ViewGroup days = view.findViewById(R.id.rv_sign);
        // More than one task row and exactly seven day cells mean both server answers have been
        // rendered. Waiting on only one of them would let assertions race the other.
        TestApp.idleUntil(() -> tasks.getChildCount() > 1 && days.getChildCount() == 7);
        return view;
    }

    private void startOnBeanTab() {
        // selposition 1 makes MainActivity open on the bean tab rather than home.
        main = TestApp.start(MainActivity.class, new Intent().putExtra("selposition", 1));
        tab = openBeanTab(main);
    }

    static void click(View view) {
        view.performClick();
        // Gives the tap's follow-up work, such as a request and its toast, time to run before the
        // caller asserts.
        TestApp.settle(300);
    }

    /** The row of the task list whose title is given. */
    private View taskRow(String title) {
        // Only rows currently attached to rv_task are searched, so a row laid out off screen would
        // not be found. The tall w360dp-h2400dp qualifier leaves room for every row.
        ViewGroup list = tab.findViewById(R.id.rv_task);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.tv_title);
            // The title must match exactly. A row without tv_title, such as a header, is skipped.
            if (t != null && title.contentEquals(t.getText())) {
                return row;
            }
        }
        throw new AssertionError("no task " + title);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, checking the view itself before its children, so the first match in layout
     * order is returned, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A request to the server's stand-in made outside the app (another device, the lottery web page). */
    public static String call(ShopServer server, String method, String pathAndQuery) {
        try {
            // HttpURLConnection's getInputStream throws on an error status. That exception, like
            // any other, becomes an AssertionError so the test fails at this call.
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
            http.setRequestMethod(method);
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String auth(ShopState.User user) {
        // Gives a query fragment for the caller to place after "?" or "&", as in the sign-in and
        // exchange calls.
        return "uid=" + user.id + "&token=" + user.token;
    }

    @Test
    public void beanTabShowsBalanceSignCalendarAndTasks() {
        // Replaces the user from setUp with one holding 1234 beans, which tv_integral must show
        // verbatim.
        user = signIn(server, 1234);
        startOnBeanTab();

        assertEquals("1234", text(R.id.tv_integral));
        String shown = TestApp.texts(tab);
        assertTrue(shown, shown.contains("第1天\n5\n第2天\n10\n第3天\n"));
        assertTrue(shown, shown.contains("每日签到\n+\n5~50\n金豆\n连续签到奖励更多\n去签到"));
        assertTrue(shown, shown.contains("看视频领金豆"));
        // The sign button stays visible because this user has not signed in today.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.img_signnow).getVisibility());
    }

    @Test
    public void dailySignInAddsBeansOnceAndShowsTheStreak() {
        startOnBeanTab();
        click(tab.findViewById(R.id.img_signnow));
        // Waits for 0 opening beans plus the 5 that day one of the calendar shows.
        TestApp.idleUntil(() -> "5".equals(text(R.id.tv_integral)));

        assertEquals("签到成功，获得5金豆", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到1天", text(R.id.tv_signdays));
        assertEquals(View.GONE, tab.findViewById(R.id.img_signnow).getVisibility());
        assertEquals(5, user.beans);
        // the sign-in task is done now: tapping it asks nothing more
        click(taskRow("每日签到"));
        // A second tap on the finished sign-in row must leave the server balance at 5.
        assertEquals(5, user.beans);
        assertTrue(TestApp.texts(taskRow("每日签到")).contains("已签到"));
    }

    @Test
    public void signInAlreadyDoneElsewhereTodayIsRefused() {
        startOnBeanTab();
        // signed in on another device after this screen loaded
        call(server, "POST", "/v3/auth/Integral/userSignIn?" + auth(user));
        click(tab.findViewById(R.id.img_signnow));

        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        // The balance is 5 from the outside sign-in alone; the refused tap adds nothing, so it is
        // not 10.
        assertEquals(5, user.beans);
    }

    @Test
    public void signReminderSwitchIsStoredOnTheServer() {
        startOnBeanTab();
        CheckBox reminder = tab.findViewById(R.id.checkbox_sign);
        assertTrue(reminder.isChecked());

        // the switch ignores a tap within 500 ms of the last quick-click check; the clock moves only when told
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Marked pressed, as a finger's tap leaves it, so the change is taken as the user's and
        // not as a programmatic one.
        reminder.setPressed(true);
        click(reminder);
        // The local preference turning "0" marks the end of the round trip, after which the
        // server's copy must match.
        TestApp.idleUntil(() -> "0".equals(SharedPreferencesManager.getPushSign()));
        assertEquals("0", user.signInPush);
        assertFalse(reminder.isChecked());
    }

    @Test
    public void rewardVideoWithNoAdShowsTheFailureAndGivesNothing() {
        startOnBeanTab();
        click(taskRow("看视频领金豆"));

        // No ad can load under Robolectric, so the reward path ends in the failure toast with the
        // balance untouched.
        assertEquals("广告播放失败，请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.beans);
    }

    @Test
    public void tasksOpenTheirScreensAndDoneOnesLeaveTheList() {
        startOnBeanTab();
        click(taskRow("绑定手机号"));
        // getNextStartedActivity consumes this intent, so the following TestApp.next sees only the
        // invite screen.
        assertEquals(BindMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(taskRow("邀请好友"));
        Activity invite = TestApp.next(main);
        assertTrue(invite instanceof WebViewNoTitleBarNewActivity);
        assertEquals("邀请好友", invite.getIntent().getStringExtra("pageType"));

        // Once the server user has a phone number, a fresh start of the tab must drop the
        // bind-phone task.
        user.phone = "13800138000";
        main = TestApp.start(MainActivity.class, new Intent().putExtra("selposition", 1));
        tab = openBeanTab(main);
        assertFalse(TestApp.texts(tab).contains("绑定手机号"));
    }

    @Test
    public void beanLogListsWhatChangedTheBalance() {
        user = signIn(server, 400);
        // 400 + 5 from signing in, then the exchange of goods 101 takes 300.
        call(server, "POST", "/v3/auth/Integral/userSignIn?" + auth(user));
        call(server, "POST", "/v3/auth/Integral/integralTljGoods?id=101&" + auth(user));
        startOnBeanTab();
        click(tab.findViewById(R.id.tv_integralinfo));
        Activity log = TestApp.next(main);
        assertTrue(log instanceof JindouinfoActivity);

        TestApp.idleUntil(() -> TestApp.texts(log).contains("签到奖励"));
        String shown = TestApp.texts(log);
        assertTrue(shown, shown.contains("兑换0元购：手机钢化膜全屏覆盖2片装\n"));
        assertTrue(shown, shown.contains("-300\n"));
        // The exchange, made after the sign-in, must be listed above it.
        assertTrue(shown, shown.indexOf("-300") < shown.indexOf("签到奖励"));
        assertTrue(shown, shown.contains("签到奖励\n") && shown.contains("+5\n"));
    }

    @Test
    public void lotteryPageDrawsWithBeansAndThePrizeLogListsTheWins() {
        user = signIn(server, 1000);
        startOnBeanTab();
        click(tab.findViewById(R.id.img_choujiang));
        Activity lottery = TestApp.next(main);
        assertTrue(lottery instanceof WebViewNoTitleBarNewActivity);
        // Opening the lottery records exactly one draw_button_page click on the server.
        assertEquals(1, (int) server.state().clicks.get("draw_button_page"));
        WebView web = find(lottery.findViewById(R.id.ll_webview), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/v2/pub/h5/BeanLottery?token=" + user.token + "&uid=" + user.id, url);

        // the page as the web view gets it from the server, then its draw button (a form posting to the page)
        String page = call(server, "GET", url.substring(url.indexOf("/v2/")));
        assertTrue(page, page.contains("我的金豆：<b id=\"beans\">1000</b>") && page.contains("立即抽奖"));
        String result = "";
        // A draw need not win, so posts repeat until the page reports a prize. Every draw goes
        // through the server, so user.beans reflects all of them.
        while (!result.contains("恭喜获得")) {
            result = call(server, "POST", url.substring(url.indexOf("/v2/")));
        }
        assertTrue(result, result.contains("<b id=\"beans\">" + user.beans + "</b>"));

        click(lottery.findViewById(R.id.tv_zjlog));
        Activity prizes = TestApp.next(lottery);
        assertTrue(prizes instanceof WinnLogActivity);
        // Skips the four characters of the win phrase and takes the text up to the next </p> as
        // the prize name.
        String won = result.substring(result.indexOf("恭喜获得") + 4, result.indexOf("</p>", result.indexOf("恭喜获得")));
        // The prize log must list that prize as a line of its own.
        TestApp.idleUntil(() -> TestApp.texts(prizes).contains(won + "\n"));
    }
}

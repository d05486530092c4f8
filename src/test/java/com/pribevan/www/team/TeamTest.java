package com.pribevan.www.team;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevan.www.R;
import com.pribevan.www.activity.MyOrderActivity;
import com.pribevan.www.activity.MyRuZhangActivity;
import com.pribevan.www.data.net.ApiServiceGenerator;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Predicate;

import shopserver.AccountApi;
import shopserver.ShopServer;
import shopserver.ShopState;
import shopserver.TeamApi;

/**
 * My orders, my team, my team's orders, the orders being credited and retrieving a missing order,
 * with the lists' filters and pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TeamTest {

    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() {
        PreferencesUtil.getInstance("");
        server = startServer();
        user = signIn(server);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(50);
    }

    /** Taps an entry of the Me tab's common functions (0 我的订单, 1 我的团队, 2 团队订单). */
    private static Activity fromMeTab(int entry) {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("selposition", 3));
        RecyclerView common = main.findViewById(R.id.rv_common);
        common.findViewHolderForAdapterPosition(entry).itemView.performClick();
        settle(50);
        return next(main);
    }

    /** Rows of the list, 0 while it shows its empty view. */
    private static int rows(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        int count = adapter.getItemCount();
        return count == 1 && adapter.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW ? 0 : count;
    }

    /** How many of the server's orders match. */
    private long orders(Predicate<TeamApi.Order> which) {
        return TeamApi.of(server).orders.stream().filter(which).count();
    }

    /** The Me tab's 我的订单 shows a page of the orders; status and platform filter them, load-more pages on. */
    @Test
    public void myOrdersFromTheMeTab() throws Exception {
        Activity list = fromMeTab(0);
        idleUntil(() -> rows(list, R.id.rv_order) == TeamApi.PAGE_SIZE);
        long mine = orders(o -> o.buyer == user.id);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        // what pulling the list up hands to the screen
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        idleUntil(() -> rows(list, R.id.rv_order) == mine);

        click(list, R.id.tv_shixiao);
        long invalid = orders(o -> o.buyer == user.id && o.status() == 13);
        idleUntil(() -> rows(list, R.id.rv_order) == invalid);
        click(list, R.id.img_platwm);
        long invalidTakeaway = orders(o -> o.buyer == user.id && o.status() == 13 && (o.platform == 3 || o.platform == 4));
        idleUntil(() -> rows(list, R.id.rv_order) == invalidTakeaway);
    }

    /** The Me tab's 我的团队: the count, what the team brought in, the fans ranked, one not yet active. */
    @Test
    public void myTeamFromTheMeTab() {
        Activity team = fromMeTab(1);
        idleUntil(() -> rows(team, R.id.rv_team) > 0);
        assertEquals(String.valueOf(server.state().team(user).size()), ((TextView) team.findViewById(R.id.tv_invitenum)).getText().toString());
        assertEquals(AccountApi.money(AccountApi.sum(user, ShopState.Income.TEAM, null, 0, Long.MAX_VALUE)),
                ((TextView) team.findViewById(R.id.tv_pronum)).getText().toString());
        String shown = texts(team);
        assertTrue(shown.contains("贡献¥"));
        assertTrue(shown.indexOf("未激活") > shown.lastIndexOf("贡献¥"));
    }

    /** The Me tab's 团队订单 shows the fans' orders; 入账中 keeps those still being credited. */
    @Test
    public void teamOrdersFromTheMeTab() {
        Activity list = fromMeTab(2);
        idleUntil(() -> rows(list, R.id.rv_order) > 0);
        assertEquals(Math.min(orders(o -> o.parent == user.id), TeamApi.PAGE_SIZE), rows(list, R.id.rv_order));
        ShopState.User newestBuyer = server.state().byUid(String.valueOf(TeamApi.of(server).orders.stream()
                .filter(o -> o.parent == user.id).max((a, b) -> Long.compare(a.time, b.time)).get().buyer));
        assertTrue(texts(list).contains(newestBuyer.nickname + "\n"));

        click(list, R.id.tv_ruzhang);
        long paid = orders(o -> o.parent == user.id && o.status() == 12);
        // the tabs' own labels are shown once each
        idleUntil(() -> rows(list, R.id.rv_order) == Math.min(paid, TeamApi.PAGE_SIZE)
                && texts(list).split("已到账").length == 2 && texts(list).split("入账中").length == paid + 2);
    }

    /** Nothing in the app starts it: own and team orders still being credited, one tab each. */
    @Test
    public void ordersBeingCredited() {
        Activity list = start(MyRuZhangActivity.class);
        idleUntil(() -> rows(list, R.id.rv_myorder) > 0);
        assertEquals(orders(o -> o.buyer == user.id && o.status() == 12), rows(list, R.id.rv_myorder));
        click(list, R.id.tv_myteamorder);
        long team = orders(o -> o.parent == user.id && o.status() == 12);
        idleUntil(() -> rows(list, R.id.rv_myteamorder) == team);
    }

    /** The orders screen's 订单找回 page asks for a number; a mistaken one isn't found, a real one joins the orders. */
    @Test
    public void missingOrderIsRetrieved() throws Exception {
        Activity orders = start(MyOrderActivity.class);
        click(orders, R.id.rl_orderfound);
        Activity search = next(orders);
        assertTrue(load(search).contains("android.HH_ToSearch"));

        js(search, "HH_ToSearch", "12345");
        assertTrue(load(next(search)).contains("未查询到该订单"));
        js(search, "HH_ToSearch", "3100000000000000001");
        Activity found = next(search);
        assertTrue(load(found).contains("找回成功"));
        assertEquals(1, orders(o -> o.buyer == user.id && o.tradeId.equals("3100000000000000001") && o.status() == 12));

        js(found, "HH_ToBackConfirm");
        Activity again = next(found);
        idleUntil(() -> texts(again).contains("订单编号: 3100000000000000001"));
    }

    /** The page the screen's web view loads, fetched from the server as the web view would. */
    private static String load(Activity screen) throws Exception {
        String url = shadowOf(webView(screen)).getLastLoadedUrl();
        try (InputStream in = new URL(ApiServiceGenerator.redirect(url)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's script does: calls the screen's "android" object. */
    private static void js(Activity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView(screen)).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        settle(50);
    }

    private static WebView webView(Activity screen) {
        ViewGroup parent = screen.findViewById(R.id.ll_webview);
        while (!(parent.getChildAt(0) instanceof WebView)) {
            parent = (ViewGroup) parent.getChildAt(0);
        }
        return (WebView) parent.getChildAt(0);
    }
}

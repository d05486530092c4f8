package com.pribevan.www.beans;

import static com.pribevan.www.beans.BeanTaskTest.click;
import static com.pribevan.www.beans.BeanTaskTest.auth;
import static com.pribevan.www.beans.BeanTaskTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.ExchangePriceActivity;
import com.pribevan.www.activity.GoodsDetailJinDouActivity;
import com.pribevan.www.activity.GoodsDetailMoneyChangeActivity;
import com.pribevan.www.activity.JinDouMallActivity;
import com.pribevan.www.activity.MyJinDouChangeOrderActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.event.ReferenChangeEvent;
import com.pribevan.www.fragment.JinDouExchangeMoneyFragment;
import com.pribevan.www.manager.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The bean mall against the server's stand-in: 0-yuan goods redeemed with
 * beans, beans exchanged for cash, the bean orders and the older exchange screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BeanMallTest {

    /**
     * Restarted on a free port before each test and stopped after it, so server state never
     * carries over between tests.
     */
    private ShopServer server;
    /**
     * The server-side account under test; tests that sign in again replace it, so later assertions
     * read the newest account.
     */
    private ShopState.User user;
    /**
     * Last ReferenChangeEvent seen by onChanged; it stays null unless the test registered this
     * object on the bus.
     */
    private ReferenChangeEvent changed;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Starts with 1000 beans, which is enough for the 300-bean goods and exactly enough for
        // the 1000-bean cash option.
        user = BeanTaskTest.signIn(server, 1000);
    }

    @After
    public void tearDown() {
        TestApp.stopServer(server);
        // Registration happens only in one test, so this check avoids unregistering an object the
        // bus never knew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onChanged(ReferenChangeEvent event) {
        changed = event;
    }

    /** The row of the screen's list whose texts contain the text. */
    private static View row(Activity screen, int list, String text) {
        return row(screen.getWindow().getDecorView(), list, text);
    }

    /**
     * Works for an activity's decor view or a fragment's view, since both are searched by list id.
     */
    private static View row(View screen, int list, String text) {
        ViewGroup rows = screen.findViewById(list);
        // The list fills after a server answer arrives, so it polls until a matching row exists
        // and fails after ten seconds.
        TestApp.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (TestApp.texts(rows.getChildAt(i)).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        // The search is repeated outside the lambda to return the row itself; the lambda can only
        // report whether one exists.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // Unreachable once the wait succeeded; it keeps the compiler satisfied.
        throw new AssertionError(text);
    }

    private static String header(Activity mall) {
        return ((TextView) mall.findViewById(R.id.tv_myjindounum)).getText().toString();
    }

    @Test
    public void beanMallListsTheFreeGoodsWithMyBalance() {
        // The "selposition" extra of 1 selects the tab that holds the bean task page.
        MainActivity main = TestApp.start(MainActivity.class, new Intent().putExtra("selposition", 1));
        click(BeanTaskTest.openBeanTab(main).findViewById(R.id.tv_exchange));
        Activity mall = TestApp.next(main);
        assertTrue(mall instanceof JinDouMallActivity);

        View goods = row(mall, R.id.rv_goods, "手机钢化膜全屏覆盖2片装");
        // Texts arrive in view order, each followed by a newline: name, bean price, redeemed
        // count.
        assertEquals("手机钢化膜全屏覆盖2片装\n300\n已兑换0\n", TestApp.texts(goods));
        TestApp.idleUntil(() -> header(mall).equals("我的金豆：1000"));
        // Opening the mall records exactly one score_store_click on the server.
        assertEquals(1, (int) server.state().clicks.get("score_store_click"));
    }

    @Test
    public void redeemFreeGoodsTakesBeansAndOpensTheGiftLink() {
        JinDouMallActivity mall = TestApp.start(JinDouMallActivity.class);
        // a sold-out goods doesn't open
        click(row(mall, R.id.rv_goods, "丝绒哑光口红持久不掉色"));
        // A sold-out row only toasts and starts nothing, so no started intent is pending.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mall).getNextStartedActivity());

        click(row(mall, R.id.rv_goods, "手机钢化膜全屏覆盖2片装"));
        Activity detail = TestApp.next(mall);
        assertTrue(detail instanceof GoodsDetailJinDouActivity);
        TestApp.idleUntil(() -> TestApp.texts(detail).contains("手机钢化膜全屏覆盖2片装"));
        assertTrue(TestApp.texts(detail).contains("300\n已兑换0"));

        click(detail.findViewById(R.id.tv_change));
        TestApp.idleUntil(detail::isFinishing);
        assertEquals("兑换成功，已获得手机钢化膜全屏覆盖2片装的淘礼金", ShadowToast.getTextOfLatestToast());
        // 1000 beans minus the 300-bean price leaves 700, on the server and in the mall header
        // still open behind the detail.
        assertEquals(700, user.beans);
        assertEquals("我的金豆：700", header(mall));
        // Taobao not authorized yet: its authorization page opens
        assertEquals(WebViewNoTitleBar_TaoBaoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redeemWithTooFewBeansIsRefusedAndTheDetailStays() {
        // Signing in again with 100 beans leaves the account 200 short of the 300-bean price,
        // which the toast reports.
        user = BeanTaskTest.signIn(server, 100);
        Activity detail = TestApp.start(GoodsDetailJinDouActivity.class, new Intent().putExtra("goodsId", "101"));
        TestApp.idleUntil(() -> TestApp.texts(detail).contains("300"));
        click(detail.findViewById(R.id.tv_change));

        assertEquals("金豆不足，还差200金豆", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(100, user.beans);
    }

    @Test
    public void exchangeBeansForCashAddsToTheBalance() {
        JinDouMallActivity mall = TestApp.start(JinDouMallActivity.class);
        click(mall.findViewById(R.id.tv_changemoney));
        // Switching to the cash tab is counted on the server once.
        assertEquals(1, (int) server.state().clicks.get("cash_button_click"));
        // Null unless the cash fragment is attached; row would then fail on a null view.
        View cash = null;
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof JinDouExchangeMoneyFragment) {
                cash = f.getView();
            }
        }
        assertTrue(TestApp.texts(row(cash, R.id.rv_goods, "1元现金")).contains("1元现金\n1000\n已兑换0"));

        click(row(cash, R.id.rv_goods, "1元现金"));
        Activity detail = TestApp.next(mall);
        assertTrue(detail instanceof GoodsDetailMoneyChangeActivity);
        TestApp.idleUntil(() -> TestApp.texts(detail).contains("1元现金"));
        click(detail.findViewById(R.id.tv_change));
        TestApp.idleUntil(detail::isFinishing);

        assertEquals("兑换成功，1.00元已存入余额", ShadowToast.getTextOfLatestToast());
        // The 1-yuan option costs all 1000 beans, leaving 0 and adding 1.00 to a balance that
        // started empty.
        assertEquals(0, user.beans);
        // BigDecimal equals compares scale too, so the server must store two decimal places.
        assertEquals(new BigDecimal("1.00"), user.balance);
        assertEquals("我的金豆：0", header(mall));
    }

    @Test
    public void beanOrdersListWhatWasRedeemedByTabAndOpenTheGiftLink() {
        // Both redemptions go straight to the server's API with the user's credentials, so the
        // orders list already has one entry of each kind.
        call(server, "POST", "/v3/auth/Integral/integralTljGoods?id=101&" + auth(user));
        call(server, "POST", "/v3/auth/Integral/integralExchangeMoney?id=201&" + auth(user));
        JinDouMallActivity mall = TestApp.start(JinDouMallActivity.class);
        click(mall.findViewById(R.id.img_jindou));
        Activity orders = TestApp.next(mall);
        assertTrue(orders instanceof MyJinDouChangeOrderActivity);
        assertEquals(1, (int) server.state().clicks.get("gold_bean_order_click"));

        // Each redemption is a separate order row; the cash row shows the 300 beans it cost.
        assertTrue(TestApp.texts(row(orders, R.id.rv_order, "0.3元现金")).contains("金豆数量: 300"));
        row(orders, R.id.rv_order, "手机钢化膜全屏覆盖2片装");
        click(orders.findViewById(R.id.tv_moneychange));
        // The cash tab drops the goods order, so the goods name disappearing shows the filter took
        // effect.
        TestApp.idleUntil(() -> !TestApp.texts(orders).contains("手机钢化膜"));
        assertTrue(TestApp.texts(orders).contains("0.3元现金"));

        // with Taobao authorized, the gift link goes to the Taobao SDK, which has no Taobao app here
        SharedPreferencesManager.putUserSpecialId("1000000001");
        // Returns to the free-goods tab, where the goods order row can be clicked.
        click(orders.findViewById(R.id.tv_free));
        click(row(orders, R.id.rv_order, "手机钢化膜全屏覆盖2片装"));
        assertEquals("未安装手机淘宝，无法打开该页面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderExchangeScreenRefusesTooFewBeansThenExchangesTheFirstOption() {
        // Registered before the screen starts so the event posted on success is caught in changed.
        EventBus.getDefault().register(this);
        user = BeanTaskTest.signIn(server, 100);
        Activity exchange = TestApp.start(ExchangePriceActivity.class);
        row(exchange, R.id.rv_exchange, "300金豆");
        click(exchange.findViewById(R.id.tv_submit));
        assertEquals("金豆不足，还差200金豆", ShadowToast.getTextOfLatestToast());

        // another account, with beans enough
        user = BeanTaskTest.signIn(server, 1000);
        // The screen stays open, and the next submit reads the newly signed-in account with 1000
        // beans.
        click(exchange.findViewById(R.id.tv_submit));
        TestApp.idleUntil(exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The first option costs 300 beans, so the event carries the 700 that remain, and the
        // balance gains 0.30.
        assertEquals("700", changed.getExchange());
        assertEquals(new BigDecimal("0.30"), user.balance);
    }
}

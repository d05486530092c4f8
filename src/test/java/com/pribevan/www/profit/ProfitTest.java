/*
 * Tests income statistics, the cumulative split with its bean-cash log, the balance screen,
 * withdrawing, and binding an Alipay account, including the refusals the server sends back.
 * Expected amounts come from AccountApi's sum and money helpers applied to the same ShopState user
 * the server serves. Assertions also read the user's fields after the server has changed them.
 * Screens are reached either by clicking and taking the next started activity, or by starting them
 * directly. Results that arrive from the server are awaited with idleUntil on a shown text or a
 * toast.
 */
package com.pribevan.www.profit;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.BindZfbActivity;
import com.pribevan.www.activity.ProfitCumulativeActivity;
import com.pribevan.www.activity.TxActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;

import shopserver.AccountApi;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Income statistics, the cumulative split and the bean-cash log, the balance with its withdrawal
 * history, withdrawing to Alipay and binding the Alipay account, with the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitTest {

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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user's incomes of a kind (null = all), settled or not (null = both), since the time. */
    private String sum(String kind, Boolean settled, long from) {
        // Sums the incomes from the given time up to Long.MAX_VALUE and formats the result. For
        // example, sum(null, true, 0) is the total of every settled income.
        return AccountApi.money(AccountApi.sum(user, kind, settled, from, Long.MAX_VALUE));
    }

    private static Activity whenStarted(Activity from) {
        // The withdrawal button starts its screen only after the server's check answers, so this
        // polls until an intent has been queued.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The balance screen, and the withdrawal screen its button opens once the server's check answers. */
    private Activity withdrawalScreen() {
        TxActivity tx = start(TxActivity.class);
        click(tx, R.id.tv_requesttx);
        return whenStarted(tx);
    }

    private static void submit(Activity request, String amount) {
        ((EditText) request.findViewById(R.id.et_money)).setText(amount);
        click(request, R.id.tv_submit);
    }

    /** The Me tab's estimate opens the statistics: the settled total and today's estimates by kind. */
    @Test
    public void incomeStatisticsFromTheMeTab() {
        // The extra "selposition" with value 3 opens MainActivity on its Me tab.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("selposition", 3));
        click(main, R.id.ll_showprofit);
        Activity profit = next(main);
        // Waits until the total has changed from 0.00, which shows the server's answer has been
        // displayed.
        idleUntil(() -> !text(profit, R.id.tv_allmoney).equals("0.00"));
        assertEquals(sum(null, true, 0), text(profit, R.id.tv_allmoney));
        // Today's local midnight in epoch milliseconds, used as the start of the estimate sums.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The estimate block reads as one newline-separated text: today's self amount, then
        // today's team amount, each with its label.
        assertTrue(texts(profit).contains("今日\n¥" + sum(ShopState.Income.SELF, null, today) + "\n我的订单\n¥"
                + sum(ShopState.Income.TEAM, null, today) + "\n团队订单"));
        // Opening the statistics screen is counted once on the server.
        assertEquals(1, (int) server.state().clicks.get("today_forecast_click"));

        click(profit, R.id.img_question);
        assertEquals("收益说明", shadowOf(profit).getNextStartedActivity().getStringExtra("pageType"));
    }

    /** The cumulative split (nothing in the app starts it) and, under its cash row, the bean-cash log. */
    @Test
    public void cumulativeSplitAndBeanCashLog() {
        // what the bean mall books when beans are turned into cash
        user.incomes.add(new ShopState.Income(System.currentTimeMillis(), ShopState.Income.BEANS, new BigDecimal("0.50"), true));
        Activity split = start(ProfitCumulativeActivity.class);
        idleUntil(() -> !text(split, R.id.tv_allmoney).equals("0.00"));
        assertEquals(sum(null, true, 0), text(split, R.id.tv_allmoney));
        assertEquals("¥" + sum(ShopState.Income.SELF, true, 0), text(split, R.id.tv_myorder_sy));
        assertEquals("¥" + sum(ShopState.Income.TEAM, true, 0), text(split, R.id.tv_teamorder_sy));
        assertEquals("¥0.50", text(split, R.id.tv_moneysy));

        // The cash row opens the bean-cash log, which lists the 0.50 income as +0.50.
        click(split, R.id.rl_profitinfo);
        Activity log = next(split);
        idleUntil(() -> texts(log).contains("+0.50"));
        assertTrue(texts(log).contains("金豆兑换现金"));
    }

    /** The Me tab's balance opens the balance screen: the server's balance, no withdrawals yet. */
    @Test
    public void balanceFromTheMeTab() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("selposition", 3));
        click(main, R.id.rl_tx);
        Activity tx = next(main);
        idleUntil(() -> tx.findViewById(R.id.tv_notxjl).getVisibility() == View.VISIBLE);
        // A balance of 0.00 would match an empty screen, so this first checks that the user's
        // balance is not zero.
        assertNotEquals("0.00", AccountApi.money(user.balance));
        assertEquals("¥" + AccountApi.money(user.balance), text(tx, R.id.tv_money));
    }

    /** A withdrawal to the bound account is taken from the balance and listed when the balance screen is back. */
    @Test
    public void withdrawalToAlipay() {
        user.alipay = "13800001111";
        user.alipayName = "张三";
        // The controller is kept so that the balance screen can be paused and resumed after the
        // withdrawal.
        ActivityController<TxActivity> controller = Robolectric.buildActivity(TxActivity.class).setup();
        TxActivity tx = controller.get();
        idleUntil(() -> tx.findViewById(R.id.tv_notxjl).getVisibility() == View.VISIBLE);
        BigDecimal before = user.balance;
        click(tx, R.id.tv_requesttx);
        Activity request = whenStarted(tx);
        assertEquals("账户余额: ¥" + AccountApi.money(before), text(request, R.id.tv_accountbalance));
        assertEquals("13800001111", text(request, R.id.tv_zfbaccount));
        click(request, R.id.tv_submit);
        // An empty amount is refused on screen, without any server call.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        submit(request, "10.5");
        idleUntil(() -> request.findViewById(R.id.rl_txcuccess).getVisibility() == View.VISIBLE);
        // compareTo ignores scale, so 10.5 and 10.50 compare equal; the balance has gone down by
        // exactly 10.5.
        assertEquals(0, before.subtract(new BigDecimal("10.5")).compareTo(user.balance));
        click(request, R.id.img_close);
        assertTrue(request.isFinishing());

        // Pausing and resuming makes the balance screen load again, now with the new withdrawal
        // listed at ¥10.50.
        controller.pause().resume();
        idleUntil(() -> texts(tx).contains("¥10.50"));
        assertTrue(texts(tx).contains("审核中\n"));
        assertTrue(texts(tx).contains("支付宝姓名: 张三"));
        assertEquals("¥" + AccountApi.money(user.balance), text(tx, R.id.tv_money));
    }

    /** With no account bound, the withdrawal screen opens the binding, which asks for the name first. */
    @Test
    public void bindAlipayFromTheWithdrawalScreen() {
        Activity request = withdrawalScreen();
        assertEquals(View.VISIBLE, request.findViewById(R.id.tv_nobind).getVisibility());
        click(request, R.id.tv_submit);
        assertEquals("请绑定您的支付宝账号", ShadowToast.getTextOfLatestToast());

        click(request, R.id.rlzfb);
        Activity bind = next(request);
        ((EditText) bind.findViewById(R.id.et_account)).setText("zhang.san@example.com");
        click(bind, R.id.tv_submit);
        // An account with no name is refused on screen before anything is sent.
        assertEquals("请输入支付宝认证的真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        click(bind, R.id.tv_submit);
        // The binding screen finishes once the server has accepted the account.
        idleUntil(bind::isFinishing);
        assertEquals("zhang.san@example.com", user.alipay);
        assertEquals("张三", user.alipayName);
        // The withdrawal screen now shows the bound account in place of the not-bound hint.
        assertEquals(View.GONE, request.findViewById(R.id.tv_nobind).getVisibility());
        assertEquals("zhang.san@example.com", text(request, R.id.tv_zfbaccount));
    }

    /** The server refuses an amount over the balance and one past the day's count. */
    @Test
    public void refusedWithdrawalsAreShownAndTakeNothing() {
        user.alipay = "13800001111";
        user.alipayName = "张三";
        Activity request = withdrawalScreen();
        BigDecimal balance = user.balance;
        // One yuan over the balance, written as a plain string, is refused and leaves the balance
        // unchanged.
        submit(request, balance.add(BigDecimal.ONE).toPlainString());
        idleUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, user.balance);

        // The toast count is compared rather than the text, because each of the three accepted
        // withdrawals shows the same success toast.
        for (int i = 0; i < 3; i++) {
            int shown = ShadowToast.shownToastCount();
            submit(request, "1");
            idleUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        }
        submit(request, "1");
        // The fourth withdrawal on the same day is refused.
        idleUntil(() -> "每天最多提现3次".equals(ShadowToast.getTextOfLatestToast()));
        // Only the three accepted withdrawals of 1 each were taken: the balance is the starting
        // balance minus 3.
        assertEquals(0, balance.subtract(new BigDecimal(3)).compareTo(user.balance));
    }

    /** The server refuses an account another user has bound. */
    @Test
    public void refusedBindingsAreShown() {
        // Another user has already bound this account, so the server refuses to bind it to this
        // user.
        server.state().create("other-device").alipay = "13900002222";
        Activity bind = start(BindZfbActivity.class);
        ((EditText) bind.findViewById(R.id.et_account)).setText("13900002222");
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        click(bind, R.id.tv_submit);
        idleUntil(() -> "该支付宝账号已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user.alipay);
        // The binding screen stays open after the refusal, and the user's account field stays
        // null.
        assertFalse(bind.isFinishing());
    }
}

/*
 * Exercises the goods detail page against a local shop server with a signed-in user, through an
 * intent built as the goods lists build it. detailIntent, openDetail and tap are public and
 * static, so CollectionTest reuses them to open details and click. Tests tap the page's buttons
 * and check toasts, the next started activity, shown texts, the server's click counters and the
 * collected and viewed lists. installTaobao registers a Taobao package with Robolectric's package
 * manager so the app-present branches run. Since the package has no activities, opening Taobao
 * still fails with a toast.
 */
package com.pribevan.www.goods;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.CreateShareActivity;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.GoodsDetailNoDateActivity;
import com.pribevan.www.activity.ShareDialogActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;

import shopserver.Catalogue;
import shopserver.CollectApi;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The goods detail page, buying through the Taobao / JD stand-ins (which fail as no
 * Taobao or JD app is here), the shop, sharing, collecting, the expired page and the way home.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** A Taobao goods with a 30 yuan coupon (129.00, after coupon 99.00). */
    public static final String TAOBAO_ID = "612000000101";
    /** A JD goods. */
    public static final String JD_ID = "100012340104";

    /**
     * Set in setUp for each test; user is both read back through CollectApi and changed by
     * authorizeTaobao.
     */
    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The intent the goods lists open a detail with. */
    private static Intent detailIntent(ShopServer server, String id) {
        Catalogue.Goods g = server.catalogue().byId(id);
        Intent intent = new Intent();
        intent.putExtra("goodsId", id);
        // A JD goods also needs pageType "2" and its catalogue item as JSON; a Taobao goods is
        // opened by id alone.
        if (g.type == Catalogue.JD) {
            intent.putExtra("pageType", "2");
            intent.putExtra("goods_info", new Gson().toJson(server.catalogue().item(g)));
        }
        return intent;
    }

    /** Opens the detail of a goods on sale and waits until it shows. */
    public static GoodsDetailActivity openDetail(ShopServer server, String id) {
        // Starting returns before the page loads; the wait on the title is what shows it loaded.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, detailIntent(server, id));
        String title = server.catalogue().byId(id).title;
        idleUntil(() -> texts(detail).contains(title));
        // The short settle lets requests still in flight after the title shows finish, so the
        // recorded view is there for callers.
        settle(100);
        return detail;
    }

    /** Clicks a view and lets the answers in flight arrive (clicks a second apart, as a user's). */
    public static void tap(View view) {
        // Runs main-thread work that comes due within that second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        // Lets answers to requests the click started arrive before the caller checks.
        settle(200);
        // lets a frame draw what changed
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private void authorizeTaobao() {
        // The server's user and the app's stored preference get the same special id, so both sides
        // see the account as authorized.
        user.specialId = "1000012345";
        SharedPreferencesManager.putUserSpecialId(user.specialId);
    }

    private static void installTaobao() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // The package manager needs applicationInfo with the same package name for the app to be
        // seen as installed.
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
    }

    @Test
    public void viewGoodsDetail() {
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        String shown = texts(detail);
        // After-coupon price, original price and monthly sales sit on consecutive lines: 99.00,
        // ¥129.00, 月销8621.
        assertTrue(shown, shown.contains("99.00\n¥129.00\n月销8621"));
        assertTrue(shown, shown.contains("有效期:2030-12-31"));
        assertTrue(shown, shown.contains("初语旗舰店"));
        // 自购省 = commission 19.80 + coupon 30
        assertTrue(shown, shown.contains("¥49.8\n自购省"));
        // Opening a detail records one view on the server.
        assertEquals(Collections.singletonList(TAOBAO_ID), CollectApi.viewed(user));
    }

    @Test
    public void expiredSessionIsShown() {
        SharedPreferencesManager.putToken("expired");
        start(GoodsDetailActivity.class, detailIntent(server, TAOBAO_ID));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // With an expired token no view is recorded.
        assertTrue(CollectApi.viewed(user).isEmpty());
    }

    @Test
    public void buyOnTaobao() {
        installTaobao();
        authorizeTaobao();
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        tap(detail.findViewById(R.id.rl_buyget));
        idleUntil(() -> "未安装手机淘宝，无法打开该页面".equals(ShadowToast.getTextOfLatestToast()));
        // The same toast text follows, so the reset makes the second wait need a fresh toast.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.rl_getcoupon));
        idleUntil(() -> "未安装手机淘宝，无法打开该页面".equals(ShadowToast.getTextOfLatestToast()));
        // Each button counts once under its own key, even though opening Taobao then fails.
        assertEquals(1, (int) server.state().clicks.get("since_purchase_province"));
        assertEquals(1, (int) server.state().clicks.get("coupon_click"));
    }

    @Test
    public void taobaoBuyNeedsTheAppAndTheAuthorization() {
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        tap(detail.findViewById(R.id.rl_buyget));
        // Without the Taobao package the buy button stops at a download toast.
        assertEquals("请下载淘宝客户端", ShadowToast.getTextOfLatestToast());

        installTaobao();
        // Installed but not authorized, the tap starts WebViewNoTitleBar_TaoBaoActivity instead of
        // trying Taobao.
        tap(detail.findViewById(R.id.rl_buyget));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewNoTitleBar_TaoBaoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyOnJd() {
        GoodsDetailActivity detail = openDetail(server, JD_ID);
        assertTrue(texts(detail).contains("歌莉娅京东自营旗舰店"));
        tap(detail.findViewById(R.id.rl_buyget));
        idleUntil(() -> "请您下载安装京东app".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openTheTaobaoShop() {
        authorizeTaobao();
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        tap(detail.findViewById(R.id.rl_shop));
        idleUntil(() -> "未安装手机淘宝，无法打开该页面".equals(ShadowToast.getTextOfLatestToast()));
        // Opening the shop is counted under enter_store_click even when Taobao can't be opened.
        assertEquals(1, (int) server.state().clicks.get("enter_store_click"));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void shareToEarnCommission() {
        installTaobao();
        authorizeTaobao();
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        tap(detail.findViewById(R.id.rl_shareget));
        Activity share = next(detail);
        assertTrue(share instanceof CreateShareActivity);
        TextView content = share.findViewById(R.id.tv_sharecontent);
        // This ending appears once the share text is complete, so the checks below see the full
        // content.
        idleUntil(() -> content.getText().toString().contains("，打开【手机淘宝】即可查看"));
        assertTrue(content.getText().toString().startsWith("春秋新款宽松针织开衫女韩版百搭外套\n【原价】¥129.00\n【券后价】¥99.00\n复制这条信息￥"));
        // The amount matches the 19.80 commission in the detail's 自购省 sum.
        assertTrue(texts(share).contains("分享后预计可赚 ¥19.80"));

        // moments need a picture: unpick the only one
        tap(share.findViewById(R.id.tv_tabpyq));
        RecyclerView pyq = share.findViewById(R.id.rv_sharepyq);
        // Position 0 is the only picture in the moments list.
        tap(pyq.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_sharepyq));
        tap(share.findViewById(R.id.tv_share));
        assertEquals("请选择要分享的图片", ShadowToast.getTextOfLatestToast());

        // friends get the text alone once its picture is unpicked (position 0 is the header)
        tap(share.findViewById(R.id.tv_tabfriend));
        RecyclerView friend = share.findViewById(R.id.rv_sharefriend);
        CheckBox picked = friend.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox_sharefriend);
        tap(picked);
        assertTrue(texts(share).contains("已选0张图片"));
        tap(share.findViewById(R.id.tv_share));
        Intent dialog = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // With no picture picked, the dialog is started with copyType 1.
        assertEquals(1, dialog.getIntExtra("copyType", -1));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share text is also copied to the clipboard, word for word.
        assertEquals(content.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void collectAndUncollectFromTheDetail() {
        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        TextView collect = detail.findViewById(R.id.tv_collection);
        tap(collect);
        idleUntil(() -> "已收藏".contentEquals(collect.getText()));
        // Collecting from the detail puts exactly this goods in the server's list.
        assertEquals(Collections.singletonList(TAOBAO_ID), CollectApi.collected(user));

        // the state comes back with the detail
        GoodsDetailActivity again = openDetail(server, TAOBAO_ID);
        TextView collected = again.findViewById(R.id.tv_collection);
        assertEquals("已收藏", collected.getText().toString());
        tap(collected);
        // Tapping again uncollects and flips the text back.
        idleUntil(() -> "收藏".contentEquals(collected.getText()));
        assertTrue(CollectApi.collected(user).isEmpty());
    }

    @Test
    public void expiredGoodsShowsRecommendations() {
        Catalogue.Goods g = server.catalogue().byId(TAOBAO_ID);
        // A coupon that ended yesterday makes the goods expired on the server.
        g.coupon_end = LocalDate.now().minusDays(1).toString();
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, detailIntent(server, TAOBAO_ID));
        // The detail closes itself instead of showing the goods.
        idleUntil(detail::isFinishing);
        assertEquals("该商品已失效", ShadowToast.getTextOfLatestToast());
        Activity expired = next(detail);
        assertTrue(expired instanceof GoodsDetailNoDateActivity);
        // best-selling Taobao goods of the same category first, no JD goods, not the goods itself
        idleUntil(() -> texts(expired).contains("高腰显瘦阔腿牛仔裤女直筒垂感拖地裤"));
        assertFalse(texts(expired).contains(g.title));
        assertFalse(texts(expired).contains("羊毛混纺双面呢大衣女中长款"));
        // An expired goods records no view.
        assertTrue(CollectApi.viewed(user).isEmpty());
    }

    @Test
    public void backToTheHomeTab() {
        // Built through a controller so the home intent can be handed to this same activity later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(200);
        ViewPager pager = main.get().findViewById(R.id.vp_main);
        tap(((android.view.ViewGroup) main.get().findViewById(R.id.tabbar)).getChildAt(3));
        // The Me tab is selected first, so the return below is seen as a move back to item 0.
        assertEquals(3, pager.getCurrentItem());

        GoodsDetailActivity detail = openDetail(server, TAOBAO_ID);
        tap(detail.findViewById(R.id.tv_tofirst));
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is singleTask: the running one gets the intent
        main.newIntent(home);
        assertEquals(0, pager.getCurrentItem());
        // The return is counted once under return_home.
        assertEquals(1, (int) server.state().clicks.get("return_home"));
    }
}

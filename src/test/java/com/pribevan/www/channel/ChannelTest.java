/*
 * Robolectric tests that reach each home channel by tapping its icon in MainActivity's icon row,
 * wait for the channel's list, then check the rows shown, the intents started by taps and the
 * effects on the server's ShopState, clipboard, preferences and external storage. setUp starts a
 * server, signs a user in, copies the user's specialId and takeaway-push setting into
 * SharedPreferencesManager, and zeroes StringUtils' quick-click timestamp. Most taps on guarded
 * views are preceded by later(), which moves the main looper clock past that guard. The private
 * helpers find views recursively, pick pager pages by their "pageId" argument, and read a web
 * view's last loaded URL or call its script bridge.
 */
package com.pribevan.www.channel;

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
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveDaPaiActivity;
import com.pribevan.www.activity.FirstActiveDaPai_PinPaiActivity;
import com.pribevan.www.activity.DouYinGoodsListActivity;
import com.pribevan.www.activity.DouYinVideoListActivity;
import com.pribevan.www.activity.FirstHighCommissionActivity;
import com.pribevan.www.activity.FirstPageJDActivity;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.WaimaiActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.Predicate;

import shopserver.CollectApi;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The home channels (brands, high commission, JD, PDD, Taobao, Douyin videos, takeaway and the
 * reward badges), reached from the home tab's icons as a signed-in user, against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        user = signIn(server);
        // Preferences are seeded from the server user so that the app's local checks agree with
        // the server from the first screen on.
        SharedPreferencesManager.putUserSpecialId(user.specialId);
        SharedPreferencesManager.putPushWaiMai(user.orderingPush);
        // a fresh app process: no tap was made a moment ago
        Field last = StringUtils.class.getDeclaredField("sLastQuickClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The home tab with its channel icons loaded, and no screen it opened by itself pending. */
    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        RecyclerView icons = main.findViewById(R.id.recycle_hortype);
        idleUntil(() -> icons.getChildCount() > 0);
        // The empty body is intended: each call consumes one pending start, so afterwards next()
        // and getNextStartedActivity see only starts the test itself caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start-up pop-up ad
        }
        return main;
    }

    /** Taps the home icon of that name and opens the screen it starts. */
    private Activity open(MainActivity main, String icon) {
        RecyclerView icons = main.findViewById(R.id.recycle_hortype);
        for (int i = 0; i < icons.getChildCount(); i++) {
            // Icon text must begin with the name followed by a newline, so an icon whose first
            // line merely starts with the same characters does not match.
            if (texts(icons.getChildAt(i)).startsWith(icon + "\n")) {
                click(icons.getChildAt(i));
                // The short settle in click is followed by next(main), which yields the screen the
                // icon started.
                return next(main);
            }
        }
        throw new AssertionError("no icon " + icon);
    }

    /** The screen once one of its lists shows rows. */
    private static <T extends Activity> T shown(T screen) {
        // Any visible RecyclerView with rows anywhere in the window counts. The extra 200 of
        // settling lets the rest of the screen's answers land.
        idleUntil(() -> find(screen.getWindow().getDecorView(), RecyclerView.class,
                list -> list.isShown() && list.getChildCount() > 0) != null);
        settle(200);
        return screen;
    }

    /** The first view of that kind under the view which passes the test, or null. */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        // The predicate is tried only on views of the wanted type. The search is depth-first in
        // layout order, with the view itself first.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the pager's page at that index (pages know their index as "pageId"). */
    private static View page(FragmentActivity screen, int index) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments, or without a pageId, are skipped. A page the pager has
            // not created yet is not found and raises an AssertionError.
            if (f.getArguments() != null && f.getArguments().getInt("pageId", -1) == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static void click(View view) {
        view.performClick();
        // Settles for 30, much shorter than the bean tests' click, since callers follow it with
        // next(), shown() or idleUntil to wait for the results.
        settle(30);
    }

    @Test
    public void brandSpecialsOpenOneBrand() {
        FirstActiveDaPaiActivity brands = (FirstActiveDaPaiActivity) shown(open(home(), "大牌专场"));
        String shown = texts(brands);
        assertTrue(shown, shown.contains("精选\n女装\n男装"));
        assertTrue(shown, shown.contains("初语旗舰店 · 1件好货 · 最高领30元券"));
        // Opening the brand screen must report exactly one big_night_click to the server.
        idleUntil(() -> Integer.valueOf(1).equals(server.state().clicks.get("big_night_click")));

        RecyclerView list = brands.findViewById(R.id.rv_goods);
        click(list.getChildAt(1).findViewById(R.id.rl_dapaitop));
        FirstActiveDaPai_PinPaiActivity brand = (FirstActiveDaPai_PinPaiActivity) shown(next(brands));
        assertEquals("初语", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        String goods = texts(brand.findViewById(R.id.rv_goods));
        assertTrue(goods, goods.contains("春秋新款宽松针织开衫女韩版百搭外套"));

        click(((RecyclerView) brand.findViewById(R.id.rv_goods)).getChildAt(0));
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told which goods to show through the goodsId extra.
        assertEquals("612000000101", detail.getStringExtra("goodsId"));
    }

    @Test
    public void highCommissionPicks() {
        FirstHighCommissionActivity picks = (FirstHighCommissionActivity) shown(open(home(), "高佣精选"));
        RecyclerView list = picks.findViewById(R.id.rv_highcommission);
        assertTrue(texts(list), texts(list.getChildAt(0)).contains("手机钢化膜全屏覆盖2片装"));
        click(list.getChildAt(0));
        Intent detail = shadowOf(picks).getNextStartedActivity();
        assertEquals("612000000526", detail.getStringExtra("goodsId"));
    }

    @Test
    public void jdChannelByCategory() {
        FirstPageJDActivity jd = (FirstPageJDActivity) shown(open(home(), "京东"));
        assertTrue(texts(jd), texts(jd).contains("精选\n女装\n男装\n美妆"));
        ViewPager pages = jd.findViewById(R.id.viewpager_goods);
        assertTrue(texts(pages), texts(pages).contains("纯牛奶250ml*24盒整箱"));

        // The page at index 3 may only be loaded once the pager moves to it, hence the wait for
        // its goods before tapping.
        pages.setCurrentItem(3);
        idleUntil(() -> texts(pages).contains("氨基酸洗面奶温和清洁150g"));
        click(((RecyclerView) page(jd, 3).findViewById(R.id.rv_goods)).getChildAt(0));
        Intent detail = shadowOf(jd).getNextStartedActivity();
        assertEquals("100012340313", detail.getStringExtra("goodsId"));
        // Goods detail gets pageType as the String "2". The search screen at the end reads it as
        // an int, so the two extras differ in type.
        assertEquals("2", detail.getStringExtra("pageType"));
        assertTrue(detail.getStringExtra("goods_info").contains("欧莱雅京东自营官方旗舰店"));

        click(jd.findViewById(R.id.ll_home_search));
        assertEquals(2, shadowOf(jd).getNextStartedActivity().getIntExtra("pageType", 0));
    }

    @Test
    public void pddChannelOpensThePddApp() {
        Activity pdd = shown(open(home(), "拼多多"));
        RecyclerView list = page((FragmentActivity) pdd, 0).findViewById(R.id.rv_goods);
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("原木抽纸纸巾24包整箱"));
        click(list.getChildAt(0));
        // Without the shopping app's package installed, the tap stops at this toast.
        assertEquals("请下载拼多多客户端", ShadowToast.getTextOfLatestToast());

        installApp("com.xunmeng.pinduoduo");
        click(list.getChildAt(0));
        idleUntil(() -> shadowOf(pdd).peekNextStartedActivity() != null);
        Intent view = shadowOf(pdd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // After installing, the tap starts an ACTION_VIEW intent on that app's URL scheme, with
        // the user id as custom_parameters.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_sign=Y9Uf5uD7jZn4Re0628&custom_parameters="
                + user.id, view.getDataString());
    }

    @Test
    public void taobaoIconNeedsTheAppAndTheAuthorization() {
        MainActivity main = home();
        RecyclerView icons = main.findViewById(R.id.recycle_hortype);
        click(icons.getChildAt(0));
        assertEquals("请下载淘宝客户端", ShadowToast.getTextOfLatestToast());

        installApp("com.taobao.taobao");
        click(icons.getChildAt(0));
        // With the specialId copied from the server user, the tap opens the authorization web
        // screen.
        assertEquals(WebViewNoTitleBar_TaoBaoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once a specialId is stored, the tap skips authorization and goes on to open the page
        // itself, which under Robolectric ends in the asserted toast.
        SharedPreferencesManager.putUserSpecialId("3210");
        click(icons.getChildAt(0));
        idleUntil(() -> "未安装手机淘宝，无法打开该页面".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void douyinVideosByCategory() {
        DouYinGoodsListActivity douyin = (DouYinGoodsListActivity) shown(open(home(), "抖好货"));
        String first = texts(((RecyclerView) page(douyin, 0).findViewById(R.id.rv_videogoods)).getChildAt(0));
        // The first row shows title, coupon and sales count on their own lines.
        assertTrue(first, first.contains("手机钢化膜全屏覆盖2片装\n10元券\n7w"));

        ((ViewPager) douyin.findViewById(R.id.vp_main_one)).setCurrentItem(4);
        // The fifth page and its list may not exist right after setCurrentItem, so both are
        // checked before reading rows.
        idleUntil(() -> page(douyin, 4).findViewById(R.id.rv_videogoods) != null
                && ((RecyclerView) page(douyin, 4).findViewById(R.id.rv_videogoods)).getChildCount() > 0);
        String food = texts(((RecyclerView) page(douyin, 4).findViewById(R.id.rv_videogoods)).getChildAt(0));
        assertTrue(food, food.contains("每日坚果混合果仁30包"));
    }

    /** The first video of the Douyin channel, opened from its list. */
    private DouYinVideoListActivity firstVideo() {
        DouYinGoodsListActivity douyin = (DouYinGoodsListActivity) shown(open(home(), "抖好货"));
        click(((RecyclerView) page(douyin, 0).findViewById(R.id.rv_videogoods)).getChildAt(0));
        return (DouYinVideoListActivity) shown(next(douyin));
    }

    @Test
    public void watchCollectAndOpenDouyinGoods() {
        DouYinVideoListActivity video = firstVideo();
        View item = ((RecyclerView) video.findViewById(R.id.rv_video)).getChildAt(0);
        assertTrue(texts(item), texts(item).contains("手机钢化膜全屏覆盖2片装"));

        // Each collect toggle needs later(), or the second tap would fall inside the quick-click
        // window and be ignored.
        later();
        click(item.findViewById(R.id.tv_videocoll));
        // Collection is checked on the server through CollectApi, not from the button's look.
        idleUntil(() -> CollectApi.isCollected(user, "612000000526"));
        later();
        click(item.findViewById(R.id.tv_videocoll));
        idleUntil(() -> !CollectApi.isCollected(user, "612000000526"));

        click(item.findViewById(R.id.frame_bottom));
        Intent detail = shadowOf(video).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("612000000526", detail.getStringExtra("goodsId"));
    }

    @Test
    public void douyinCopywritingAndVideoDownload() {
        DouYinVideoListActivity video = firstVideo();
        View item = ((RecyclerView) video.findViewById(R.id.rv_video)).getChildAt(0);
        later();
        click(item.findViewById(R.id.tv_videowenan));
        String wenan = ((TextView) video.findViewById(R.id.tv_wenan)).getText().toString();
        assertTrue(wenan, wenan.startsWith("手机钢化膜全屏覆盖2片装，原价29.90元，领10元券后只要19.90元"));
        click(video.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wenan, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying puts the copywriting on the clipboard and also stores the same text through
        // SharedPreferencesManager.putNewPwd's getter.
        assertEquals(wenan, SharedPreferencesManager.getNewPwd());

        // a video that can't be saved, with no storage or no answer, takes the progress away and says so
        String path = "/video/612000000526.mp4";
        // The file is taken off the server so the download fails, then put back after the loop.
        byte[] file = server.state().files.remove(path);
        // The first pass fails for lack of storage, the second for lack of an answer. Both must
        // hide the progress and the saved banner.
        for (String storage : new String[]{Environment.MEDIA_UNMOUNTED, Environment.MEDIA_MOUNTED}) {
            ShadowEnvironment.setExternalStorageState(storage);
            // Cleared on each pass so the wait sees a toast from this attempt, not the one before.
            ShadowToast.reset();
            later();
            click(item.findViewById(R.id.tv_videoshare));
            click(video.findViewById(R.id.rl_sharesavevideo));
            idleUntil(() -> "视频保存失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, video.findViewById(R.id.rl_savevideo).getVisibility());
            assertEquals(View.GONE, video.findViewById(R.id.rl_showsave).getVisibility());
        }
        server.state().files.put(path, file);

        later();
        click(item.findViewById(R.id.tv_videoshare));
        click(video.findViewById(R.id.rl_sharesavevideo));
        idleUntil(() -> video.findViewById(R.id.rl_showsave).getVisibility() == View.VISIBLE);
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        // Exactly one .mp4 file must be saved, 32 × 1024 = 32768 bytes long.
        assertEquals(32 * 1024, saved[0].length());
    }

    @Test
    public void takeawayCashBack() {
        WaimaiActivity waimai = (WaimaiActivity) open(home(), "外卖红包");
        // This screen is not passed through shown(), and a fixed settle is used instead.
        settle(300);
        click(waimai.findViewById(R.id.rl_mtsc));
        // Each takeaway URL carries the user id as sid.
        assertEquals(server.url() + "/awp/hfe/block/maicai.html?sid=" + user.id, loaded(next(waimai)));

        click(waimai.findViewById(R.id.rl_mt));
        Activity meituan = next(waimai);
        assertEquals(server.url() + "/v2/pub/h5/Meituan?uid=" + user.id, loaded(meituan));
        settle(200);
        // The web page's script would call goMeiTuan. Calling it through the bridge must open the
        // next web screen.
        pageCalls(meituan, "goMeiTuan");
        assertEquals(server.url() + "/awp/hfe/block/index.html?sid=" + user.id, loaded(next(meituan)));

        click(waimai.findViewById(R.id.rl_elmmc));
        assertEquals(WebViewNoTitleBar_TaoBaoActivity.class.getName(),
                shadowOf(waimai).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takeawayOrderNotificationsOnOff() {
        WaimaiActivity waimai = (WaimaiActivity) open(home(), "外卖红包");
        CheckBox box = waimai.findViewById(R.id.checkbox_wm);
        assertTrue(box.isChecked());
        later();
        // tap, not click, so the switch sees a pressed view.
        tap(box);
        idleUntil(() -> "0".equals(SharedPreferencesManager.getPushWaiMai()));
        assertEquals("0", user.orderingPush);
        assertFalse(box.isChecked());

        // notifications off for the app: sent to the phone's settings, the switch still goes to the server
        NotificationManager notifications = (NotificationManager) waimai.getSystemService(Context.NOTIFICATION_SERVICE);
        // With app notifications off, turning the switch on sends the user to the system settings.
        // The server still records "1".
        shadowOf(notifications).setNotificationsEnabled(false);
        later();
        tap(box);
        assertEquals("请您打开应用通知开关哦", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(waimai).getNextStartedActivity().getAction());
        idleUntil(() -> "1".equals(user.orderingPush));
    }

    @Test
    public void rewardBadgesOnHome() {
        MainActivity main = home();
        View search = main.findViewById(R.id.img_firstsearchpro);
        idleUntil(search::isShown);
        click(search);
        // The first-search badge opens a page whose URL carries token and uid.
        assertEquals(server.url() + "/v3/pub/H5/checkPaper?token=" + user.token + "&uid=" + user.id, loaded(next(main)));

        // Once the server marks the first coupon as chosen, a fresh home screen shows the
        // first-buy badge in place of the search badge.
        user.firstSelectCoupon = "1";
        MainActivity again = home();
        View buy = again.findViewById(R.id.img_firstbuy);
        idleUntil(buy::isShown);
        assertFalse(again.findViewById(R.id.img_firstsearchpro).isShown());
        click(buy);
        assertEquals(server.url() + "/v3/pub/H5/firstSingle?token=" + user.token + "&uid=" + user.id, loaded(next(again)));
    }

    @Test
    public void refusalsAreShown() {
        // a brand gone from the server
        start(FirstActiveDaPai_PinPaiActivity.class, new Intent().putExtra("brandId", "999"));
        // Brand 999 is unknown to the server, which refuses it with this toast.
        idleUntil(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));

        // the session ended elsewhere: the switch is refused and the stored setting kept
        WaimaiActivity waimai = start(WaimaiActivity.class);
        // Logged out on the server after the screen opened, so the switch's request is refused.
        server.state().logout(user);
        later();
        tap(waimai.findViewById(R.id.checkbox_wm));
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Both the local setting and the server keep "1" after the refusal.
        assertEquals("1", SharedPreferencesManager.getPushWaiMai());
        assertEquals("1", user.orderingPush);
    }

    /** A finger's tap: the view is pressed while it is clicked. */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        settle(30);
    }

    private static WebView web(Activity screen) {
        // Takes the first WebView in the window, whatever it is.
        return find(screen.getWindow().getDecorView(), WebView.class, view -> true);
    }

    /** The URL the screen's web view was asked to load. */
    private static String loaded(Activity screen) {
        settle(100);
        // If the screen has no WebView, web returns null and shadowOf fails.
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    /** The page's script calls window.android.name() on the screen's web view. */
    private static void pageCalls(Activity screen, String name) {
        // The bridge object registered under the name "android" is called through reflection on a
        // public no-argument method. A missing method or a failed call becomes an AssertionError.
        Object bridge = shadowOf(web(screen)).getJavascriptInterface("android");
        try {
            Method method = bridge.getClass().getMethod(name);
            // setAccessible lets the call go through even if the bridge's class itself is not
            // public.
            method.setAccessible(true);
            method.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(30);
    }

    /** Lets the time pass after which the app takes a tap as a new one. */
    private static void later() {
        // One second is well past the 500 ms quick-click window that BeanTaskTest's reminder test
        // works around.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void installApp(String packageName) {
        // A bare PackageInfo with only the package name is enough for the package manager to
        // report the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

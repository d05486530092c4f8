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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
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
import java.time.Duration;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Jobs C13-C24: the home channels (brands, high commission, JD, PDD, Taobao, Douyin videos, takeaway and the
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
        SharedPreferencesManager.putUserSpecialId(user.specialId);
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
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start-up pop-up ad
        }
        return main;
    }

    /** Taps the home icon of that name and opens the screen it starts. */
    private Activity open(MainActivity main, String icon) {
        RecyclerView icons = main.findViewById(R.id.recycle_hortype);
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (texts(icons.getChildAt(i)).startsWith(icon + "\n")) {
                click(icons.getChildAt(i));
                return shown(next(main));
            }
        }
        throw new AssertionError("no icon " + icon);
    }

    private static <T extends Activity> T shown(T screen) {
        idleUntil(() -> firstList(screen.getWindow().getDecorView(), 1) != null);
        settle(200);
        return screen;
    }

    /** The first list under the view showing at least that many rows. */
    private static RecyclerView firstList(View view, int rows) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() >= rows && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((android.view.ViewGroup) view).getChildAt(i), rows);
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
            if (f.getArguments() != null && f.getArguments().getInt("pageId", -1) == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static void click(View view) {
        view.performClick();
        settle(30);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void brandSpecialsOpenOneBrand() {
        FirstActiveDaPaiActivity brands = (FirstActiveDaPaiActivity) open(home(), "大牌专场");
        String shown = texts(brands);
        assertTrue(shown, shown.contains("精选\n女装\n男装"));
        assertTrue(shown, shown.contains("初语旗舰店 · 1件好货 · 最高领30元券"));
        assertEquals(Integer.valueOf(1), server.state().clicks.get("big_night_click"));

        RecyclerView list = brands.findViewById(R.id.rv_goods);
        click(list.getChildAt(1).findViewById(R.id.rl_dapaitop));
        FirstActiveDaPai_PinPaiActivity brand = (FirstActiveDaPai_PinPaiActivity) shown(next(brands));
        assertEquals("初语", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        String goods = texts(brand.findViewById(R.id.rv_goods));
        assertTrue(goods, goods.contains("春秋新款宽松针织开衫女韩版百搭外套"));

        click(((RecyclerView) brand.findViewById(R.id.rv_goods)).getChildAt(0));
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("612000000101", detail.getStringExtra("goodsId"));
    }

    @Test
    public void highCommissionPicks() {
        FirstHighCommissionActivity picks = (FirstHighCommissionActivity) open(home(), "高佣精选");
        RecyclerView list = picks.findViewById(R.id.rv_highcommission);
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.contains("手机钢化膜全屏覆盖2片装"));
        click(list.getChildAt(0));
        Intent detail = shadowOf(picks).getNextStartedActivity();
        assertEquals("612000000526", detail.getStringExtra("goodsId"));
    }

    @Test
    public void jdChannelByCategory() {
        FirstPageJDActivity jd = (FirstPageJDActivity) open(home(), "京东");
        assertTrue(texts(jd), texts(jd).contains("精选\n女装\n男装\n美妆"));
        ViewPager pages = jd.findViewById(R.id.viewpager_goods);
        assertTrue(texts(pages), texts(pages).contains("纯牛奶250ml*24盒整箱"));

        pages.setCurrentItem(3);
        idleUntil(() -> texts(pages).contains("氨基酸洗面奶温和清洁150g"));
        click(((RecyclerView) page(jd, 3).findViewById(R.id.rv_goods)).getChildAt(0));
        Intent detail = shadowOf(jd).getNextStartedActivity();
        assertEquals("100012340313", detail.getStringExtra("goodsId"));
        assertEquals("2", detail.getStringExtra("pageType"));
        assertTrue(detail.getStringExtra("goods_info").contains("欧莱雅京东自营官方旗舰店"));

        click(jd.findViewById(R.id.ll_home_search));
        assertEquals(2, shadowOf(jd).getNextStartedActivity().getIntExtra("pageType", 0));
    }

    @Test
    public void pddChannelOpensThePddApp() {
        Activity pdd = open(home(), "拼多多");
        RecyclerView list = firstList(pdd.getWindow().getDecorView(), 1);
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("原木抽纸纸巾24包整箱"));
        click(list.getChildAt(0));
        assertEquals("请下载拼多多客户端", toast());

        installApp("com.xunmeng.pinduoduo");
        click(list.getChildAt(0));
        idleUntil(() -> shadowOf(pdd).peekNextStartedActivity() != null);
        Intent view = shadowOf(pdd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_sign=Y9Uf5uD7jZn4Re0628&customParameters="
                + user.id, view.getDataString());
    }

    @Test
    public void taobaoIconNeedsTheAppAndTheAuthorization() {
        MainActivity main = home();
        RecyclerView icons = main.findViewById(R.id.recycle_hortype);
        click(icons.getChildAt(0));
        assertEquals("请下载淘宝客户端", toast());

        installApp("com.taobao.taobao");
        click(icons.getChildAt(0));
        assertEquals(WebViewNoTitleBar_TaoBaoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesManager.putUserSpecialId("3210");
        click(icons.getChildAt(0));
        idleUntil(() -> "未安装手机淘宝，无法打开该页面".equals(toast()));
        assertEquals(Integer.valueOf(3), server.state().clicks.get("taobao_click"));
    }

    @Test
    public void douyinVideosByCategory() {
        DouYinGoodsListActivity douyin = (DouYinGoodsListActivity) open(home(), "抖好货");
        String first = texts(((RecyclerView) page(douyin, 0).findViewById(R.id.rv_videogoods)).getChildAt(0));
        assertTrue(first, first.contains("手机钢化膜全屏覆盖2片装\n10元券\n7w"));

        ((ViewPager) douyin.findViewById(R.id.vp_main_one)).setCurrentItem(4);
        idleUntil(() -> page(douyin, 4).findViewById(R.id.rv_videogoods) != null
                && ((RecyclerView) page(douyin, 4).findViewById(R.id.rv_videogoods)).getChildCount() > 0);
        String food = texts(((RecyclerView) page(douyin, 4).findViewById(R.id.rv_videogoods)).getChildAt(0));
        assertTrue(food, food.contains("每日坚果混合果仁30包"));
    }

    /** The first video of the Douyin channel, opened from its list. */
    private DouYinVideoListActivity firstVideo() {
        DouYinGoodsListActivity douyin = (DouYinGoodsListActivity) open(home(), "抖好货");
        click(((RecyclerView) page(douyin, 0).findViewById(R.id.rv_videogoods)).getChildAt(0));
        return (DouYinVideoListActivity) shown(next(douyin));
    }

    @Test
    public void watchCollectAndOpenDouyinGoods() {
        DouYinVideoListActivity video = firstVideo();
        View item = ((RecyclerView) video.findViewById(R.id.rv_video)).getChildAt(0);
        assertTrue(texts(item), texts(item).contains("手机钢化膜全屏覆盖2片装"));

        later();
        click(item.findViewById(R.id.tv_videocoll));
        idleUntil(() -> user.concerns.contains("612000000526"));
        later();
        click(item.findViewById(R.id.tv_videocoll));
        idleUntil(() -> user.concerns.isEmpty());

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
        assertEquals(wenan, SharedPreferencesManager.getNewPwd());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        later();
        click(item.findViewById(R.id.tv_videoshare));
        click(video.findViewById(R.id.rl_sharesavevideo));
        idleUntil(() -> video.findViewById(R.id.rl_showsave).getVisibility() == View.VISIBLE);
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertEquals(32 * 1024, saved[0].length());
    }

    /** Lets the time pass after which the app takes a tap as a new one. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

/*
 * Drives the app's home tab and the channel screens it opens under Robolectric, against a shop
 * server started fresh for each test. Each test begins with home(), which starts MainActivity and
 * idles until the home sections and the first category's goods are on screen. Helpers then tap
 * views found by text or id, settle the main looper, and read the next started intent. Assertions
 * check shown texts, intent extras and the click counts the server recorded. open() builds the
 * requested screen while a held /test/hold request occupies the server, so the screen is laid out
 * before its first answers arrive.
 */
package com.pribevan.www.home;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstActiveHotSellActivity;
import com.pribevan.www.activity.FirstActiveShopRecommendActivity;
import com.pribevan.www.activity.FirstHighCommissionActivity;
import com.pribevan.www.activity.FirstPopDialogActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.event.FirstActiveHotSellTypeChangeEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstDateCatchManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The home tab and its channels through the app's screens against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ShopServer server;
    private ShopState.User user;
    /**
     * Counted down by the hold route once its request reaches the server. It is volatile because
     * the route runs on a server thread and open() installs a new latch on every call.
     */
    private volatile CountDownLatch held;
    /**
     * The hold route blocks on this latch until open() has built its screen. Opening it in
     * open()'s finally clause releases the held request.
     */
    private volatile CountDownLatch gate;
    /**
     * Filled only after a test registers this instance with EventBus. Its first entry is the time
     * type sent to the first hot-sell page.
     */
    private final List<Integer> hotSellTimes = new ArrayList<>();

    @Before
    public void setUp() {
        server = startServer();
        // Clears the singleton's home model, so that no home data set by an earlier test in the
        // same process is already present.
        FirstDateCatchManager.getInstance().setModel(null);
        // The route signals held and then waits on gate, tying up one server request for as long
        // as open() needs.
        server.route("/test/hold", req -> {
            held.countDown();
            gate.await();
            return null;
        });
        user = signIn(server);
        // the start-up pop-up was seen today (the start-up pop-up test clears this)
        SharedPreferencesManager.putUserPopTime(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The time type each hot-sell page is told to load its goods with. */
    @Subscribe
    public void onHotSellPage(FirstActiveHotSellTypeChangeEvent event) {
        hotSellTimes.add(event.getType());
    }

    /** MainActivity on its home tab, once the home sections and the first category's goods have arrived. */
    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        // Both conditions are needed, because the section heading text can appear before the first
        // category's goods list has any items.
        idleUntil(() -> texts(main).contains("实时热销") && feed(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The goods list of the home category tab shown. */
    private static RecyclerView feed(Activity main) {
        return pageList(main, R.id.vp_main_one);
    }

    /** The goods list of the page shown by the screen's tab pager (an empty list until there is one). */
    private static RecyclerView pageList(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        // When the pager has no adapter, its tabs have not been built yet. Otherwise the adapter
        // is asked for the page at the current position.
        Fragment page = pager.getAdapter() == null ? null
                : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // A new list with no goods lets text checks inside idleUntil keep waiting rather than fail
        // before the page has been laid out.
        return page == null || page.getView() == null ? new RecyclerView(screen) : page.getView().findViewById(R.id.rv_goods);
    }

    /** The goods list of the 9.9 free-shipping platform tab shown. */
    private static RecyclerView list(Activity shipping) {
        // Returns the first fragment that reports itself visible, which is taken to be the
        // platform tab currently chosen.
        for (Fragment f : ((FragmentActivity) shipping).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.rv_goods);
            }
        }
        throw new AssertionError("no platform tab shown");
    }

    /** Taps the view showing the text (or its nearest ancestor that takes taps), then lets the answers in. */
    private static void tap(View root, String text) {
        // The text is trimmed and compared exactly, so a longer label that merely contains it does
        // not match. Hidden subtrees are skipped by find.
        View v = find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text));
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        // Climbs from the matched label to the nearest ancestor with a click listener, for example
        // a row whose inner TextView takes no taps itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets posted work and the server's answers to the tap arrive before the caller asserts.
        settle(300);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle(300);
    }

    /** Taps the image at the position of a banner carousel. */
    private static void tapBanner(Activity main, int id, int position) {
        // The carousel's first child is its ViewPager. instantiateItem builds the page view at the
        // given position, so any banner can be tapped without scrolling.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(id)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
        settle(300);
    }

    private static View find(View view, Predicate<View> match) {
        // Searches depth-first in child order and returns the first match. A view that is not
        // VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address the screen's web view loaded. */
    private static String loadedUrl(Activity screen) {
        return shadowOf((WebView) find(screen.getWindow().getDecorView(), WebView.class::isInstance)).getLastLoadedUrl();
    }

    /** The page at the address, as the web view gets it. */
    private static String page(String url) {
        // Fetches the URL again over the network and reads the body as UTF-8 text.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls the list up to load its next page, as a finger would. */
    private static void loadMore(SmartRefreshLayout refresh) {
        // Advancing the paused main looper by a second before and after loading lets the refresh
        // layout's timed steps and the page request complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent started(Activity from) {
        // The shadow hands out each started intent once, in order, so repeated calls walk through
        // every screen the activity asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        }
        return intent;
    }

    /**
     * Starts the screen the given one asked for as a phone does: on screen before the answers to its first calls
     * come in (the server is kept busy meanwhile). Screens that build their tabs from the first answer post the
     * first tab's event to pages that exist only once the tab pager has been laid out.
     */
    private Activity open(Activity from) {
        Intent intent = started(from);
        // A local latch is used so that this call waits on its own latch even though the held
        // field is replaced on each call.
        CountDownLatch busy = new CountDownLatch(1);
        held = busy;
        gate = new CountDownLatch(1);
        // The background request blocks in the hold route until gate opens, keeping the server
        // busy meanwhile.
        new Thread(() -> {
            try {
                new URL(server.url() + "/test/hold").openStream().close();
            } catch (IOException ignored) {
                // only the wait matters
            }
        }).start();
        try {
            // Waiting until the route has counted down ensures the server is already occupied
            // before the activity's first calls are made.
            busy.await();
            // The activity class named by the intent's component is created and taken through
            // setup() with that same intent, as the system would start it.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // Opening the gate in finally releases the held request even if building the screen
            // throws. settle(100) then lets the held-back answers in.
            gate.countDown();
            settle(100);
        }
    }

    @Test
    public void homeTabShowsIconsCategoriesNewsFlashSectionsAndTheFeed() {
        MainActivity main = home();
        // The refresh layout wraps the whole scrolling home content. The news-flash line names
        // this test's user by id.
        String shown = texts(main.findViewById(R.id.refreshLayout));
        for (String part : new String[]{"9.9包邮", "好货优选", "用户" + user.id + " 刚刚注册成为会员", "每日必买",
                "实时热销", "超值好物", "精选", "美妆", "春秋新款宽松针织开衫女韩版百搭外套"}) {
            assertTrue(part, shown.contains(part));
        }
    }

    @Test
    public void categoryFeedPagesToItsEndAndAnotherTabListsItsOwnGoods() {
        MainActivity main = home();
        RecyclerView all = feed(main);
        // Goods load in pages of ten: 10 on the first page, 20 after one load, and 22 after the
        // second, so this category holds 22 goods.
        assertEquals(10, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = ((View) all.getParent()).findViewById(R.id.refreshLayout);
        loadMore(refresh);
        idleUntil(() -> all.getAdapter().getItemCount() == 20);
        loadMore(refresh);
        idleUntil(() -> all.getAdapter().getItemCount() == 22);
        // the page past the end has no goods: loading stops
        loadMore(refresh);
        settle(300);
        // A false result from autoLoadMore shows the layout no longer starts a load once an empty
        // page has come back.
        assertFalse(refresh.autoLoadMore());

        tap(main.findViewById(R.id.tl_home_type), "美妆");
        idleUntil(() -> feed(main).getAdapter().getItemCount() == 3);
        String beauty = texts(feed(main));
        assertTrue(beauty.contains("玻尿酸补水保湿面膜20片装"));
        assertFalse(beauty.contains("春秋新款"));
        tap(feed(main), "玻尿酸补水保湿面膜20片装");
        // The goods screen receives the tapped item's id as the goodsId extra.
        assertEquals("612000000311", started(main).getStringExtra("goodsId"));
    }

    @Test
    public void topBannersOpenTheirPagesAndAreCounted() {
        MainActivity main = home();
        tapBanner(main, R.id.ll_banner, 0);
        Intent web = started(main);
        assertEquals("首次查券奖励", web.getStringExtra("pageType"));
        assertEquals("http://app.example/v3/pub/H5/checkPaper", web.getStringExtra("webUrl"));
        // a Taobao activity: its link is fetched, but there is no Taobao app here
        tapBanner(main, R.id.ll_banner, 3);
        // The toast shows only after the activity link has been fetched from the server, hence the
        // wait.
        idleUntil(() -> "请下载淘宝客户端".equals(ShadowToast.getTextOfLatestToast()));
        tapBanner(main, R.id.ll_banner, 2);
        assertEquals(FirstHighCommissionActivity.class.getName(), started(main).getComponent().getClassName());
        // Gives the click-count requests time to reach the server before its state is read. The
        // taps at positions 0, 3 and 2 are recorded under keys 1, 4 and 3, once each.
        settle(200);
        assertEquals("{1=1, 4=1, 3=1}", server.state().bannerClicks.toString());
    }

    @Test
    public void rewardVideoBannerWithNoAdShowsTheFailure() {
        MainActivity main = home();
        tapBanner(main, R.id.ll_banner, 4);
        idleUntil(() -> "广告播放失败，请稍后再试~".equals(ShadowToast.getTextOfLatestToast()));
        // After the ad failure, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed video banner is still counted, under key 5.
        assertEquals(Integer.valueOf(1), server.state().bannerClicks.get("5"));
    }

    @Test
    public void startUpPopUpOpensItsPageAndShowsOncePerDay() {
        // A pop time of zero means the pop-up has not been seen today, so the home screen asks for
        // it.
        SharedPreferencesManager.putUserPopTime(0);
        MainActivity main = home();
        Activity pop = open(main);
        assertEquals(FirstPopDialogActivity.class, pop.getClass());
        pop.findViewById(R.id.img_active).performClick();
        Intent web = started(pop);
        assertEquals("首单奖励", web.getStringExtra("pageType"));
        assertEquals("http://app.example/v3/pub/H5/firstSingle", web.getStringExtra("webUrl"));
        // Tapping the image both starts the web page and closes the pop-up.
        assertTrue(pop.isFinishing());

        // pulled down the same day: the home data comes again, the pop-up does not
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(500);
        // The refresh fetches the home data again, but no screen is started, because the pop time
        // was renewed when the pop-up showed.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void todaysGoodBuysCountDownToMidnightAndOpenTheGoods() {
        MainActivity main = home();
        View dayBuy = main.findViewById(R.id.rl_daybuy);
        // Hours left until midnight as two digits; for example, at 14:xx the label reads "09".
        String hoursLeft = String.format("%02d", 23 - LocalTime.now().getHour());
        assertEquals(hoursLeft, ((TextView) main.findViewById(R.id.tv_hour)).getText().toString());
        assertTrue(texts(dayBuy).contains("手机钢化膜全屏覆盖2片装"));
        tap(dayBuy, "今日热销2.33万件");
        Intent detail = started(main);
        assertEquals("612000000526", detail.getStringExtra("goodsId"));
        // The goods screen is told pageType "1" when it is opened from this section.
        assertEquals("1", detail.getStringExtra("pageType"));
        assertEquals(Integer.valueOf(1), server.state().clicks.get("good_buy_today"));
    }

    @Test
    public void hotSellRankingByPeriodAndCategory() {
        MainActivity main = home();
        // Registering here, after home() has returned, means only the pages of the hot-sell screen
        // add entries to hotSellTimes.
        EventBus.getDefault().register(this);
        tap(main.findViewById(R.id.rl_hotsell), "更多 ›");
        Activity hot = open(main);
        idleUntil(() -> texts(pageList(hot, R.id.viewPager)).contains("今日热销1945件"));
        assertTrue(hot.findViewById(R.id.rl_sort).isShown());
        // the first page loads with the checked two-hour tab's time type
        assertEquals(Integer.valueOf(1), hotSellTimes.get(0));
        assertTrue(texts(hot.findViewById(R.id.slidTab)).contains("母婴"));
        tap(hot, R.id.tv_yestday);
        idleUntil(() -> texts(pageList(hot, R.id.viewPager)).contains("今日热销2.33万件"));
        tap(hot.findViewById(R.id.slidTab), "美妆");
        // texts() prefixes each row with tab and space characters, so startsWith checks which
        // goods is first in the list.
        idleUntil(() -> texts(pageList(hot, R.id.viewPager)).startsWith("\t  \t玻尿酸补水保湿面膜20片装\n今日热销8337件"));

        // without categories (the server can't be reached) the time tabs, which filter the shown category, stay hidden
        stopServer(server);
        tap(main.findViewById(R.id.rl_hotsell), "更多 ›");
        Activity failed = Robolectric.buildActivity(FirstActiveHotSellActivity.class, started(main)).setup().get();
        settle(500);
        assertFalse(failed.findViewById(R.id.rl_sort).isShown());
    }

    @Test
    public void talentArticlesOpenTheArticleAndTheList() {
        MainActivity main = home();
        tap(main, R.id.img_darenleft);
        // The web view's last URL is fetched again to read the article page the screen shows.
        String article = page(loadedUrl(open(main)));
        assertTrue(article.contains("上班族的一周零食清单"));
        assertTrue(article.contains("每日坚果混合果仁30包 券后¥99.90"));
        tap(main, R.id.tv_darenmore);
        String list = page(loadedUrl(open(main)));
        // The list page shows the first title above the second.
        assertTrue(list.indexOf("新手妈妈的囤货避坑指南") < list.indexOf("换季护肤，补水比美白更重要"));
        // The article tap and the list tap are counted separately, giving two clicks.
        assertEquals(Integer.valueOf(2), server.state().clicks.get("says_click"));
    }

    @Test
    public void bargainsListCheapestFirst() {
        MainActivity main = home();
        tap(main.findViewById(R.id.rl_shoprecommend), "更多 ›");
        Activity more = open(main);
        RecyclerView list = more.findViewById(R.id.rv_goods);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // The first row is the cheapest goods.
        assertTrue(texts(list).startsWith("\t  \t手机支架桌面懒人支架可折叠"));
        // the home list ends with the entry that opens the same list
        RecyclerView bargains = main.findViewById(R.id.rv_shoprecommend);
        // Scrolling binds the row at position 5, so the closing "view all" entry exists in the
        // view tree where find can reach it.
        bargains.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(bargains, "查看全部");
        assertEquals(FirstActiveShopRecommendActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void freeShippingGoodsByPriceBandAndPlatform() {
        MainActivity main = home();
        tap(main.findViewById(R.id.recycle_hortype), "9.9包邮");
        Activity shipping = open(main);
        // The first price band lists 4 goods. Choosing the 3.9 band narrows the list to 1.
        idleUntil(() -> list(shipping).getAdapter().getItemCount() == 4);
        tap(shipping.getWindow().getDecorView(), "3.9元");
        idleUntil(() -> list(shipping).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(shipping)).contains("手机支架桌面懒人支架可折叠"));
        tap(shipping, R.id.tv_type_jd);
        idleUntil(() -> texts(list(shipping)).contains("抽纸3层100抽6包家用实惠装"));
        tap(shipping, R.id.tv_type_pdd);
        idleUntil(() -> texts(list(shipping)).contains("农家散养土鸡蛋10枚装"));
        // a PDD goods opens in the PDD app, which is not installed
        tap(list(shipping), "农家散养土鸡蛋10枚装");
        // The toast appears without a wait, because no app is installed to open the goods in.
        assertEquals("请下载拼多多客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), server.state().clicks.get("9_9free_shipping_click"));
    }

    @Test
    public void discountHotItemsByPriceBand() {
        MainActivity main = home();
        tap(main.findViewById(R.id.recycle_hortype), "优惠爆款");
        Activity hot = open(main);
        RecyclerView list = hot.findViewById(R.id.rv_goods);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        tap(hot, R.id.tv_type20);
        // The 20 band leaves only one goods.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("手机钢化膜全屏覆盖2片装"));
    }

    @Test
    public void goodGoodsSelectionByCategoryHighestCommissionFirst() {
        MainActivity main = home();
        tap(main.findViewById(R.id.recycle_hortype), "好货优选");
        Activity selection = open(main);
        idleUntil(() -> pageList(selection, R.id.viewpager_goods).getAdapter().getItemCount() > 0);
        // The first row has the highest commission in the category.
        assertTrue(texts(pageList(selection, R.id.viewpager_goods)).startsWith("\t  \t加厚珊瑚绒四件套床上用品"));
        tap(selection.findViewById(R.id.tablayout), "美妆");
        idleUntil(() -> texts(pageList(selection, R.id.viewpager_goods)).startsWith("\t  \t烟酰胺美白精华液30ml"));
    }

    @Test
    public void signedOutTapsOnHomeGoToLoginAndCountNothing() {
        // Signed out, and with the pop-up not seen today, the start runs through the signed-out
        // path.
        SharedPreferencesManager.putSignIn(false);
        SharedPreferencesManager.putUserPopTime(0);
        MainActivity main = home();
        // no pop-up while signed out, and the day is not used up
        assertNull(shadowOf(main).getNextStartedActivity());
        // The stored pop time stays 0, so the pop-up will still show once the user signs in today.
        assertEquals(0, SharedPreferencesManager.getUsePopTime());
        tapBanner(main, R.id.ll_banner, 0);
        tap(main, R.id.tv_hotsellmore);
        tap(main, R.id.img_darenleft);
        tap(main.findViewById(R.id.recycle_hortype), "优惠爆款");
        // Each of the four taps queues one login screen, and these are read back in tap order.
        for (int i = 0; i < 4; i++) {
            assertEquals(LoginWechatActivity.class.getName(), started(main).getComponent().getClassName());
        }
        // Nothing is counted on the server while the user is signed out.
        assertTrue(server.state().bannerClicks.isEmpty());
        assertTrue(server.state().clicks.isEmpty());
    }
}

package com.pribevan.www.search;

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
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.FirstSearchGoodsDialogActivity;
import com.pribevan.www.activity.FirstSearchNorDialogActivity;
import com.pribevan.www.activity.HomeSearchActivity;
import com.pribevan.www.activity.HomeSearchNewActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.PreferencesUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Search against the shop server's stand-in: goods search with sort, coupon filter and
 * platform, hot words, the SQLite history, guess-you-like, the PDD link, and the clipboard checks
 * MainActivity runs each time the app comes to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** From the home search box, an empty search is refused, then words are searched, sorted and filtered. */
    @Test
    public void searchFromHomeSortsFiltersAndSwitchesPlatform() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_home_search);
        HomeSearchNewActivity search = (HomeSearchNewActivity) next(main);

        click(search, R.id.tv_home_search);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        search(search, "女");
        shows(Arrays.asList("法式碎花连衣裙女夏收腰显瘦长裙", "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤", "透气减震运动跑步鞋男女",
                "春秋新款宽松针织开衫女韩版百搭外套", "速干运动T恤男女健身服"), () -> rows(search, R.id.rv_search_shops));
        click(search, R.id.tv_search_sale);
        shows(Arrays.asList("速干运动T恤男女健身服", "透气减震运动跑步鞋男女", "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤",
                "春秋新款宽松针织开衫女韩版百搭外套", "法式碎花连衣裙女夏收腰显瘦长裙"), () -> rows(search, R.id.rv_search_shops));
        click(search, R.id.tv_search_youhuiquan);
        shows(Arrays.asList("春秋新款宽松针织开衫女韩版百搭外套", "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤", "透气减震运动跑步鞋男女",
                "速干运动T恤男女健身服"), () -> rows(search, R.id.rv_search_shops));
        click(search, R.id.tv_type_pdd);
        shows(Arrays.asList("纯棉短袖T恤女夏季宽松半袖上衣"), () -> rows(search, R.id.rv_search_shops));
    }

    /** The sort drop-down orders by commission rate, high to low; a coupon filter that leaves nothing shows the empty view. */
    @Test
    public void dropDownSortsByRateAndCouponFilterMayLeaveNothing() {
        HomeSearchNewActivity search = start(HomeSearchNewActivity.class, new Intent().putExtra("searchContent", "男士"));
        shows(Arrays.asList("男士运动卫衣连帽套头上衣", "男士纯棉POLO衫夏季翻领短袖"), () -> rows(search, R.id.rv_search_shops));
        click(search, R.id.tv_search_zonghe);
        click(search, R.id.rl_pricedesc);
        shows(Arrays.asList("男士纯棉POLO衫夏季翻领短袖", "男士运动卫衣连帽套头上衣"), () -> rows(search, R.id.rv_search_shops));

        search(search, "连衣裙");
        shows(Arrays.asList("法式碎花连衣裙女夏收腰显瘦长裙"), () -> rows(search, R.id.rv_search_shops));
        click(search, R.id.tv_search_youhuiquan);
        shows(View.VISIBLE, () -> search.findViewById(R.id.rl_emptyview).getVisibility());
    }

    /** The words searched most lead the hot words; tapping one searches it. */
    @Test
    public void hotWordIsSearched() {
        search(start(HomeSearchNewActivity.class), "面膜");
        settle(200);
        HomeSearchNewActivity search = start(HomeSearchNewActivity.class);
        shows("面膜", () -> rows(search, R.id.recycle_hotsearch).isEmpty() ? "" : rows(search, R.id.recycle_hotsearch).get(0));
        tapRow(search, R.id.recycle_hotsearch, 0);
        shows(Arrays.asList("玻尿酸补水保湿面膜20片装"), () -> rows(search, R.id.rv_search_shops));
    }

    /** History is kept newest first across visits, a tapped entry is searched again, and it can be cleared. */
    @Test
    public void historyIsReusedAndCleared() {
        HomeSearchNewActivity first = start(HomeSearchNewActivity.class);
        search(first, "女");
        search(first, "男士");
        first.finish();

        HomeSearchNewActivity search = start(HomeSearchNewActivity.class);
        assertEquals(Arrays.asList("男士", "女"), rows(search, R.id.recycle_historysearch));
        tapRow(search, R.id.recycle_historysearch, 1);
        assertEquals(Arrays.asList("女", "男士"), rows(search, R.id.recycle_historysearch));
        shows(5, () -> rows(search, R.id.rv_search_shops).size());

        click(search, R.id.iv_searchhistory_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvw_dialog_determine).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());
        HomeSearchNewActivity again = start(HomeSearchNewActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.rl_search_history).getVisibility());
        assertEquals(new ArrayList<String>(), rows(again, R.id.recycle_historysearch));
    }

    /** History keeps the ten newest words, each once. */
    @Test
    public void historyKeepsTenNewestWords() {
        HomeSearchNewActivity search = start(HomeSearchNewActivity.class);
        for (int i = 1; i <= 11; i++) {
            search(search, "w" + i);
        }
        search(search, "w5");
        List<String> history = rows(start(HomeSearchNewActivity.class), R.id.recycle_historysearch);
        assertEquals(Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), history);
    }

    /** Words without goods show guess-you-like (the categories searched before first), which loads more. */
    @Test
    public void noResultShowsGuessYouLikeAndLoadsMore() {
        signInUser();
        HomeSearchNewActivity search = start(HomeSearchNewActivity.class);
        search(search, "面膜");
        search(search, "火星车");
        shows(View.VISIBLE, () -> search.findViewById(R.id.rl_searchlike).getVisibility());
        List<String> like = rows(search, R.id.rv_searchlike);
        assertEquals(10, like.size());
        assertEquals(Arrays.asList("玻尿酸补水保湿面膜20片装", "丝绒哑光口红持久不掉色", "烟酰胺美白精华液30ml",
                "氨基酸洗面奶温和清洁150g", "控油定妆散粉持久遮瑕"), like.subList(0, 5));

        pullUp(search.findViewById(R.id.rv_searchlike));
        shows(20, () -> rows(search, R.id.rv_searchlike).size());
        // a PDD goods among them asks for the PDD app like a search result
        tapRow(search, R.id.rv_searchlike, rows(search, R.id.rv_searchlike).indexOf("纯棉短袖T恤女夏季宽松半袖上衣"));
        assertEquals("请下载拼多多客户端", ShadowToast.getTextOfLatestToast());
    }

    /** A PDD result needs the PDD app; with it, the goods' PDD link is opened for the user. */
    @Test
    public void pddResultOpensInPddApp() {
        ShopState.User user = signInUser();
        HomeSearchNewActivity search = start(HomeSearchNewActivity.class, new Intent().putExtra("pageType", 3));
        search(search, "短裤");
        shows(Arrays.asList("男士冰丝速干短裤五分裤"), () -> rows(search, R.id.rv_search_shops));
        tapRow(search, R.id.rv_search_shops, 0);
        assertEquals("请下载拼多多客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        pdd.applicationInfo = new ApplicationInfo();
        pdd.applicationInfo.packageName = pdd.packageName;
        shadowOf(search.getPackageManager()).installPackage(pdd);
        tapRow(search, R.id.rv_search_shops, 0);
        idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_sign=Y9Vb4tH6sMx2Jr0210&custom_parameters="
                + user.id, open.getDataString());
    }

    /** A "{code}" copied before switching tabs names the inviter of this phone. */
    @Test
    public void copiedShareCodeIsRecognisedOnTabSwitch() {
        ShopState.User inviter = server.state().create("another-phone");
        signInUser();
        MainActivity main = start(MainActivity.class);
        copy("{" + inviter.inviteCode + "}");
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3).performClick();
        String device = DeviceUuidFactory.id(main);
        shows(inviter.inviteCode, () -> server.state().deviceInviter.get(device));
    }

    /** Back in the foreground, a copied phone number is left alone and a goods link is compared. */
    @Test
    public void copiedLinkIsComparedWhenAppReturns() {
        ShopState.User user = signInUser();
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        copy("13800138000");
        toForeground(app);
        assertEquals("13800138000", Utils.paste(main));

        copy("好物分享 https://item.taobao.com/item.htm?id=612000000311");
        toForeground(app);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity dialog = next(main);
        assertTrue(dialog instanceof FirstSearchGoodsDialogActivity);
        String shown = texts(dialog);
        assertTrue(shown, shown.contains("玻尿酸补水保湿面膜20片装") && shown.contains("下单立省57.70元"));
        assertEquals("", Utils.paste(main));
        assertEquals("1", user.firstSelectCoupon);

        click(dialog, R.id.tv_copycode);
        assertEquals("口令复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.paste(main).matches("￥\\w+￥"));
    }

    /** A copied brand lists similar goods in place; text naming no goods opens the not-found notice. */
    @Test
    public void comparisonListsSimilarGoodsOrNotFound() {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        copy("三只松鼠的零食真好吃");
        toForeground(app);
        shows(View.VISIBLE, () -> main.findViewById(R.id.rl_bijia).getVisibility());
        assertEquals(Arrays.asList("每日坚果混合果仁30包"), rows(main, R.id.recycle_more));

        copy("一件找不到的东西");
        toForeground(app);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity notFound = next(main);
        assertTrue(notFound instanceof FirstSearchNorDialogActivity);
        assertEquals(View.VISIBLE, notFound.findViewById(R.id.ll_jdnor).getVisibility());
        assertEquals("一件找不到的东西", ((TextView) notFound.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The older search screen, started with words, searches them and keeps them in the history; no goods is told. */
    @Test
    public void olderSearchScreenSearchesAndKeepsHistory() {
        HomeSearchActivity search = start(HomeSearchActivity.class, new Intent().putExtra("searchContent", "面膜"));
        shows(Arrays.asList("玻尿酸补水保湿面膜20片装"), () -> rows(search, R.id.rv_search_shops));
        ((EditText) search.findViewById(R.id.et_home_search)).setText("");
        click(search, R.id.tv_home_search);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search(search, "坚果");
        shows(Arrays.asList("每日坚果混合果仁30包"), () -> rows(search, R.id.rv_search_shops));
        search(search, "火星车");
        shows("没有找到相关商品，为您推荐", ShadowToast::getTextOfLatestToast);
        assertEquals(Arrays.asList("火星车", "坚果", "面膜"), rows(start(HomeSearchActivity.class), R.id.recycle_historysearch));
    }

    /** On the older search screen, pulling the results down asks for them again, and a history word keeps the checked tab. */
    @Test
    public void olderSearchScreenRefreshesAndKeepsTheCheckedTab() {
        HomeSearchActivity search = start(HomeSearchActivity.class, new Intent().putExtra("searchContent", "女"));
        shows(5, () -> rows(search, R.id.rv_search_shops).size());
        click(search, R.id.tv_search_sale);
        shows(Arrays.asList("速干运动T恤男女健身服", "透气减震运动跑步鞋男女", "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤",
                "春秋新款宽松针织开衫女韩版百搭外套", "法式碎花连衣裙女夏收腰显瘦长裙"), () -> rows(search, R.id.rv_search_shops));

        // the dress sells best now: pulled down, the list shows it first
        server.catalogue().byId("612000000105").volume = 100000;
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        later(1000);
        shows(Arrays.asList("法式碎花连衣裙女夏收腰显瘦长裙", "速干运动T恤男女健身服", "透气减震运动跑步鞋男女",
                "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤", "春秋新款宽松针织开衫女韩版百搭外套"), () -> rows(search, R.id.rv_search_shops));

        // with the coupon tab checked, a word from the history lists only goods with a coupon
        search(search, "男士");
        click(search, R.id.tv_search_youhuiquan);
        shows(Arrays.asList("男士纯棉POLO衫夏季翻领短袖", "男士运动卫衣连帽套头上衣"), () -> rows(search, R.id.rv_search_shops));
        tapRow(search, R.id.recycle_historysearch, 1);
        shows(Arrays.asList("春秋新款宽松针织开衫女韩版百搭外套", "高腰显瘦阔腿牛仔裤女直筒垂感拖地裤", "透气减震运动跑步鞋男女",
                "速干运动T恤男女健身服"), () -> rows(search, R.id.rv_search_shops));
    }

    /** A user of the server signed in on the app, with the Taobao state a login stores. */
    private ShopState.User signInUser() {
        ShopState.User user = signIn(server);
        return user;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle(50);
    }

    private static void search(Activity screen, String words) {
        ((EditText) screen.findViewById(R.id.et_home_search)).setText(words);
        click(screen, R.id.tv_home_search);
        settle(100);
    }

    /** The texts a list shows (goods titles, words), each row bound as the list binds it. */
    private static List<String> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView title = row.findViewById(R.id.tv_title);
            out.add((title != null ? title : (TextView) row.findViewById(R.id.tv_lable)).getText().toString().trim());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void tapRow(Activity screen, int listId, int position) {
        row(screen.findViewById(listId), position).performClick();
        settle(100);
    }

    /** Drags the list up by a finger, past its end. */
    private static void pullUp(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        View root = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int i = 1; i <= 40; i++) {
            y -= 60;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        later(1000);
    }

    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** MainActivity started, its first clipboard check done and the screens it opened on its own (pop-up) dismissed. */
    private static ActivityController<MainActivity> startApp() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        later(600);
        while (shadowOf(app.get()).getNextStartedActivity() != null) {
            // the start-up pop-up
        }
        return app;
    }

    /** The app goes to the background and comes back, then MainActivity's clipboard check runs 500 ms later. */
    private static void toForeground(ActivityController<MainActivity> app) {
        app.pause().stop();
        later(1000);
        app.restart().resume();
        later(600);
    }

    /** Lets the given time pass on the main looper, then lets answers arrive. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(200);
    }

    /** Waits until the screen shows the expected value; fails showing what it shows. */
    private static <T> void shows(T expected, Supplier<T> actual) {
        try {
            idleUntil(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }
}

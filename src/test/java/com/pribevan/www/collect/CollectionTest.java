/*
 * Drives the collection and browsing-history screens against a local shop server started before
 * each test, with a user signed in on it. Goods reach those lists either through the detail page
 * (via the shared openDetail and tap helpers) or by posting straight to the server's endpoints.
 * The screens are then opened from the Me tab or started directly. Each test checks both the texts
 * on screen and what the server recorded, read through CollectApi for the signed-in user. row,
 * check and pageOf find the views to act on inside lists and pager pages.
 */
package com.pribevan.www.collect;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
import static com.pribevan.www.beans.BeanTaskTest.auth;
import static com.pribevan.www.beans.BeanTaskTest.call;
import static com.pribevan.www.goods.GoodsDetailTest.JD_ID;
import static com.pribevan.www.goods.GoodsDetailTest.TAOBAO_ID;
import static com.pribevan.www.goods.GoodsDetailTest.openDetail;
import static com.pribevan.www.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.GoodsDetailNoDateActivity;
import com.pribevan.www.activity.MyCollectionActivity;
import com.pribevan.www.activity.MyCollectionNewActivity;
import com.pribevan.www.activity.MyFollowActivity;
import com.pribevan.www.fragment.MyColllectionPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.CollectApi;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The collected goods (by Taobao / JD tab) and the browsing history, which show what
 * the goods detail recorded, and deleting from them.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * The waits below look for these as substrings of the screen text, so they must match the
     * titles the server gives TAOBAO_ID and JD_ID.
     */
    private static final String TAOBAO_TITLE = "春秋新款宽松针织开衫女韩版百搭外套";
    private static final String JD_TITLE = "羊毛混纺双面呢大衣女中长款";

    /**
     * Set in setUp for each test; user is what CollectApi and auth() are given to read or act on
     * this account's server state.
     */
    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        // The server must exist before signIn, which takes it.
        server = startServer();
        user = signIn(server);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** Views the goods and collects it from its detail page. */
    private void collect(String id) {
        // openDetail waits for the title, so the goods must be on sale for this to return.
        GoodsDetailActivity detail = openDetail(server, id);
        TextView button = detail.findViewById(R.id.tv_collection);
        tap(button);
        // Waiting for the button to flip means the server has the collection before a caller opens
        // a list.
        idleUntil(() -> "已收藏".contentEquals(button.getText()));
    }

    /** Opens an entry of the Me tab's common functions (4 我的收藏, 5 我的足迹) from the main screen. */
    private static Activity fromMeTab(int entry) {
        MainActivity main = start(MainActivity.class);
        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3));
        RecyclerView common = main.findViewById(R.id.rv_common);
        // The common list binds after the tab shows, so its holder may still be null right after
        // the tap.
        idleUntil(() -> common.findViewHolderForAdapterPosition(entry) != null);
        tap(common.findViewHolderForAdapterPosition(entry).itemView);
        // next returns the activity the tap started, which the caller then casts.
        return next(main);
    }

    /**
     * Throws NullPointerException when the position has no bound holder, so callers first wait
     * until it exists.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Ticks a row's check box as a finger does (the lists ignore changes made by code). */
    private static void check(CheckBox box) {
        // The pressed state has to be in place while performClick runs, so it wraps the tap on
        // both sides.
        box.setPressed(true);
        tap(box);
        box.setPressed(false);
    }

    private static View pageOf(MyCollectionNewActivity screen, int index) {
        // Pages are found by their "pageId" argument, not by list order: index 0 holds the Taobao
        // goods and 1 the JD goods, as collectedGoodsByPlatform asserts.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        for (Fragment page : pages) {
            if (page instanceof MyColllectionPageFragment && page.getArguments().getInt("pageId") == index) {
                return page.getView();
            }
        }
        // There is no waiting here: a page not yet attached fails at once.
        throw new AssertionError("no page " + index);
    }

    @Test
    public void collectedGoodsByPlatform() {
        collect(TAOBAO_ID);
        collect(JD_ID);
        MyCollectionNewActivity screen = (MyCollectionNewActivity) fromMeTab(4);
        // Both pages are awaited first, because checking for absent titles on a page still loading
        // would pass for nothing.
        idleUntil(() -> texts(pageOf(screen, 0)).contains(TAOBAO_TITLE) && texts(pageOf(screen, 1)).contains(JD_TITLE));
        assertFalse(texts(pageOf(screen, 0)).contains(JD_TITLE));
        assertFalse(texts(pageOf(screen, 1)).contains(TAOBAO_TITLE));
    }

    @Test
    public void deleteSelectedCollectedGoods() {
        collect(TAOBAO_ID);
        // Collected after TAOBAO_ID, so it is the newest and sits at row 0.
        collect("612000000102");
        MyCollectionNewActivity screen = start(MyCollectionNewActivity.class);
        View page = pageOf(screen, 0);
        idleUntil(() -> texts(page).contains(TAOBAO_TITLE));
        tap(page.findViewById(R.id.tv_delete));
        // With nothing ticked, delete only toasts and removes nothing.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // newest first: the goods collected last is on top
        check((CheckBox) row(page.findViewById(R.id.rv_mycollection), 0, R.id.checkbox_sel));
        // The counter shows the tick reached the list's selection.
        assertTrue(texts(page).contains("当前选中1个"));
        tap(page.findViewById(R.id.tv_delete));
        idleUntil(() -> !texts(page).contains("高腰显瘦阔腿牛仔裤女直筒垂感拖地裤"));
        // The server keeps only TAOBAO_ID, so only the ticked row went.
        assertEquals(Collections.singletonList(TAOBAO_ID), CollectApi.collected(user));
        assertTrue(texts(page).contains(TAOBAO_TITLE));

        // the deleted goods is no longer selected: deleting again asks for a choice
        ShadowToast.reset();
        tap(page.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the first row, scrolls it out of sight and back, and ticks the second. */
    private static void tickAcrossScrolling(View screen, RecyclerView list) {
        // Needs exactly eight rows: a holder for row 0 exists, and 10000 pixels down must reach
        // row 7 so row 0's holder can be reused.
        idleUntil(() -> list.getAdapter().getItemCount() == 8 && list.findViewHolderForAdapterPosition(0) != null);
        check((CheckBox) row(list, 0, R.id.checkbox_sel));
        list.scrollBy(0, 10000);
        idleUntil(() -> list.findViewHolderForAdapterPosition(7) != null);
        list.scrollBy(0, -10000);
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 0 is bound again after scrolling back, possibly into another holder, so its box
        // being checked shows the tick lives outside the views.
        assertTrue(((CheckBox) row(list, 0, R.id.checkbox_sel)).isChecked());
        check((CheckBox) row(list, 1, R.id.checkbox_sel));
        tap(screen.findViewById(R.id.tv_delete));
        // Rows 0 and 1 were ticked, so eight rows drop to six.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void selectionSurvivesScrolling() {
        // Order matters: newest first, the last two posted (…315 and …312) become rows 0 and 1,
        // which tickAcrossScrolling deletes.
        String[] goods = {"612000000101", "612000000102", "612000000105", "612000000206",
                "612000000209", "612000000311", "612000000312", "612000000315"};
        for (String id : goods) {
            // The first call collects the goods; the second plays the detail page's request with
            // type=1, after which the history screen is expected to list the same eight.
            call(server, "POST", "/auth/Usercenter/concern?num_iid=" + id + "&" + auth(user));
            call(server, "POST", "/v2/auth/Commodity/itemInfoNew?num_iid=" + id + "&type=1&" + auth(user));
        }
        MyCollectionNewActivity screen = start(MyCollectionNewActivity.class);
        View page = pageOf(screen, 0);
        tickAcrossScrolling(page, page.findViewById(R.id.rv_mycollection));
        assertFalse(CollectApi.collected(user).contains("612000000315"));
        assertFalse(CollectApi.collected(user).contains("612000000312"));

        // the older screen and the history, in edit mode
        call(server, "POST", "/auth/Usercenter/concern?num_iid=612000000315&" + auth(user));
        call(server, "POST", "/auth/Usercenter/concern?num_iid=612000000312&" + auth(user));
        // Both screens use the same ids for list, manager and delete; tv_manager turns on edit
        // mode before boxes can be ticked, and the decor view lets tickAcrossScrolling find
        // tv_delete in the activity.
        for (Activity edited : Arrays.asList(start(MyCollectionActivity.class), start(MyFollowActivity.class))) {
            RecyclerView list = edited.findViewById(R.id.rv_mycollection);
            idleUntil(() -> list.getAdapter().getItemCount() == 8);
            tap(edited.findViewById(R.id.tv_manager));
            tickAcrossScrolling(edited.getWindow().getDecorView(), list);
        }
        // The history pass deleted its two newest rows, which are these two.
        assertFalse(CollectApi.viewed(user).contains("612000000315"));
        assertFalse(CollectApi.viewed(user).contains("612000000312"));
    }

    @Test
    public void clearAllCollectedGoods() {
        collect(TAOBAO_ID);
        collect(JD_ID);
        MyCollectionActivity screen = start(MyCollectionActivity.class);
        idleUntil(() -> texts(screen).contains(TAOBAO_TITLE));
        tap(screen.findViewById(R.id.tv_clear));
        // Clearing asks first; nothing is removed until the dialog's confirm button is tapped.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定清空收藏吗？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvw_dialog_determine));
        // The empty-state text shows the list reloaded after clearing.
        idleUntil(() -> texts(screen).contains("暂未收藏商品，快去首页逛逛吧~"));
        assertTrue(CollectApi.collected(user).isEmpty());

        tap(screen.findViewById(R.id.tv_clear));
        // On an empty list, clear only toasts instead of opening the dialog.
        assertEquals("暂无收藏商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browsingHistory() {
        openDetail(server, TAOBAO_ID);
        // Opened after the Taobao goods, so the JD goods is the newer view.
        openDetail(server, JD_ID);
        Activity screen = fromMeTab(5);
        assertTrue(screen instanceof MyFollowActivity);
        idleUntil(() -> texts(screen).contains(TAOBAO_TITLE));
        String shown = texts(screen);
        // one day, newest first
        assertTrue(shown, shown.indexOf("今天") < shown.indexOf(JD_TITLE) && shown.indexOf(JD_TITLE) < shown.indexOf(TAOBAO_TITLE));
        // Both views happened today, so there is a single header.
        assertEquals(shown.indexOf("今天"), shown.lastIndexOf("今天"));
    }

    @Test
    public void deleteSelectedHistory() {
        openDetail(server, TAOBAO_ID);
        openDetail(server, JD_ID);
        MyFollowActivity screen = start(MyFollowActivity.class);
        idleUntil(() -> texts(screen).contains(JD_TITLE));
        // Boxes and delete act only in edit mode.
        tap(screen.findViewById(R.id.tv_manager));
        tap(screen.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // Row 0 is the JD goods, the newest view.
        check((CheckBox) row(screen.findViewById(R.id.rv_mycollection), 0, R.id.checkbox_sel));
        tap(screen.findViewById(R.id.tv_delete));
        idleUntil(() -> !texts(screen).contains(JD_TITLE));
        assertEquals(Collections.singletonList(TAOBAO_ID), CollectApi.viewed(user));
    }

    @Test
    public void clearAllHistory() {
        openDetail(server, TAOBAO_ID);
        MyFollowActivity screen = start(MyFollowActivity.class);
        idleUntil(() -> texts(screen).contains(TAOBAO_TITLE));
        tap(screen.findViewById(R.id.tv_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvw_dialog_determine));
        idleUntil(() -> texts(screen).contains("暂未浏览商品，快去首页逛逛吧~"));
        assertTrue(CollectApi.viewed(user).isEmpty());

        tap(screen.findViewById(R.id.tv_manager));
        // With no history, the manager button only toasts instead of entering edit mode.
        assertEquals("暂无浏览商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsNoLongerOnSaleOpenTheExpiredPage() {
        collect(TAOBAO_ID);
        // Set after collect, because the detail page would not open an expired goods.
        server.catalogue().byId(TAOBAO_ID).coupon_end = LocalDate.now().minusDays(1).toString();
        for (Activity screen : Arrays.asList(start(MyFollowActivity.class), start(MyCollectionActivity.class))) {
            RecyclerView list = screen.findViewById(R.id.rv_mycollection);
            idleUntil(() -> texts(screen).contains(TAOBAO_TITLE));
            // Each list marks the expired row with img_shixiao and routes its tap to the expired
            // page.
            assertEquals(View.VISIBLE, row(list, 0, R.id.img_shixiao).getVisibility());
            tap(list.findViewHolderForAdapterPosition(0).itemView);
            assertTrue(next(screen) instanceof GoodsDetailNoDateActivity);
        }
        // an expired goods stays in the history
        assertEquals(Collections.singletonList(TAOBAO_ID), CollectApi.viewed(user));
    }
}

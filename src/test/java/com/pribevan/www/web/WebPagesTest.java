/*
 * Robolectric tests that open the app's web screens against a local ShopServer, with a user signed
 * in before each test. Helpers find the WebView under ll_webview, read the URL it last loaded,
 * fetch that URL's HTML again, and call the object registered as "android" by reflection, as page
 * script would. Navigation goes through started and open: started drains the activity's queue of
 * started intents until one names the wanted class, and open builds that screen from the intent.
 * Tests check that URLs on the server's host carry token and uid while other hosts get neither,
 * and check what each bridge call starts, finishes, records or asks for.
 */
package com.pribevan.www.web;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.FirstPopDialogActivity;
import com.pribevan.www.activity.GoodsDetailActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.fragment.MainMeFragment;
import com.pribevan.www.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The web pages the app opens (tutorial, rules, invite earnings, free-order records,
 * the banner and pop-up campaigns) as loaded from the server's stand-in, and the page buttons calling the
 * app's bridge (window.android), called here as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * One server per test; tests change its state() to set up data and read it back for click and
     * banner counts.
     */
    private ShopServer server;
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The token and id of this user appear in the URLs the tests expect.
        user = signIn(server);
        SharedPreferencesManager.putShareCode(user.inviteCode);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so each test starts with a fresh server.
        TestApp.stopServer(server);
    }

    private static WebView web(Activity page) {
        // The search starts at the ll_webview container, not the content root, because the web
        // view may sit below it.
        return find(page.findViewById(R.id.ll_webview));
    }

    /**
     * Depth-first, in child order, so the first WebView found is returned; a leaf that is not a
     * ViewGroup ends the loop at once, and null means there is none below.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String url(Activity page) {
        // The shadow keeps the URL of the last loadUrl call, so this is what the screen asked for,
        // not what was shown.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    /** The page loaded in the screen, as the web view gets it from the server. */
    public static String html(Activity page) {
        // Opens a new connection to that URL, so the HTML is what the server serves now; any
        // failure, from a bad URL or the read, becomes an AssertionError that fails the test.
        try (InputStream in = new URL(url(page)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a method of the page's window.android as its script does. */
    public static void js(Activity page, String method, Object... args) {
        // The object the screen registered under the name "android", the same one its script
        // reaches as window.android.
        Object bridge = shadowOf(web(page)).getJavascriptInterface("android");
        try {
            // Matches on name and argument count only; getMethods lists public methods, inherited
            // ones included, so of two overloads with the same count the first one listed is
            // called.
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    // Needed when the method is public but its class is not, which reflection
                    // would otherwise refuse.
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                    settle(100);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no method fits both name and count, for example js(page, "HH_ToFreeOrder")
        // without its link.
        throw new AssertionError("no bridge method " + method);
    }

    /** The screen of that class started since, passing over others (the home tab's start-up pop-up). */
    public static Intent started(Activity from, String screen) {
        // An array because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other screens
            // are dropped, and a later call sees only intents after the match; an empty queue
            // returns false so idleUntil tries again.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (screen.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts the screen the given one started, as Android would. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // For example, open(main, FirstPopDialogActivity.class) skips main's other intents and
        // starts the pop-up with the intent main made.
        return start(screen, started(from, screen.getName()));
    }

    /** Opens an entry of the Me tab's other functions (0 邀请好友, 1 新手教程). */
    private static <T extends Activity> T fromMeTab(int entry, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        // Child 3 of the tab bar is the fourth tab, the Me tab.
        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3));
        RecyclerView other = main.findViewById(R.id.rv_other);
        // Rows exist only after layout, so this waits for the holder at entry before tapping it.
        idleUntil(() -> other.findViewHolderForAdapterPosition(entry) != null);
        tap(other.findViewHolderForAdapterPosition(entry).itemView);
        return open(main, screen);
    }

    private ShopState.User invitedFriend() {
        // parentId ties the friend to the user, which makes them an invited friend in the counts
        // the pages show.
        ShopState.User friend = server.state().create("friend-device");
        friend.parentId = user.id;
        friend.phone = "13912345678";
        return friend;
    }

    @Test
    public void noviceTutorialInFullTheFirstTimeThenShort() {
        // a new install
        SharedPreferencesManager.putIsFirstIntoAppNewTeach(true);
        Activity tutorial = fromMeTab(1, WebViewNoTitleBarActivity.class);
        assertEquals(server.url() + "/v3/pub/H5/NoviceTutorial?type=1", url(tutorial));
        assertTrue(html(tutorial).contains("金豆"));
        js(tutorial, "hh_close");
        assertTrue(tutorial.isFinishing());

        // Nothing is reset between the two openings, so the switch to type=2 comes from the app
        // after the first showing.
        Activity again = fromMeTab(1, WebViewNoTitleBarActivity.class);
        assertEquals(server.url() + "/v3/pub/H5/NoviceTutorial?type=2", url(again));
        assertFalse(html(again).contains("金豆"));
    }

    @Test
    public void rulesFromTheInvitePageAndTheInviteEarnings() {
        invitedFriend();
        // A settled team income of 12.3, which the earnings page shows with two decimals as 12.30.
        user.incomes.add(new ShopState.Income(System.currentTimeMillis(), ShopState.Income.TEAM, new BigDecimal("12.3"), true));
        Activity invite = fromMeTab(0, WebViewNoTitleBarNewActivity.class);
        tap(invite.findViewById(R.id.tv_guize));
        Activity rules = open(invite, WebViewTitleBarActivity.class);
        assertTrue(TestApp.texts(rules).contains("邀请规则"));
        assertEquals(server.url() + "/v3/pub/H5/InviteRules", url(rules));
        // Exactly one click event, from the single tap on tv_guize.
        assertEquals(1, (int) server.state().clicks.get("rules_inviting_friends_click"));
        js(rules, "HH_ToInvite");
        assertTrue(rules.isFinishing());

        // HH_ToInviteProfit takes one argument; an empty string is enough to open the earnings
        // page.
        js(invite, "HH_ToInviteProfit", "");
        Activity earnings = open(invite, WebViewTitleBarActivity.class);
        assertEquals(server.url() + "/v3/pub/H5/InviteEarnings?token=" + user.token + "&uid=" + user.id, url(earnings));
        String page = html(earnings);
        // The page is the failure message, so a failing check prints the HTML.
        assertTrue(page, page.contains("<b id=\"team\">1</b>") && page.contains("<b id=\"settled\">12.30</b>"));
    }

    @Test
    public void freeOrderRecordsListTheInvitedFriends() {
        invitedFriend();
        Activity invite = fromMeTab(0, WebViewNoTitleBarNewActivity.class);
        // The link names another host, yet the loaded URL below is on the test server with the
        // account added, so the screen does not load this link as given.
        js(invite, "HH_ToFreeOrder", "http://app.example/v3/pub/H5/InviteFreeRecord");
        Activity records = open(invite, WebViewTitleBarActivity.class);
        assertEquals(server.url() + "/v3/pub/H5/InviteFreeRecord?token=" + user.token + "&uid=" + user.id, url(records));
        String page = html(records);
        // One chance for the one invited friend, whose phone is shown with its middle four digits
        // hidden.
        assertTrue(page, page.contains("<b id=\"chances\">1</b>") && page.contains("139****5678"));

        tap(records.findViewById(R.id.tv_right));
        Activity help = open(records, WebViewTitleBarActivity.class);
        assertEquals(server.url() + "/v3/pub/H5/freeInstructions", url(help));
    }

    @Test
    public void recordsOfAnotherHostGetNoAccountAndNoHelp() {
        // Started straight from an intent with the records page type but an outside link.
        Activity records = start(WebViewTitleBarActivity.class, new Intent()
                .putExtra("pageType", "免单记录").putExtra("webUrl", "https://other.example/free-record"));
        assertFalse(url(records).contains("token="));
        // The help button that tv_right gives the server's own records page is hidden here.
        assertEquals(View.GONE, records.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void startUpPopUpAndMeBannerOpenTheirCampaigns() {
        // not shown yet today
        SharedPreferencesManager.putUserPopTime(0);
        MainActivity main = start(MainActivity.class);
        Activity popup = open(main, FirstPopDialogActivity.class);
        tap(popup.findViewById(R.id.img_active));
        Activity campaign = open(popup, WebViewTitleBarActivity.class);
        // the configured link is on the app's host: it opens with the account
        assertEquals(server.url() + "/v3/pub/H5/firstSingle?token=" + user.token + "&uid=" + user.id, url(campaign));
        assertTrue(html(campaign).contains("首次通过本App下单并确认收货"));

        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3));
        View me = null;
        // Keeps the view of the last MainMeFragment found; me stays null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof MainMeFragment ? f.getView() : me;
        }
        ViewGroup banner = me.findViewById(R.id.ll_banner);
        // Banner images appear only once the banners have loaded.
        idleUntil(() -> bannerImage(banner) != null);
        tap(bannerImage(banner));
        // the banner named 邀请好友 opens the invite page
        Activity invite = open(main, WebViewNoTitleBarNewActivity.class);
        assertTrue(url(invite).startsWith(server.url() + "/v3/pub/H5/ShareFriends?token=" + user.token));
        // The banner click reaches the server after the screen opens, so this waits for key "21"
        // in bannerClicks.
        idleUntil(() -> server.state().bannerClicks.containsKey("21"));
    }

    /** The first image of the banner that answers taps: the page of its first banner. */
    private static View bannerImage(View view) {
        // Tappable images only, so images without a click listener are passed over; depth-first,
        // so the first in child order wins.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = bannerImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tutorialButtonsOpenGoodsLoginAndGoHome() {
        // message type 5 opens the title-bar tutorial
        Activity tutorial = start(WebViewTitleBarActivity.class, new Intent().putExtra("pageType", "新手教程"));
        // Without a webUrl extra the screen builds its own tutorial URL, on a different path and
        // ending in a bare "?".
        assertEquals(server.url() + "/pub/h5/NoviceTutorial?", url(tutorial));

        js(tutorial, "HH_ToGoodsDetail", "612000000101");
        // The intent HH_ToGoodsDetail started, carrying the goods id given to it.
        Intent detail = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("612000000101", detail.getStringExtra("goodsId"));
        js(tutorial, "HH_ToTaoBao", "https://uland.taobao.com/");
        // The toast the screen shows when the link cannot be opened.
        assertEquals("请下载淘宝客户端", ShadowToast.getTextOfLatestToast());
        js(tutorial, "hh_toLogin");
        assertEquals(LoginWechatActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // HH_ToFirstPage with "0" finishes the tutorial screen.
        js(tutorial, "HH_ToFirstPage", "0");
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void pagesOfOtherHostsGetNeitherBridgeNorAccount() {
        // a home banner of type 2 with an outside link
        Activity page = start(WebViewNoTitleBarActivity.class, new Intent()
                .putExtra("pageType", "活动").putExtra("webUrl", "https://www.other.example/act"));
        assertFalse(url(page).contains("token="));
        // Pages of outside hosts get no "android" object at all.
        assertNull(shadowOf(web(page)).getJavascriptInterface("android"));
    }

    @Test
    public void recordingStartsWhenThePageAsksAndStopsWhenToldTo() throws Exception {
        Activity invite = fromMeTab(0, WebViewNoTitleBarNewActivity.class);
        // no microphone permission yet: it is asked for
        js(invite, "hh_srartrecorder");
        // The first permission of the last request is the microphone.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        // Stopping before anything was recorded must not stop the test.
        js(invite, "hh_stoprecorder");

        // With the permission granted, the same call now records instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        js(invite, "hh_srartrecorder");
        MediaRecorder recorder = recorder(invite);
        ShadowMediaRecorder shadow = shadowOf(recorder);
        // The recorder writes to a fixed file at the top of external storage.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hhsrecoder.pcm", shadow.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());

        js(invite, "hh_stoprecorder");
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        // After stopping, the screen drops its recorder, so the field reads null.
        assertNull(recorder(invite));
    }

    private static MediaRecorder recorder(Activity page) throws Exception {
        // Reads private fields by name; if either is renamed, the NoSuchFieldException propagates
        // and the test fails.
        Field utils = page.getClass().getDeclaredField("audioRecordingUtils");
        utils.setAccessible(true);
        Object recording = utils.get(page);
        Field recorder = recording.getClass().getDeclaredField("mMediaRecorder");
        recorder.setAccessible(true);
        return (MediaRecorder) recorder.get(recording);
    }
}

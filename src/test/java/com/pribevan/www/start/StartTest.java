/*
 * Starts the app the way the launcher does, from the package's launch intent, against a shop
 * server started for each test, and follows it through the agreement dialog, the permission
 * request, the guide pages, the home overlay, the update dialog and its download, the tab bar and
 * back-press exit. Helpers act as the user: click, answerPermissions and the dialog click each
 * settle the main looper afterwards, so the results can be checked at once. agreeAndGo reaches the
 * screen after the welcome screen, and home() writes the preferences and grants that an earlier
 * start leaves, then launches straight to the home screen. Screens are chained with TestApp.next,
 * which gives the screen the previous one started.
 */
package com.pribevan.www.start;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.GuideActivity;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.activity.WelcomeActivity;
import com.pribevan.www.dialog.UpdateVersionDialog;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstDateCatchManager;
import com.pribevan.www.service.DownloadService;
import com.pribevan.www.utils.DeviceUuidFactory;
import com.pribevan.www.utils.PreferencesUtil;
import com.pribevan.www.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipFile;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Start and onboarding: the app as it starts from its launcher screen, against the shop server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started fresh in setUp, so app versions, tokens and invite records set by one test don't
     * reach the next.
     */
    private ShopServer server;
    /**
     * Package manager lookups, clipboard access, granted permissions and started-activity checks
     * all go through this application object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the file provider keeps the folders of the previous test's app (each test has its own)
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        TestApp.stopServer(server);
    }

    /** A signed-in user, with the Taobao relation id the login screens also store. */
    private ShopState.User signIn() {
        ShopState.User user = TestApp.signIn(server);
        // Stores the relation id in preferences too, since TestApp.signIn alone leaves it out.
        SharedPreferencesManager.putUserSpecialId(user.specialId);
        return user;
    }

    /** The screen the launcher icon opens. */
    private Activity launch() throws Exception {
        // Resolving the launcher intent means the test follows whichever activity the manifest
        // names, rather than one named here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return TestApp.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Answers the screen's last permission request as the system dialog would. */
    private static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so the grant path leaves it
        // as it is; for five permissions it is {0,0,0,0,0}, and the refusal path fills it with
        // five -1 values.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // The permissions are also granted in the application shadow, so later permission
            // checks agree with the result passed in; refusing leaves them ungranted, so the next
            // start asks again.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Lets the screen's reaction to the result, such as starting the next screen, run before
        // the caller checks it.
        settle(50);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as starting a screen or showing a
        // toast.
        settle(50);
    }

    private static void click(Dialog dialog, int id) {
        // a moment passes before the user taps (the dialog's buttons ignore quick taps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(id).performClick();
        settle(50);
    }

    private static boolean pressBack(Activity activity) {
        // Sends only the key-down event; the return value says whether the screen consumed it.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Launch, agree, grant: the screen the welcome screen goes on to. */
    private Activity agreeAndGo() throws Exception {
        Activity welcome = launch();
        // The latest dialog is the agreement dialog the welcome screen shows on its first start,
        // and its agree button leads to the permission request.
        click(ShadowDialog.getLatestDialog(), R.id.tvw_dialog_determine);
        answerPermissions(welcome, true);
        // With everything granted on a first start this is the guide screen, which both guide
        // tests rely on.
        return next(welcome);
    }

    @Test
    public void launchAgreesGrantsAndGuidesThenGoesHome() throws Exception {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // texts() gathers the dialog's shown text so its heading can be matched.
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        // the home categories are fetched meanwhile and kept for the home screen
        idleUntil(() -> FirstDateCatchManager.getInstance().getModel() != null);
        assertEquals(server.catalogue().section("categories").getAsJsonArray().size(),
                FirstDateCatchManager.getInstance().getModel().getCategories().size());

        click(agreement, R.id.tvw_dialog_determine);
        assertFalse(agreement.isShowing());
        assertTrue(SharedPreferencesManager.getUserAgree());
        // Five permissions are asked for in one request, the same five that home() grants up
        // front.
        assertEquals(5, shadowOf(welcome).getLastRequestedPermission().requestedPermissions.length);
        answerPermissions(welcome, false); // refused: it goes on all the same
        // Even with every permission refused, a first start goes on to the guide screen, and the
        // welcome screen finishes.
        assertTrue(next(welcome) instanceof GuideActivity);
        assertTrue(welcome.isFinishing());

        // the next start shows no agreement, asks for the refused permissions again and goes home
        Activity again = launch();
        // No new dialog is shown, so the latest dialog is still the dismissed one from the first
        // launch, and it is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answerPermissions(again, true);
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        Activity welcome = launch();
        click(ShadowDialog.getLatestDialog(), R.id.tvw_dialog_cancel);
        assertTrue(welcome.isFinishing());
        assertFalse(SharedPreferencesManager.getUserAgree());
        // Declining must happen before any permission request and leave no screen started.
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void guidePagesLeadHome() throws Exception {
        Activity guide = agreeAndGo();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // The guide's page views carry their index as a tag; tapping page 0, 1 or 2 moves the
        // pager to 1, 2 or 3.
        for (int page = 0; page < 3; page++) {
            pager.findViewWithTag(page).performClick();
            assertEquals(page + 1, pager.getCurrentItem());
        }
        // Tapping the last page, tag 3, leaves the guide for home instead of paging on.
        pager.findViewWithTag(3).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(next(guide) instanceof MainActivity);
    }

    @Test
    public void skipGoesHomeFromTheFirstPage() throws Exception {
        Activity guide = agreeAndGo();
        click(guide, R.id.tv_gojump);
        assertTrue(next(guide) instanceof MainActivity);
    }

    @Test
    public void agreementAndPrivacyPagesOpenOverTheDialog() throws Exception {
        Activity welcome = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Each pair is the title and the URL shown for the link at the same index in links, so the
        // two arrays must stay in step.
        String[][] pages = {{"用户协议", server.url() + "/pub/h5/agreement?"}, {"隐私政策", server.url() + "/pub/h5/PrivacyPolicy?"}};
        int[] links = {R.id.tv_user_agreement, R.id.tv_privacy_agreement};
        for (int i = 0; i < 2; i++) {
            click(agreement, links[i]);
            Activity page = next(welcome);
            assertTrue(page instanceof WebViewTitleBarActivity);
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // The loaded URL is read from the web view found inside the page's view tree.
            assertEquals(pages[i][1], shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
            // Closing the page has to leave the agreement dialog up, so the user still has to
            // answer it.
            page.finish();
            assertTrue(agreement.isShowing());
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first and returns the first match in that order, the view itself before
        // its children, or null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The ViewGroup check sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A later start: agreed before, permissions held: straight to home. */
    private MainActivity home() throws Exception {
        // Agreement stored and the first-entry flag off make the welcome screen skip both the
        // dialog and the guide.
        SharedPreferencesManager.putUserAgree(true);
        SharedPreferencesManager.putIsFirstInto(false);
        // The same five permissions the welcome screen asks for; once they are held, no request is
        // shown and launch goes straight on.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // next() gives the screen the welcome screen started, which the cast expects to be the
        // home screen.
        return (MainActivity) next(launch());
    }

    @Test
    public void firstEntryOverlayLeadsToTheTutorial() throws Exception {
        signIn();
        MainActivity main = home();
        // A signed-in user on a first home visit sees the overlay, whose first step taps through
        // to the second.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_item).getVisibility());
        click(main, R.id.rl_one);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_two).getVisibility());
        click(main, R.id.rl_two);
        assertEquals(View.GONE, main.findViewById(R.id.rl_item).getVisibility());
        // Finishing the overlay opens the tutorial page, a web view screen whose pageType extra
        // names it.
        Activity tutorial = next(main);
        assertTrue(tutorial instanceof WebViewNoTitleBarActivity);
        assertEquals("新手教程", tutorial.getIntent().getStringExtra("pageType"));
        // shown once only
        assertEquals(View.GONE, home().findViewById(R.id.rl_item).getVisibility());
    }

    @Test
    public void overlayIsSkippedAndNotShownSignedOut() throws Exception {
        MainActivity start = home();
        assertEquals(View.GONE, start.findViewById(R.id.rl_item).getVisibility());
        // the home tab shows its own header only: the tab bar's start on tab 0 hides the screen's title bar
        assertEquals(View.GONE, start.getActionBarToolbar().getVisibility());
        signIn();
        MainActivity main = home();
        // The overlay's skip button closes it and clears the first-entry flag without opening the
        // tutorial.
        click(main, R.id.img_firstjump);
        assertEquals(View.GONE, main.findViewById(R.id.rl_item).getVisibility());
        assertFalse(SharedPreferencesManager.getIsFirstIntoApp());
        // peek leaves the intent queued, so this only checks that the latest started screen, if
        // there is one, is not the tutorial.
        Intent last = shadowOf(app).peekNextStartedActivity();
        assertFalse(last != null && last.getComponent().getClassName().equals(WebViewNoTitleBarActivity.class.getName()));
    }

    /**
     * The MIME type of the install intent that follows a finished apk download.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** Home with a newer release for the channel on the server: storage is asked for and granted; the dialog shows. */
    private MainActivity newerRelease(String channel) throws Exception {
        // The server answers the version check for this channel with 2.1.0, which the app counts
        // as newer; storage permission is asked before the dialog shows.
        server.state().appVersion.put(channel, "2.1.0");
        MainActivity main = home();
        // The version check is asynchronous, so the permission request appears only after the
        // server's reply.
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        answerPermissions(main, true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        return main;
    }

    @Test
    public void newerReleaseIsOfferedAndItsApkDownloaded() throws Exception {
        newerRelease("office");
        Dialog update = ShadowDialog.getLatestDialog();
        String shown = texts(update.getWindow().getDecorView());
        assertTrue(shown.contains("v2.1.0"));
        assertTrue(shown.contains((String) server.state().appVersion.get("updated_content")));
        click(update, R.id.tv_updatenow);
        assertFalse(update.isShowing());
        // Tapping update starts the download service with the apk URL, and the test reads the
        // intent the app sent.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(server.url() + "/download/app-release.apk", download.getStringExtra("url"));
        // Robolectric does not run started services itself, so the service is built and given the
        // intent by hand.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && APK.equals(shadowOf(app).peekNextStartedActivity().getType()));
        // The downloaded file lands in the app's external Downloads folder as update.apk.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The apk's manifest entry is read as raw text, which is enough to find the version
            // name the server wrote into it.
            String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest.contains("versionName=\"2.1.0\""));
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndShowsItsDownload() throws Exception {
        // Set before newerRelease, so the version reply the dialog is built from already marks the
        // update as forced.
        server.state().appVersion.put("is_force", 1);
        MainActivity main = newerRelease("office");
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced update hides the later button, and back presses neither close the dialog nor go
        // unanswered: the toast asks the user to update now.
        assertEquals(View.GONE, update.findViewById(R.id.tv_updateafter).getVisibility());
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());
        assertEquals("请立即更新，否则将无法正常使用", ShadowToast.getTextOfLatestToast());
        // With real services bound, the dialog's download runs through the bound service and
        // reports progress on the home screen.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            click(update, R.id.tv_updatenow);
            TextView percent = main.findViewById(R.id.tv_process);
            idleUntil(() -> percent.getText().toString().equals("100%"));
        } finally {
            // Cleared in finally so the setting cannot leak into later tests even if the wait
            // fails.
            System.clearProperty("robolectric.bindRealServices");
        }
        // The progress bar stays visible on the home screen once the download reaches 100%.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_process).getVisibility());
        idleUntil(() -> APK.equals(shadowOf(app).peekNextStartedActivity().getType()));
    }

    @Test
    public void storeChannelOpensItsStore() throws Exception {
        // Changes the channel meta-data in the installed package info before the app reads it, so
        // the version check and the update button use that channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        newerRelease("huawei");
        click(ShadowDialog.getLatestDialog(), R.id.tv_updatenow);
        Intent store = shadowOf(app).getNextStartedActivity();
        // For this channel the update opens the app's store page in the named store package
        // instead of downloading the apk.
        assertEquals("market://details?id=com.pribevan.www", store.getDataString());
        assertEquals("com.huawei.appmarket", store.getPackage());
    }

    @Test
    public void sameVersionAsksNothingAndRefusedStorageClosesHome() throws Exception {
        MainActivity current = home();
        // Waits long enough for the version reply to arrive; with no newer release, no storage
        // request follows.
        settle(300);
        assertNull(shadowOf(current).getLastRequestedPermission());

        server.state().appVersion.put("office", "2.1.0");
        MainActivity main = home();
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        // Refusing storage for a pending update closes the home screen with a toast asking the
        // user to grant it in settings.
        answerPermissions(main, false);
        assertTrue(main.isFinishing());
        assertEquals("请前往设置给予存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsSwitchSignedInAndSendTheCopiedCode() throws Exception {
        // A second user whose invite code the clipboard will carry.
        ShopState.User inviter = server.state().create("inviter-device");
        signIn();
        MainActivity main = home();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The braces match the {code} form the download page shows, which is what the app looks
        // for on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "{" + inviter.inviteCode + "}"));
        ViewPager pager = main.findViewById(R.id.vp_main);
        ViewGroup tabs = main.findViewById(R.id.tabbar);
        // Tabs 1, 2 and 3 each switch the pager when signed in, and the loop ends back on tab 0.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(tab).performClick();
            settle(50);
            assertEquals(tab, pager.getCurrentItem());
        }
        String device = DeviceUuidFactory.id(main);
        // The server links this device's id to the inviter's code once the app has sent the copied
        // code.
        idleUntil(() -> inviter.inviteCode.equals(server.state().deviceInviter.get(device)));
    }

    @Test
    public void signedOutTabsOpenLogin() throws Exception {
        MainActivity main = home();
        ViewGroup tabs = main.findViewById(R.id.tabbar);
        // Signed out, each of tabs 1 to 3 opens the login screen and leaves the pager on the home
        // tab.
        for (int tab = 1; tab < 4; tab++) {
            tabs.getChildAt(tab).performClick();
            settle(50);
            assertEquals(LoginWechatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        }
    }

    @Test
    public void doubleBackLeavesTheApp() throws Exception {
        MainActivity main = home();
        // The first press is consumed and only warns with a toast.
        assertTrue(pressBack(main));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within the window finishes the home screen.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyWarn() throws Exception {
        MainActivity main = home();
        pressBack(main);
        // A real 2.1-second wait, just past the two-second window, so the next press counts as a
        // first press again and only warns.
        Thread.sleep(2100);
        assertTrue(pressBack(main));
        assertFalse(main.isFinishing());
    }
}

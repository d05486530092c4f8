/*
 * Drives the settings, feedback and business cooperation screens under Robolectric against a shop
 * server that is started and signed in to before each test and stopped after it. Most tests reach
 * these screens from the Me tab, opening settings from its icons or another service from the
 * rv_other list by adapter position, then take the started activity with next. Checks read shown
 * texts, toasts, stored preferences, started intents, the clipboard and the feedback the server
 * recorded for the user.
 */
package com.pribevan.www.settings;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.next;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.startServer;
import static com.pribevan.www.TestApp.stopServer;
import static com.pribevan.www.TestApp.texts;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.activity.BusinessActivity;
import com.pribevan.www.activity.FeedbackActivity;
import com.pribevan.www.activity.SettingActivity;
import com.pribevan.www.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import shopserver.ShopServer;
import shopserver.ShopState;
import shopserver.SupportApi;

/**
 * Settings with the app version, clearing the cache, the push switch, feedback and
 * business cooperation.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared by each test's setUp and tearDown; a fresh server per test keeps stored state from
     * leaking between tests.
     */
    private ShopServer server;
    /**
     * Kept so sendFeedback can ask the server for the feedback filed under this user.
     */
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Runs before any screen is started, so every test below starts its screens with this user
        // signed in.
        user = signIn(server);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    private static MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        // Child 3 of the tab bar is the fourth tab, the Me tab.
        tap(((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(3));
        return main;
    }

    /** Opens an entry of the Me tab's other services (2 在线客服, 3 商务合作, 4 意见反馈). */
    private static Activity fromMeTab(int entry) {
        MainActivity main = meTab();
        RecyclerView other = main.findViewById(R.id.rv_other);
        // findViewHolderForAdapterPosition returns null until the list has laid out and bound that
        // row, so the tap must wait for it.
        idleUntil(() -> other.findViewHolderForAdapterPosition(entry) != null);
        tap(other.findViewHolderForAdapterPosition(entry).itemView);
        return next(main);
    }

    /** Toggles the switch as a finger does (the screen ignores changes made by code). */
    private static void toggle(CheckBox box) {
        // The pressed state is set only around the tap, so the change counts as a finger's, and
        // cleared after it so later code changes stay ignored.
        box.setPressed(true);
        tap(box);
        box.setPressed(false);
    }

    @Test
    public void settingsShowTheVersion() {
        MainActivity main = meTab();
        // Both the settings icon and the avatar must open the same settings screen, so each goes
        // through the same checks.
        for (int id : Arrays.asList(R.id.img_setting, R.id.img_head)) {
            tap(main.findViewById(id));
            Activity settings = next(main);
            assertTrue(settings instanceof SettingActivity);
            assertTrue(texts(settings).contains("设置\n"));
            assertEquals("当前v2.0.9", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        }
    }

    @Test
    public void clearTheCache() throws Exception {
        // External storage must read as mounted for getExternalCacheDir to give a directory to
        // write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        File images = new File(app.getCacheDir(), "images");
        images.mkdirs();
        // 2048 bytes here plus 1024 in the external cache make 3072 bytes, shown as "3.00KB".
        Files.write(new File(images, "a.jpg").toPath(), new byte[2048]);
        Files.write(new File(app.getExternalCacheDir(), "b.tmp").toPath(), new byte[1024]);
        SettingActivity settings = start(SettingActivity.class);
        TextView size = settings.findViewById(R.id.tvcatch);
        assertEquals("3.00KB", size.getText().toString());

        // cancelling keeps it
        tap(settings.findViewById(R.id.rl_catch));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvw_dialog_cancel));
        assertEquals("3.00KB", size.getText().toString());
        assertTrue(new File(images, "a.jpg").exists());

        tap(settings.findViewById(R.id.rl_catch));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvw_dialog_determine));
        // An emptied cache is shown as "0K", a different format from the non-empty size.
        assertEquals("0K", size.getText().toString());
        assertFalse(new File(images, "a.jpg").exists());
        assertEquals(0, app.getExternalCacheDir().list().length);
        // Confirming must also dismiss the dialog, not only clear the files.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turnPushOffAndOn() {
        SettingActivity settings = start(SettingActivity.class);
        CheckBox push = settings.findViewById(R.id.checkbox_push);
        assertTrue(push.isChecked());
        toggle(push);
        assertEquals("已关闭推送服务", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharedPreferencesManager.getPush());

        // a second toggle right away is refused and not stored
        push.setPressed(true);
        // Clicked straight after the first toggle, without the tap helper, so it falls inside the
        // screen's quick-click guard.
        push.performClick();
        assertEquals("您点击过快哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("0", SharedPreferencesManager.getPush());
        settings.finish();

        // A new screen reads the stored "0", so the switch starts unchecked.
        SettingActivity again = start(SettingActivity.class);
        CheckBox shown = again.findViewById(R.id.checkbox_push);
        assertFalse(shown.isChecked());
        toggle(shown);
        assertEquals("已开启推送服务", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SharedPreferencesManager.getPush());
    }

    @Test
    public void sendFeedback() {
        Activity screen = fromMeTab(4);
        assertTrue(screen instanceof FeedbackActivity);
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_feed)).setText("  搜索结果能按销量排序吗？ ");
        assertEquals("15/200", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        tap(screen.findViewById(R.id.tv_submit));
        // The screen finishes only once the submission is answered, so waiting for it orders the
        // toast and server checks after it.
        idleUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server holds the words trimmed of the surrounding spaces.
        assertEquals(Collections.singletonList("搜索结果能按销量排序吗？"), SupportApi.feedback(user));
    }

    @Test
    public void contactBusinessCooperation() {
        Activity screen = fromMeTab(3);
        assertTrue(screen instanceof BusinessActivity);
        assertEquals("v2.0.9", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        tap(screen.findViewById(R.id.tv_business));
        // getNextStartedActivity takes the intent off the queue, so the later clipboard check is
        // not affected by it.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());

        // Tapping the official site entry copies its address to the clipboard rather than starting
        // an activity.
        tap(screen.findViewById(R.id.tv_guanwang));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.company.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("官网地址已复制", ShadowToast.getTextOfLatestToast());
    }
}

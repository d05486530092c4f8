/*
 * Drives the invite page, poster saving, the takeaway page and the two share sheets under
 * Robolectric against a shop server started fresh for each test. Each test opens a screen, calls
 * its page's JavaScript bridge through js() with the same arguments the page's own script carries,
 * then checks the loaded URL, toasts, the share library's log lines, started intents, the poster
 * cache and the user's beans. setUp signs in, stores the user's invite code as the app's share
 * code and empties the poster cache, so the cache counts only this test's images. The helpers get
 * and between read raw server pages and cut quoted arguments out of the HTML.
 */
package com.pribevan.www.share;

import static com.pribevan.www.TestApp.idleUntil;
import static com.pribevan.www.TestApp.settle;
import static com.pribevan.www.TestApp.start;
import static com.pribevan.www.TestApp.signIn;
import static com.pribevan.www.goods.GoodsDetailTest.tap;
import static com.pribevan.www.web.WebPagesTest.html;
import static com.pribevan.www.web.WebPagesTest.js;
import static com.pribevan.www.web.WebPagesTest.open;
import static com.pribevan.www.web.WebPagesTest.started;
import static com.pribevan.www.web.WebPagesTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.TestApp;
import com.pribevan.www.activity.LoginWechatActivity;
import com.pribevan.www.activity.ShareDialogActivity;
import com.pribevan.www.activity.ShareDialog_DyVideoActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareWechartImgUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The invite page, sharing the download link and posters (no WeChat app here: the
 * share SDK's stand-in reports it missing), the daily share task the server credits, saving
 * posters to the gallery, the takeaway share buttons, jumping to WeChat and the share sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A new server per test, so beans, tokens and task state never carry over between tests.
     */
    private ShopServer server;
    /**
     * The server keeps this same object up to date, so lambdas such as user.beans == 10 see
     * credits the server applies after a share.
     */
    private ShopState.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = signIn(server);
        SharedPreferencesManager.putShareCode(user.inviteCode);
        // Without this the cache could hold a previous test's file, and the size checks of exactly
        // 1 would fail.
        PosterXQImgCache.getInstance().removeImgCache();
    }

    @After
    public void tearDown() {
        TestApp.stopServer(server);
    }

    private static String get(String url) {
        // Reads the whole response as UTF-8 text, as the pages contain non-ASCII labels that tests
        // match.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Turns any network or parse failure into a test failure that keeps its cause, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The text of the page between the two marks after the start mark. */
    private static String between(String page, String from, String to) {
        // The search for the end mark starts after the start mark, so for page "f('a.png')" with
        // from "f('" and to "'" the result is a.png, not an empty string cut at the quote inside
        // from.
        int start = page.indexOf(from) + from.length();
        return page.substring(start, page.indexOf(to, start));
    }

    /** The invite page from the home tab's invite icon. */
    private static Activity invitePage() {
        MainActivity main = start(MainActivity.class);
        // The home tab's invite icon opens the invite page, and open() returns that new web view
        // screen.
        tap(main.findViewById(R.id.img_mes));
        return open(main, WebViewNoTitleBarNewActivity.class);
    }

    @Test
    public void invitePageShowsMyCodeAndAsksAnExpiredSessionToLogIn() {
        Activity invite = invitePage();
        // The page URL carries the session token, the invite code and the uid, so a token change
        // on the server makes this page stale.
        assertEquals(server.url() + "/v3/pub/H5/ShareFriends?token=" + user.token + "&code=" + user.inviteCode
                + "&uid=" + user.id, url(invite));
        String page = html(invite);
        // A new user has no fans yet, so the team count shown is 0.
        assertTrue(page, page.contains("<b id=\"code\">" + user.inviteCode + "</b>") && page.contains("<b id=\"team\">0</b>"));

        // signed in elsewhere since: the page offers the login, its button opens it
        server.state().newToken(user);
        assertTrue(html(invite).contains("登录后查看"));
        // The page's login button calls this bridge method, which must start the login screen.
        js(invite, "hh_toLogin");
        started(invite, LoginWechatActivity.class.getName());
    }

    @Test
    public void sharingTheDownloadLinkCreditsTheDailyShareOnce() {
        Activity invite = invitePage();
        js(invite, "HH_Share_WechatSession");
        // The share call reaches the server asynchronously, so this waits until the daily share
        // credit of 10 beans lands.
        idleUntil(() -> user.beans == 10);
        // no WeChat here: the share SDK's failure is only logged
        assertTrue(ShadowLog.getLogsForTag("platform").stream().anyMatch(l -> l.msg.equals("失败wxsession")));
        js(invite, "HH_Share_WechatTimeLine");
        // Gives a second share time to reach the server before checking that it added nothing: the
        // daily share counts once, so beans stay at 10.
        settle(300);
        assertEquals(10, user.beans);
        String tasks = get(server.url() + "/v3/auth/Integral/integralTaskIndex?uid=" + user.id + "&token=" + user.token);
        // The task list now marks the daily share task as done with its 10-bean reward.
        assertTrue(tasks, tasks.contains("\"title\":\"每日分享\",\"text\":\"分享邀请页给好友\",\"integral_money\":\"10\",\"btn_text\":\"已完成\""));

        // a page with a title bar says why nothing more came
        tap(invite.findViewById(R.id.tv_guize));
        Activity rules = open(invite, WebViewTitleBarActivity.class);
        js(rules, "HH_Share_WechatSession");
        // The same bridge call on a screen with a title bar shows a toast once the day's share is
        // already credited.
        idleUntil(() -> "今天已经分享过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));

        // the shared link opens a page naming the inviter's code to copy before installing
        String download = get(server.url() + "/pub/h5/ShareDownload?invite_code=" + user.inviteCode + "&do_auth=true");
        // The download page shows the inviter's code wrapped in braces, the same {code} form the
        // start tests put on the clipboard for the app to pick up.
        assertTrue(download, download.contains("{" + user.inviteCode + "}"));
    }

    @Test
    public void posterAndPosterWithCodeAreSavedToTheGallery() {
        Activity invite = invitePage();
        String page = html(invite);
        // Takes the poster URL from the page's own HH_Share_SaveImg('...') call, so the test saves
        // exactly what the page's button would.
        String poster = between(page, "HH_Share_SaveImg('", "'");
        js(invite, "HH_Share_SaveImg", poster);
        // The toast shows at once, but the file is written later, so the cache size is polled
        // until the saved image appears.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> PosterXQImgCache.getInstance().getImgCache().size() == 1);
        Bitmap saved = BitmapFactory.decodeFile(PosterXQImgCache.getInstance().getImgCache().get(0));
        // The saved poster keeps a 750 by 1334 size.
        assertEquals(750, saved.getWidth());
        assertEquals(1334, saved.getHeight());

        // The page's call has two quoted arguments: quotes are dropped, then the text is split at
        // the comma, which relies on neither argument containing a comma.
        String[] args = between(page, "HH_Share_WechatSessionPoster(", ")").replace("'", "").split(",");
        js(invite, "HH_Share_WechatSessionPoster", args[0], args[1]);
        // Sharing the poster with code hands the composed image to the chat app's image share
        // screen.
        started(invite, "com.tencent.mm.ui.tools.ShareImgUI");
        List<String> cache = PosterXQImgCache.getInstance().getImgCache();
        // The cache holds one entry again, now the composed image; the earlier file already
        // decoded into saved is unaffected.
        assertEquals(1, cache.size());
        Bitmap composed = BitmapFactory.decodeFile(cache.get(0));
        assertEquals(1334, composed.getHeight());
        // the code square sits at the bottom centre, where the poster is white: the middle of its QR code's top-left corner mark
        assertTrue(Color.red(composed.getPixel(325, 1083)) < 60);
        assertTrue(Color.red(saved.getPixel(325, 1083)) > 200);
        // The poster share earns the same single daily credit of 10.
        assertEquals(10, user.beans);
    }

    @Test
    public void takeawayPageSharesItsImageAndJumpsToWechat() {
        // as WaimaiActivity opens the Meituan page
        Activity meituan = start(WebViewTitleBarActivity.class, new Intent().putExtra("pageType", "美团").putExtra("pageUrl", "x"));
        assertEquals(server.url() + "/v2/pub/h5/Meituan?uid=" + user.id, url(meituan));
        // The image argument is cut from the page's own share call, as for the poster above.
        String image = between(html(meituan), "HH_Share_WechatSession('", "'");
        js(meituan, "HH_Share_WechatSession", image);
        js(meituan, "HH_Share_WechatTimeLine", image);
        // Both share targets fail the same way here, and each failure is only logged under the
        // "platform" tag.
        assertTrue(ShadowLog.getLogsForTag("platform").stream().anyMatch(l -> l.msg.equals("失败wxsession")));
        assertTrue(ShadowLog.getLogsForTag("platform").stream().anyMatch(l -> l.msg.equals("失败wxtimeline")));

        js(meituan, "HH_Tuneup_Wechat");
        // With activity checks off, Robolectric records any started intent, so the jump to the
        // chat app's launcher screen is seen as started.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(meituan).getNextStartedActivity().getComponent().getClassName());
        // where nothing answers WeChat's screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        js(meituan, "HH_Tuneup_Wechat");
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetsHandImagesToMomentsAndCopyTheText() {
        // copyType 0 with shareType 1 opens the sheet in its image mode, where the chat button is
        // hidden and only the moments button is shown.
        Activity sheet = start(ShareDialogActivity.class, new Intent().putExtra("copyType", 0).putExtra("shareType", 1));
        // Writes the image the sheet will share as picked.jpg, size type 1, before the share
        // button is tapped.
        ShareWechartImgUtil.saveBitmapSize(sheet, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), "picked", 1);
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_sharewx).getVisibility());
        tap(sheet.findViewById(R.id.tv_sharepyq));
        Intent share = shadowOf(sheet).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is the content URI of that saved file, so its path ends in
        // /picked.jpg.
        assertTrue(image.toString(), image.getPath().endsWith("/picked.jpg"));
        // The sheet closes itself once it has handed the image on.
        assertTrue(sheet.isFinishing());

        // copyType 3 makes the video sheet copy the sharewenan text when its copy button is
        // tapped.
        Activity video = start(ShareDialog_DyVideoActivity.class, new Intent().putExtra("copyType", 3).putExtra("sharewenan", "好物推荐"));
        tap(video.findViewById(R.id.tv_copy));
        assertEquals("文案已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the text passed in, with nothing added.
        assertEquals("好物推荐", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(video.isFinishing());
    }
}

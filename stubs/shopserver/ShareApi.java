package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's shop server, which can't be had here: sharing and inviting — the
 * invite-friends page with its share and poster buttons, the download page a shared link opens
 * for the friend, and the takeaway pages' share image when no other area serves those pages. The
 * poster, its QR code and the takeaway images are drawn here (PNG) and served from
 * {@link ShopState#files}, as are the one-colour placeholders of the data's other pictures; the
 * daily-share task itself is credited by the bean area (BeanApi, "shareDaily").
 */
public class ShareApi {

    /** Poster size the app asks Glide for. */
    static final int POSTER_W = 750;
    static final int POSTER_H = 1334;
    /** Size of the code square drawn onto the poster. */
    static final int CODE_SIZE = 202;
    /** The download link the app shares for an invite code (WebViewNoTitleBarNewActivity). */
    static final String SHARE_LINK = "http://shop.example/pub/h5/ShareDownload?invite_code=";
    private static final Color RED = new Color(0xE4, 0x21, 0x1A);
    private static final Color MEITUAN_YELLOW = new Color(0xFF, 0xC3, 0x00);
    private static final Color ELEME_BLUE = new Color(0x00, 0x8C, 0xFF);

    public static void register(ShopServer server) {
        ShopState state = server.state();

        // WebViewNoTitleBar(New)Activity{邀请好友} ?token&code&uid
        server.route("/v3/pub/H5/ShareFriends", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                return Reply.page(WebApi.loginPage("邀请好友"));
            }
            return Reply.page(WebApi.html("邀请好友", inviteBody(server, u)));
        });

        // The shared download link ?invite_code&do_auth: the inviter and the code to copy before installing
        server.route("/pub/h5/ShareDownload", req -> {
            ShopState.User inviter = state.byInviteCode(req.param("invite_code", ""));
            String download = server.catalogue().abs(String.valueOf(state.appVersion.get("download_url")));
            StringBuilder body = new StringBuilder();
            if (inviter != null) {
                body.append("<p>你的好友").append(WebApi.name(inviter)).append("邀请你一起领券省钱</p>")
                        .append("<p>复制邀请口令后打开App：<b id=\"code\">{").append(inviter.inviteCode).append("}</b></p>");
            }
            body.append("<p><a href=\"").append(download).append("\">下载好惠省APP</a></p>");
            return Reply.page(WebApi.html("下载好惠省APP", body.toString()));
        });

        // The takeaway pages (WebViewTitleBarActivity{美团|饿了么} ?uid), unless another class already serves them
        takeawayPage(server, "/v2/pub/h5/Meituan", "美团外卖红包", "goMeiTuan()", "meituan");
        takeawayPage(server, "/v2/pub/h5/AreYouHungry", "饿了么外卖红包", "goEleMe()", "elemo");
    }

    /**
     * What the invite page shows: the user's code and team, share buttons for the download link,
     * the poster (alone or with the code square) and links to the free-order records and earnings.
     */
    private static String inviteBody(ShopServer server, ShopState.User u) {
        String poster = server.catalogue().abs(store(server, "/img/share/poster.png", poster()));
        String code = server.catalogue().abs(store(server, "/img/share/code-" + u.inviteCode + ".png",
                codeSquare(u.inviteCode)));
        String args = "'" + poster + "','" + code + "'";
        return "<p>我的邀请码：<b id=\"code\">" + u.inviteCode + "</b></p>"
                + "<p>已邀请好友：<b id=\"team\">" + server.state().team(u).size() + "</b>人</p>"
                + "<img src=\"" + poster + "\" width=\"150\">"
                + WebApi.button("微信好友", "HH_Share_WechatSession()")
                + WebApi.button("朋友圈", "HH_Share_WechatTimeLine()")
                + WebApi.button("海报发好友", "HH_Share_WechatSessionPoster(" + args + ")")
                + WebApi.button("海报发朋友圈", "HH_Share_WechatTimeLinePoster(" + args + ")")
                + WebApi.button("保存海报", "HH_Share_SaveImg('" + poster + "')")
                + WebApi.button("免单记录", "HH_ToFreeOrder('" + WebApi.APP_HOST + "/v3/pub/H5/InviteFreeRecord')")
                + WebApi.button("邀请收益", "HH_ToInviteProfit('')");
    }

    private static void takeawayPage(ShopServer server, String path, String title, String go, String kind) {
        if (server.routes().containsKey(path)) {
            return;
        }
        server.route(path, req -> {
            String image = server.catalogue().abs(store(server, "/img/share/" + kind + ".png",
                    image(POSTER_W, POSTER_H, "meituan".equals(kind) ? MEITUAN_YELLOW : ELEME_BLUE)));
            return Reply.page(WebApi.html(title, "<img src=\"" + image + "\" width=\"150\">"
                    + WebApi.button("领红包", go)
                    + WebApi.button("分享给好友", "HH_Share_WechatSession('" + image + "')")
                    + WebApi.button("分享到朋友圈", "HH_Share_WechatTimeLine('" + image + "')")
                    + WebApi.button("去微信粘贴", "HH_Tuneup_Wechat()")));
        });
    }

    /** Keeps the image at the path (served by GET) and answers the path. */
    private static String store(ShopServer server, String path, byte[] png) {
        server.state().files.put(path, png);
        return path;
    }

    /** The invite poster: red, with a white frame at the bottom centre where the code square goes. */
    private static byte[] poster() {
        BufferedImage img = new BufferedImage(POSTER_W, POSTER_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(RED);
        g.fillRect(0, 0, POSTER_W, POSTER_H);
        g.setColor(Color.WHITE);
        g.fillRoundRect((POSTER_W - 260) / 2, POSTER_H - 360, 260, 260, 24, 24);
        g.dispose();
        return png(img);
    }

    /** The square the poster carries: the QR code of the download link that the invite shares. */
    private static byte[] codeSquare(String inviteCode) {
        BitMatrix bits;
        try {
            String link = SHARE_LINK + inviteCode + "&do_auth=true";
            bits = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage img = new BufferedImage(CODE_SIZE, CODE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < CODE_SIZE; y++) {
            for (int x = 0; x < CODE_SIZE; x++) {
                img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return png(img);
    }

    /** A picture of the data that no one stored (goods, shops, banners, icons...): one colour, by its path. */
    static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.3f, 0.95f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        return png(img);
    }

    /** A share image of one colour with a white band: what the takeaway pages pass to the app. */
    private static byte[] image(int w, int h, Color bg) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(0, h / 3, w, h / 6);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

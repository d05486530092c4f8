package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's shop server, which can't be had here: what the start path calls
 * — home categories with icons, banners and the start-up pop-up, the release record for the update
 * check and the release's APK, the copied share code check done on tab switches, and the takeaway
 * links every WebViewTitleBarActivity asks for.
 */
public class StartApi {

    public static void register(ShopServer server) {
        ShopState state = server.state();
        Catalogue catalogue = server.catalogue();

        // FirstPresent.getFirstDate {} -> FirstCommonDateModel
        server.route("/v3/pub/Index/haodanCate", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("categories", catalogue.section("categories"));
            m.put("icons_tags", catalogue.section("icons_tags"));
            m.put("banners", catalogue.section("banners"));
            m.put("lower_banners", catalogue.section("lower_banners"));
            m.put("start_popup", catalogue.section("start_popup"));
            m.put("select_coupon_url", catalogue.section("select_coupon_url"));
            // the first-search / first-order flags are the caller's, when the headers name one
            ShopState.User u = req.user();
            if (u != null) {
                m.put("first_select_coupon", u.firstSelectCoupon);
                m.put("first_purchase", u.firstPurchase);
            }
            return m;
        });

        // FirstPresent.getVersionInfo {} -> VersionInfoModel
        server.route("/pub/Appversion/androidAppversion", req -> {
            Map<String, Object> m = new LinkedHashMap<>(state.appVersion);
            m.put("download_url", catalogue.abs((String) m.get("download_url")));
            m.put("download_url_jili", catalogue.abs((String) m.get("download_url_jili")));
            return m;
        });

        // DownloadService/DownloadServiceNew GET download_url(_jili): the release's APK
        for (String key : new String[]{"download_url", "download_url_jili"}) {
            String channel = key.endsWith("_jili") ? "jili" : "office";
            server.route((String) state.appVersion.get(key), req ->
                    Reply.file(apk(String.valueOf(state.appVersion.get(channel)), channel), "application/vnd.android.package-archive"));
        }

        // FirstPresent.getClipboardCode {clipBoard, equipment_id} -> String: a copied "{invite code}"
        // names the inviter of whoever signs up on this device; answers the recognised code
        server.route("/pub/Index/clipboardCode", req -> {
            String text = req.param("clipBoard", "").trim();
            int open = text.indexOf('{');
            int close = text.indexOf('}', open + 1);
            String code = open < 0 || close < 0 ? "" : text.substring(open + 1, close).trim();
            ShopState.User inviter = state.byInviteCode(code);
            if (inviter == null) {
                throw ShopError.refuse("口令无效");
            }
            String device = req.param("equipment_id", "");
            if (!device.isEmpty()) {
                state.deviceInviter.put(device, inviter.inviteCode);
            }
            return inviter.inviteCode;
        });

        // WaiMaiPresent.getWaiMai {uid} -> WaimaiModel: the takeaway links carry the user's id
        server.route("/v2/pub/Index/waimai", req -> {
            ShopState.User u = req.claimedUser();
            String uid = u == null ? "" : String.valueOf(u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            JsonObject links = catalogue.section("waimai").getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : links.entrySet()) {
                m.put(e.getKey(), e.getValue().getAsString().replace("{uid}", uid));
            }
            return m;
        });
    }

    /** An APK-shaped zip whose manifest names the app, the release's version and channel (not installable). */
    static byte[] apk(String version, String channel) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.pribevan.www\" versionName=\"" + version + "\" channel=\"" + channel
                    + "\" />\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}

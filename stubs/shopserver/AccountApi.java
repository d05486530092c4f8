package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's shop server, which can't be had here: login and account —
 * SMS code, phone / WeChat / one-tap login, the WeChat code exchange, user info, avatar, nickname
 * and gender, WeChat / phone / Taobao binding, inviter code, push token and click counting.
 */
public class AccountApi {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /** Days after sign-up during which an inviter's code can still be bound. */
    private static final int INVITE_DAYS = 15;
    /** Invited users needed for each level (level_id 1-5) and its name, as the Me tab's badges show it. */
    private static final int[] LEVEL_TEAM = {0, 3, 10, 30, 100};
    private static final String[] LEVEL_NAMES = {"青铜", "白银", "黄金", "铂金", "钻石"};

    public static void register(ShopServer server) {
        ShopState state = server.state();

        // LoginPresent.getCode -> GetDataCallBack<Object>
        server.route("/pub/Login/smsCode", req -> {
            String phone = checkPhone(req.param("phone"));
            String code = state.issueSmsCode(phone);
            if (code == null) {
                throw ShopError.refuse("距离上次验证码未超过60秒");
            }
            // The code is only printed to the server's console and no SMS is sent, although the
            // shop server this imitates has to deliver it to the phone for the user to type it in.
            System.out.println("shopserver: 短信验证码 " + phone + " -> " + code);
            return Reply.ok(null, "验证码已发送");
        });

        // LoginPresent.loginYzm -> LoginModel
        server.route("/pub/Login/phone", req -> {
            String phone = checkPhone(req.param("phone"));
            checkSmsCode(state, phone, req.param("verify_code"));
            ShopState.User u = state.byPhone(phone);
            if (u == null) {
                u = state.create(req.param("equipment_id"));
                u.phone = phone;
                u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            return login(server, u, req);
        });

        // LoginPresent.loginToken: the carrier's number check is not available here
        server.route("/pub/Login/fastLogin", req -> {
            throw ShopError.refuse("一键登录失败，请使用验证码登录");
        });

        // LoginPresent.loginWechat {access_token = WeChat code, equipment_id, open_id} -> LoginModel
        server.route("/v2/pub/Login/accessLogin", req -> {
            String openid = wechatOpenid(req.param("access_token"));
            ShopState.User u = state.byOpenid(openid);
            if (u == null) {
                u = state.create(req.param("equipment_id"));
                u.wechatOpenid = openid;
                u.wechatName = wechatName(openid);
                u.nickname = u.wechatName;
            }
            return login(server, u, req);
        });

        // MyInfoPresent.getMyInfo, FirstPresent.getMyInfo -> PersionInfoModel
        server.route("/v2/auth/Usercenter/getUserInfo", req -> info(server, req.requireUser()));

        // The level centre page (WebViewTitleBarMyGradeActivity) {token, uid}: level by team size, what the
        // next one takes; its buttons call the screen's JS bridge
        server.route("/v2/pub/h5/MyLevel", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                return Reply.page(levelPage("<p>登录后查看我的等级</p>"
                        + "<button onclick=\"window.android && android.hh_toLogin()\">去登录</button>"));
            }
            int team = state.team(u).size();
            int level = level(team);
            String next = level == LEVEL_TEAM.length ? "<p>已是最高等级</p>"
                    : "<p>再邀请" + (LEVEL_TEAM[level] - team) + "位好友升级为" + LEVEL_NAMES[level] + "</p>";
            return Reply.page(levelPage("<h2>" + LEVEL_NAMES[level - 1] + "</h2><p>我的团队：" + team + "人</p>" + next
                    + "<button onclick=\"window.android && android.HH_ToInvite()\">去邀请</button>"));
        });

        // MyInfoPresent.uploadSingImg: multipart part "avatar" -> PersionInfoModel.avatar
        server.route("/auth/Usercenter/uploadAvatar", req -> {
            ShopState.User u = req.requireUser();
            Request.Upload file = req.files.get("avatar");
            if (file == null || file.bytes.length == 0) {
                throw ShopError.refuse("请选择要上传的图片");
            }
            u.avatarUploads++;
            String path = "/upload/avatar/" + u.id + "_" + u.avatarUploads + ".jpg";
            state.files.put(path, file.bytes);
            if (u.avatar != null) {
                state.files.remove(u.avatar.substring(u.avatar.indexOf("/upload/")));
            }
            u.avatar = server.url() + path;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(info(server, u), "上传成功");
        });

        // MyInfoPresent.getUpdateNickname {sex, nickname} -> PersionInfoModel
        server.route("/auth/Usercenter/updateUserNameAndSex", req -> {
            ShopState.User u = req.requireUser();
            String nickname = req.param("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw ShopError.refuse("请输入昵称");
            }
            if (nickname.length() < 2 || nickname.length() > 20) {
                throw ShopError.refuse("昵称长度为2-20个字符");
            }
            int sex = req.intParam("sex", u.sex);
            if (sex < 0 || sex > 2) {
                throw ShopError.refuse("性别参数错误");
            }
            u.nickname = nickname;
            u.sex = sex;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(info(server, u), "修改成功");
        });

        // MyInfoPresent.getBindWechat {access_token = WeChat code, wechat_openid} -> PersionInfoModel
        server.route("/v2/auth/Usercenter/bindWecht", req -> {
            ShopState.User u = req.requireUser();
            String openid = wechatOpenid(req.param("access_token"));
            ShopState.User owner = state.byOpenid(openid);
            if (owner != null && owner != u) {
                throw ShopError.refuse("该微信已绑定其他账号");
            }
            if (u.wechatOpenid != null && !u.wechatOpenid.equals(openid)) {
                throw ShopError.refuse("您已绑定其他微信");
            }
            u.wechatOpenid = openid;
            u.wechatName = wechatName(openid);
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(info(server, u), "绑定成功");
        });

        // LoginPresent.bindPhone {phone, verify_code} -> LoginModel.phone
        server.route("/auth/Usercenter/bindUserPhone", req -> {
            ShopState.User u = req.requireUser();
            String phone = checkPhone(req.param("phone"));
            ShopState.User owner = state.byPhone(phone);
            if (owner != null && owner != u) {
                throw ShopError.refuse("该手机号已被其他账号绑定");
            }
            checkSmsCode(state, phone, req.param("verify_code"));
            u.phone = phone;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(info(server, u), "绑定成功");
        });

        // FirstPresent.getShouQuanlink {uid} -> String: Taobao's authorization page, which would send the
        // browser back to the server with a code and state=uid (no Taobao account here)
        server.route("/pub/Callback/getLoginUrl", req -> {
            ShopState.User u = req.claimedUser();
            if (u == null) {
                throw ShopError.refuse("请先登录");
            }
            String back = URLEncoder.encode(server.url() + "/pub/Callback/taobao", StandardCharsets.UTF_8);
            return "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY"
                    + "&redirect_uri=" + back + "&state=" + u.id + "&view=wap";
        });

        // MyInfoPresent.getUserInfoByInviteCode {inviteCode} -> PersionInfoModel (avatar, nickname)
        server.route("/v3/auth/Usercenter/getUserInfoByInviteCode", req -> {
            ShopState.User inviter = state.byInviteCode(req.param("inviteCode", ""));
            if (inviter == null) {
                throw ShopError.refuse("邀请码不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", inviter.id);
            m.put("nickname", inviter.nickname);
            m.put("avatar", inviter.avatar);
            m.put("invite_code", inviter.inviteCode);
            return m;
        });

        // MyInfoPresent.getBindInviteCode {invite_code} -> PersionInfoModel.parent_invite_code
        server.route("/auth/Usercenter/bindParentCode", req -> {
            ShopState.User u = req.requireUser();
            String code = req.param("invite_code", "").trim();
            if (code.isEmpty()) {
                throw ShopError.refuse("请输入邀请码");
            }
            ShopState.User inviter = state.byInviteCode(code);
            if (inviter == null) {
                throw ShopError.refuse("邀请码不存在");
            }
            if (inviter == u) {
                throw ShopError.refuse("不能填写自己的邀请码");
            }
            if (u.parentId != 0) {
                throw ShopError.refuse("您已绑定过邀请人");
            }
            if (!inviteWindowOpen(u)) {
                throw ShopError.refuse("注册已超过" + INVITE_DAYS + "天，不能再绑定邀请码");
            }
            for (ShopState.User p = inviter; p != null; p = state.byUid(String.valueOf(p.parentId))) {
                if (p == u) {
                    throw ShopError.refuse("不能绑定自己邀请的用户");
                }
            }
            u.parentId = inviter.id;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(info(server, u), "绑定成功");
        });

        // FirstPresent.getUpdatePushToken {push_token, [chat_push_token], channel} -> String
        server.route("/v2/auth/Usercenter/userPushToken", req -> {
            ShopState.User u = req.requireUser();
            u.pushToken = req.param("push_token");
            if (req.param("chat_push_token") != null) {
                u.chatPushToken = req.param("chat_push_token");
            }
            u.pushChannel = req.param("channel");
            return Reply.ok(null, "更新成功");
        });

        // click analytics of every screen {action}
        server.route("/pub/Count/index", req -> {
            String action = req.param("action", "");
            if (action.isEmpty()) {
                throw ShopError.refuse("参数错误");
            }
            state.clicks.merge(action, 1, Integer::sum);
            return null;
        });

        // banner clicks {id, [uid], [token]}
        server.route("/pub/Count/banner", req -> {
            String id = req.param("id", "");
            if (id.isEmpty()) {
                throw ShopError.refuse("参数错误");
            }
            state.bannerClicks.merge(id, 1, Integer::sum);
            return null;
        });
    }

    /**
     * The account as the app's PersionInfoModel / LoginModel read it (one record serves both).
     */
    public static Map<String, Object> info(ShopServer server, ShopState.User u) {
        ShopState state = server.state();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        long dayStart = today.atStartOfDay(zone).toInstant().toEpochMilli();
        long monthStart = today.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long prevMonthStart = today.withDayOfMonth(1).minusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli();
        ShopState.User parent = u.parentId == 0 ? null : state.byUid(String.valueOf(u.parentId));
        int team = state.team(u).size();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", u.token);
        m.put("phone", u.phone);
        m.put("wechat_openid", u.wechatOpenid);
        m.put("wechat_name", u.wechatName);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("sex", u.sex);
        m.put("invite_code", u.inviteCode);
        m.put("parent_id", u.parentId);
        m.put("parent_invite_code", parent == null ? "" : parent.inviteCode);
        m.put("is_fifteen_days", inviteWindowOpen(u) ? 1 : 0);
        m.put("level_id", String.valueOf(level(team)));
        m.put("special_id", u.specialId);
        m.put("taobao_nick", u.taobaoNick);
        m.put("integral", u.beans);
        m.put("integral_money", money(sum(u, ShopState.Income.BEANS, true, 0, Long.MAX_VALUE)));
        m.put("my_commission_money", money(sum(u, ShopState.Income.SELF, true, 0, Long.MAX_VALUE)));
        m.put("my_unconfirmed_commission_money", money(sum(u, ShopState.Income.SELF, false, 0, Long.MAX_VALUE)));
        m.put("team_commission_money", money(sum(u, ShopState.Income.TEAM, true, 0, Long.MAX_VALUE)));
        m.put("team_unconfirmed_commission_money", money(sum(u, ShopState.Income.TEAM, false, 0, Long.MAX_VALUE)));
        m.put("cumulative_money", money(sum(u, null, true, 0, Long.MAX_VALUE)));
        m.put("unconfirmed_money", money(sum(u, null, false, 0, Long.MAX_VALUE)));
        m.put("withdrawable_money", money(u.balance));
        m.put("estimate_today", money(sum(u, null, null, dayStart, Long.MAX_VALUE)));
        m.put("estimate_month", money(sum(u, null, null, monthStart, Long.MAX_VALUE)));
        m.put("estimate_prev_month", money(sum(u, null, null, prevMonthStart, monthStart)));
        m.put("settlement_prev_month", money(sum(u, null, true, prevMonthStart, monthStart)));
        m.put("alipay", u.alipay);
        m.put("alipay_name", u.alipayName);
        m.put("sign_in_message_push", u.signInPush);
        m.put("ordering_message_push", u.orderingPush);
        m.put("first_select_coupon", u.firstSelectCoupon);
        m.put("first_purchase", u.firstPurchase);
        m.put("equipment_id", u.equipmentId);
        m.put("user_banner", server.catalogue().section("user_banners"));
        m.put("created_at", time.format(new Date(u.createdAt)));
        m.put("updated_at", time.format(new Date(u.updatedAt)));
        return m;
    }

    /** Level 1-5 (level_id) by the number of invited users. */
    static int level(int team) {
        int level = 1;
        while (level < LEVEL_TEAM.length && team >= LEVEL_TEAM[level]) {
            level++;
        }
        return level;
    }

    private static String levelPage(String body) {
        return "<html><head><meta charset=\"utf-8\"><title>等级中心</title></head><body>" + body + "</body></html>";
    }

    /** True while the account is young enough to bind an inviter's code. */
    public static boolean inviteWindowOpen(ShopState.User u) {
        return System.currentTimeMillis() - u.createdAt < INVITE_DAYS * DAY_MS;
    }

    /** Sum of the incomes of a kind (null = all), settled or not (null = both), created in [from, to). */
    public static BigDecimal sum(ShopState.User u, String kind, Boolean settled, long from, long to) {
        BigDecimal total = BigDecimal.ZERO;
        for (ShopState.Income i : u.incomes) {
            if ((kind == null || kind.equals(i.kind)) && (settled == null || settled == i.settled)
                    && i.time >= from && i.time < to) {
                total = total.add(i.amount);
            }
        }
        return total;
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Signs the account in; its orders and fans are made now if not yet, so all its figures tell of them. */
    private static Object login(ShopServer server, ShopState.User u, Request req) {
        TeamApi.of(server).ensure(u);
        server.state().newToken(u);
        if (req.param("equipment_id") != null) {
            u.equipmentId = req.param("equipment_id");
        }
        u.updatedAt = System.currentTimeMillis();
        return Reply.ok(info(server, u), "登录成功");
    }

    private static String checkPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            throw ShopError.refuse("请输入手机号");
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            throw ShopError.refuse("手机号格式不正确");
        }
        return phone.trim();
    }

    private static void checkSmsCode(ShopState state, String phone, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw ShopError.refuse("请输入验证码");
        }
        if (!state.useSmsCode(phone, code)) {
            throw ShopError.refuse("验证码错误或已过期");
        }
    }

    /** The WeChat openid behind the authorization code the app sends as access_token (same code, same account). */
    private static String wechatOpenid(String code) {
        if (code == null || code.trim().isEmpty()) {
            throw ShopError.refuse("微信授权失败，请重试");
        }
        // No request goes to WeChat here: the openid is hashed from the code itself. WeChat's own
        // code exchange gives the same openid for every fresh code of one user, but here each
        // different code yields a different openid and so a different account.
        return "o" + derive("wx:" + code.trim(), 27);
    }

    private static String wechatName(String openid) {
        return "微信用户" + openid.substring(openid.length() - 4);
    }

    /** Stable id text derived from a seed (URL-safe base64 of its SHA-256). */
    private static String derive(String seed, int length) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, length);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package shopserver;

import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's shop server, which can't be had here: the app's web pages — the
 * user agreement and privacy policy, the novice tutorial, the rules and explanation pages, the
 * invite earnings and free-order records of the signed-in user, and the campaign pages of the home
 * banner and pop-up. Pages are small HTML whose buttons call the app's bridge (window.android) as
 * the real pages do; pages about the user read it from the token and uid the app appends to their
 * URL.
 */
public class WebApi {

    /** The app's H5 host: links to pages there get the user's token and uid appended by the app. */
    static final String APP_HOST = "http://app.example";

    public static void register(ShopServer server) {
        ShopState state = server.state();

        // WebViewNoTitleBar(New)Activity{新手教程}: type 1 the first time, 2 afterwards
        server.route("/v3/pub/H5/NoviceTutorial", req -> Reply.page(tutorial("1".equals(req.param("type")), false)));
        // WebViewTitleBarActivity{新手教程}
        server.route("/pub/h5/NoviceTutorial", req -> Reply.page(tutorial(true, true)));

        // The user agreement and the privacy policy (WebViewTitleBarActivity{用户协议|隐私政策})
        server.route("/pub/h5/agreement", req -> Reply.page(html("用户协议",
                "<p>1. 本App为用户提供淘宝、京东、拼多多商品的优惠券查询与下单返利服务，商品交易在各平台完成。</p>"
                        + "<p>2. 返利以平台结算的订单为准，确认收货后计入余额；违规或退款的订单不计返利。</p>"
                        + "<p>3. 金豆仅用于本App内兑换，不能转让。</p>")));
        server.route("/pub/h5/PrivacyPolicy", req -> Reply.page(html("隐私政策",
                "<p>我们收集手机号、设备标识和订单信息，仅用于登录、订单归属和返利结算。</p>"
                        + "<p>未经你的同意，我们不会向第三方提供你的个人信息；你可以在设置中注销账号。</p>")));

        // Static rules and explanations (WebViewTitleBarActivity pageTypes)
        server.route("/v2/pub/h5/IncomeStatement", req -> Reply.page(html("收益说明",
                "<p>下单返利 = 商品佣金 × 等级比例，订单确认收货后结算到余额。</p>"
                        + "<p>等级按邀请的好友人数：不足3人V1，3人起V2，10人起V3，30人起V4，100人起V5；每升一级多得基础佣金的10%。</p>"
                        + "<p>好友下单，邀请人得团队收益。</p>")));
        server.route("/pub/h5/helpCenter", req -> Reply.page(html("帮助中心",
                "<h4>为什么没有返利？</h4><p>须先完成淘宝授权，并通过本App领券下单。</p>"
                        + "<h4>多久可以提现？</h4><p>确认收货后的收益计入余额，绑定支付宝后即可提现。</p>")));
        server.route("/v3/pub/H5/InviteRules", req -> Reply.page(html("邀请规则",
                "<p>1. 好友通过你的邀请链接或邀请码注册，即成为你的团队成员。</p>"
                        + "<p>2. 团队成员下单，你获得团队收益；团队人数越多，等级越高。</p>"
                        + "<p>3. 每邀请1位好友，获得1次0元免单机会。</p>"
                        + button("去邀请", "HH_ToInvite()"))));
        server.route("/v3/pub/H5/InviteFreeRules", req -> Reply.page(html("邀请免单规则",
                "<p>每邀请1位好友注册，获得1次0元免单机会，可在免单记录中查看。</p>")));
        server.route("/v3/pub/H5/freeInstructions", req -> Reply.page(html("免单说明",
                "<p>免单机会用于购买0元免单商品，下单金额确认收货后全额返还。</p>")));
        server.route("/v3/pub/H5/free-rule", req -> Reply.page(html("活动规则",
                "<p>0元免单商品每人每件限购1次，返还金额以订单实付为准。</p>")));

        // 邀请收益 ?token&uid: the team and its earnings
        server.route("/v3/pub/H5/InviteEarnings", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                return Reply.page(loginPage("邀请收益"));
            }
            return Reply.page(html("邀请收益",
                    "<p>已邀请好友：<b id=\"team\">" + state.team(u).size() + "</b>人</p>"
                            + "<p>团队收益（已结算）：<b id=\"settled\">" + AccountApi.money(AccountApi.sum(u, ShopState.Income.TEAM, true, 0, Long.MAX_VALUE)) + "</b>元</p>"
                            + "<p>团队收益（待结算）：<b id=\"unsettled\">" + AccountApi.money(AccountApi.sum(u, ShopState.Income.TEAM, false, 0, Long.MAX_VALUE)) + "</b>元</p>"));
        });

        // 免单记录 ?token&uid: one free-order chance per invited friend
        server.route("/v3/pub/H5/InviteFreeRecord", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                return Reply.page(loginPage("免单记录"));
            }
            List<ShopState.User> team = state.team(u);
            StringBuilder rows = new StringBuilder();
            for (ShopState.User friend : team) {
                rows.append("<li>").append(BeanApi.time(friend.createdAt)).append(" 邀请 ").append(name(friend))
                        .append("，免单机会+1</li>");
            }
            return Reply.page(html("免单记录", "<p>免单机会：<b id=\"chances\">" + team.size() + "</b>次</p>"
                    + (team.isEmpty() ? "<p>还没有免单记录，快去邀请好友吧</p>" : "<ul>" + rows + "</ul>")));
        });

        // The campaign pages of the home banner and the start-up pop-up (the home tab's first-search
        // and first-order badges open them too), unless another class already serves them: whether
        // the user has done it, when the app sends the account
        campaign(server, "/v3/pub/H5/checkPaper", "首次查券奖励", "首次通过本App领券下单，即得查券奖励。",
                u -> "1".equals(u.firstSelectCoupon), button("去京东查券", "HH_ToJD('https://u.jd.com/')"));
        campaign(server, "/v3/pub/H5/firstSingle", "首单奖励", "首次通过本App下单并确认收货，即得首单奖励。",
                u -> "1".equals(u.firstPurchase), button("去首页逛逛", "HH_ToFirstPage('0')"));
    }

    private static void campaign(ShopServer server, String path, String title, String rule,
                                 Predicate<ShopState.User> done, String action) {
        if (server.routes().containsKey(path)) {
            return;
        }
        server.route(path, req -> {
            ShopState.User u = req.user();
            String state = u == null ? "" : done.test(u)
                    ? "<p id=\"state\">已完成，奖励已发放</p>" : "<p id=\"state\">未完成</p>";
            return Reply.page(html(title, "<p>" + rule + "</p>" + state + action));
        });
    }

    private static String tutorial(boolean full, boolean titleBar) {
        StringBuilder body = new StringBuilder();
        body.append("<ol><li>淘宝授权：首次领券购物前，完成淘宝授权才能拿到返利。</li>")
                .append("<li>搜索领券：复制商品标题或淘口令，打开App自动查券。</li>")
                .append("<li>下单返利：领券下单，确认收货后返利计入余额。</li>");
        if (full) {
            body.append("<li>邀请好友：好友下单你也有收益。</li><li>金豆：签到、做任务得金豆，兑换现金和0元商品。</li>");
        }
        body.append("</ol>");
        body.append(titleBar ? button("去首页逛逛", "HH_ToFirstPage('0')") : button("我知道了", "hh_close()"));
        return html("新手教程", body.toString());
    }

    /** A page asking the user to sign in first (its button opens the app's login). */
    static String loginPage(String title) {
        return html(title, "<p>登录后查看</p>" + button("去登录", "hh_toLogin()"));
    }

    /** A button calling the app's bridge method when the page is shown in the app. */
    static String button(String text, String call) {
        return "<button onclick=\"window.android &amp;&amp; android." + call.replace("\"", "&quot;") + "\">" + text + "</button>";
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A user as others see them: nickname, else the masked phone, else the uid. */
    static String name(ShopState.User u) {
        if (u.nickname != null && !u.nickname.isEmpty()) {
            return u.nickname;
        }
        if (u.phone != null && u.phone.length() == 11) {
            return u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        }
        return "用户" + u.id;
    }
}

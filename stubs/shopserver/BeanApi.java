package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the app's shop server, which can't be had here: gold beans — the daily
 * sign-in with its 7-day reward cycle and reminder switch, the task list, the reward-video bonus,
 * the daily share task (credited for sharing from the invite pages),
 * the bean mall (0-yuan goods redeemed for a Taobao gift link, beans exchanged for cash), bean
 * orders, the bean log, the bean lottery page and its prize log. Each user's beans and cash are
 * {@link ShopState.User#beans} and {@link ShopState.User#balance}; what the user did with them is
 * kept here per user. The mall's goods, rewards and prizes come from shopserver/beans.json.
 */
public class BeanApi {

    /** Rows per page of every bean list (the app asks for the next page after 20). */
    static final int PAGE_SIZE = 20;

    /** One line of a user's bean log or prize log. */
    static class LogLine {
        final long time;
        final String text;
        final int amount;

        LogLine(long time, String text, int amount) {
            this.time = time;
            this.text = text;
            this.amount = amount;
        }
    }

    /** One redemption: order type 1 a 0-yuan goods (with its gift link), 2 cash. */
    static class Order {
        final long time;
        final int type;
        final String title;
        final String image;
        final int integral;
        final String sendUrl;

        Order(long time, int type, String title, String image, int integral, String sendUrl) {
            this.time = time;
            this.type = type;
            this.title = title;
            this.image = image;
            this.integral = integral;
            this.sendUrl = sendUrl;
        }
    }

    /** What the server keeps of one user's beans besides the balance. */
    static class Account {
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        /** Days the daily share task (type 7) was done. */
        final TreeSet<LocalDate> shareDays = new TreeSet<>();
        final Map<LocalDate, Integer> videos = new HashMap<>();
        final List<LogLine> log = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        /** Lottery prizes won (description and beans), oldest first. */
        final List<LogLine> prizes = new ArrayList<>();
    }

    /** A mall item: 0-yuan goods or cash, with its stock and how many were redeemed. */
    static class Item {
        String id;
        String title;
        String image;
        int integral;
        BigDecimal money;
        int stock;
        int exchanged;
        /** Platform of a 0-yuan goods (1 Taobao), 0 for cash. */
        int type;
    }

    private final ShopServer server;
    private final JsonObject data;
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Item> freeGoods = new LinkedHashMap<>();
    private final Map<String, Item> cash = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BeanApi(ShopServer server) {
        this.server = server;
        try (InputStream in = BeanApi.class.getResourceAsStream("/shopserver/beans.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shopserver/beans.json is not on the classpath", e);
        }
        Catalogue catalogue = server.catalogue();
        for (JsonElement e : data.getAsJsonArray("free_goods")) {
            JsonObject o = e.getAsJsonObject();
            Catalogue.Goods g = catalogue.byId(o.get("num_iid").getAsString());
            Item item = item(o);
            item.title = g.title;
            item.image = g.pict_url;
            item.type = g.type;
            freeGoods.put(item.id, item);
        }
        for (JsonElement e : data.getAsJsonArray("cash")) {
            JsonObject o = e.getAsJsonObject();
            Item item = item(o);
            item.title = o.get("goods_title").getAsString();
            item.image = o.get("goods_image").getAsString();
            item.money = o.get("money").getAsBigDecimal();
            cash.put(item.id, item);
        }
    }

    private static Item item(JsonObject o) {
        Item item = new Item();
        item.id = o.get("id").getAsString();
        item.integral = o.get("integral").getAsInt();
        item.stock = o.get("stock").getAsInt();
        return item;
    }

    public static void register(ShopServer server) {
        BeanApi api = new BeanApi(server);

        // TaskPresent.getIntegralSignIn {uid, token} -> TaskModel
        server.route("/auth/Integral/integralSignInIndex", req -> api.signInIndex(req.requireUser()));

        // TaskPresent.getTaskList {uid, token, device_type} -> List<TaskListModel>
        server.route("/v3/auth/Integral/integralTaskIndex", req -> api.tasks(req.requireUser()));

        // TaskPresent.getSign {uid, token} -> PersionInfoModel.sign_in_count; once a day
        server.route("/v3/auth/Integral/userSignIn", req -> api.signIn(req.requireUser()));

        // TaskPresent.getUpdateSignPush {sign_in_message_push 0|1} -> PersionInfoModel
        server.route("/v2/auth/Usercenter/updateUserSignInMessagePush", req -> {
            ShopState.User u = req.requireUser();
            String on = req.param("sign_in_message_push", "");
            if (!"0".equals(on) && !"1".equals(on)) {
                throw ShopError.refuse("参数错误");
            }
            u.signInPush = on;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(AccountApi.info(server, u), "1".equals(on) ? "已开启签到提醒" : "已关闭签到提醒");
        });

        // TaskPresent.getVideoTask {uid, token} -> TaskModel.msg: beans for a watched video, a few a day
        server.route("/v2/auth/Integral/advertisement", req -> api.video(req.requireUser()));

        // WaiMaiPresent.getShareTask {uid, token, share=1} -> WaimaiModel.is_share_daily: the daily share task, once a day
        server.route("/v2/auth/Integral/shareDaily", req -> api.shareDaily(req.requireUser(), req.param("share", "")));

        // JinDouMallPresent.getFreeGoods {page} -> JinDouFreeGoodsModel (user from the headers)
        server.route("/v3/auth/Integral/integralTljGoodsList", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", api.items(api.freeGoods, req.intParam("page", 1)));
            m.put("user_integral", String.valueOf(req.requireUser().beans));
            return m;
        });

        // JinDouMallPresent.getGoodsDetail {id} -> GoodsDetailModel
        server.route("/v3/auth/Integral/integralTljGoodsInfo", req -> api.detail(api.freeGoods, req.param("id", "")));

        // JinDouMallPresent.getFreeGoodsChange {id} -> JinDouGoodsChangeModel {integral, tlj_send_url}
        server.route("/v3/auth/Integral/integralTljGoods", req -> {
            ShopState.User u = req.requireUser();
            Item item = api.redeem(u, api.freeGoods, req.param("id", ""));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", String.valueOf(u.beans));
            m.put("tlj_send_url", api.account(u).orders.get(0).sendUrl);
            return Reply.ok(m, "兑换成功，已获得" + item.title + "的淘礼金");
        });

        // JinDouMallPresent.getChangeMoney {page} -> JinDouChangeMoneyModel
        server.route("/v3/auth/Integral/integralExchangeMoneyList", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", api.items(api.cash, req.intParam("page", 1)));
            return m;
        });

        // JinDouMallPresent.getMoneyChangeDetail {id} -> GoodsDetailModel
        server.route("/v3/auth/Integral/integralExchangeMoneyInfo", req -> api.detail(api.cash, req.param("id", "")));

        // JinDouMallPresent.getMoneyChange {id} -> JinDouGoodsChangeModel.integral
        server.route("/v3/auth/Integral/integralExchangeMoney", req -> {
            ShopState.User u = req.requireUser();
            Item item = api.redeem(u, api.cash, req.param("id", ""));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", String.valueOf(u.beans));
            return Reply.ok(m, "兑换成功，" + AccountApi.money(item.money) + "元已存入余额");
        });

        // JinDouOrderPresent.getJinDouOrder {type 0 all|1 goods|2 cash, page} -> JinDouOrderModel; no data past the end
        server.route("/v3/auth/Integral/integralOrderList", req -> {
            int type = req.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : api.account(req.requireUser()).orders) {
                if (type == 0 || type == o.type) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("order_type", String.valueOf(o.type));
                    row.put("goods_title", o.title);
                    row.put("goods_image", server.catalogue().abs(o.image));
                    row.put("exchange_time", time(o.time));
                    row.put("integral", String.valueOf(o.integral));
                    row.put("tlj_send_url", o.sendUrl);
                    list.add(row);
                }
            }
            List<Map<String, Object>> page = Catalogue.page(list, req.intParam("page", 1), PAGE_SIZE);
            if (page.isEmpty()) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", page);
            return m;
        });

        // ExchangePresent.getJindouInfoList {uid, token, page} -> ChangeInfoModel.integral_list
        server.route("/auth/Integral/integralLogIndex", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (LogLine l : api.account(req.requireUser()).log) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type_text", l.text);
                row.put("created_at", time(l.time));
                row.put("action_integral", (l.amount > 0 ? "+" : "") + l.amount);
                list.add(row);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral_list", Catalogue.page(list, req.intParam("page", 1), PAGE_SIZE));
            return m;
        });

        // ExchangePresent.getExChangeList {uid, token} -> ChangeModel {integral, integral_money}
        server.route("/auth/Integral/integralExchangeMoneyIndex", req -> {
            List<Map<String, Object>> options = new ArrayList<>();
            for (Item item : api.cash.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", item.id);
                row.put("integral", String.valueOf(item.integral));
                row.put("money", AccountApi.money(item.money));
                options.add(row);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", String.valueOf(req.requireUser().beans));
            m.put("integral_money", options);
            return m;
        });

        // ExchangePresent.getExchangeMoney {uid, token, id} -> ChangeModel.integral
        server.route("/auth/Integral/integralExchangeMoney", req -> {
            ShopState.User u = req.requireUser();
            api.redeem(u, api.cash, req.param("id", ""));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", String.valueOf(u.beans));
            return Reply.ok(m, "兑换成功");
        });

        // The lottery page WebViewNoTitleBarNewActivity opens (?token&uid); its form posts a draw to itself
        server.route("/v2/pub/h5/BeanLottery", api::lottery);

        // WinnLogPresent.getWinnLog {uid, token, page} -> List<WinnLogModel>
        server.route("/v2/auth/Prize/prizeLogList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<LogLine> prizes = api.account(req.requireUser()).prizes;
            for (int i = prizes.size() - 1; i >= 0; i--) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("prize_desc", prizes.get(i).text);
                row.put("created_at", time(prizes.get(i).time));
                list.add(row);
            }
            return Catalogue.page(list, req.intParam("page", 1), PAGE_SIZE);
        });
    }

    Account account(ShopState.User u) {
        return accounts.computeIfAbsent(u.id, id -> new Account());
    }

    /** Adds (or with a negative amount takes) beans and writes the log line, newest first. */
    void book(ShopState.User u, String text, int amount) {
        u.beans += amount;
        account(u).log.add(0, new LogLine(System.currentTimeMillis(), text, amount));
    }

    /** Days signed in a row up to the given day (0 if it was not signed). */
    int streak(Account a, LocalDate day) {
        int n = 0;
        while (a.signDays.contains(day.minusDays(n))) {
            n++;
        }
        return n;
    }

    private Map<String, Object> signInIndex(ShopState.User u) {
        Account a = account(u);
        LocalDate today = LocalDate.now();
        boolean signed = a.signDays.contains(today);
        int streak = signed ? streak(a, today) : streak(a, today.minusDays(1));
        // days of the current 7-day cycle already signed, and which of them is today
        int done = signed ? (streak - 1) % 7 + 1 : streak % 7;
        int todayDay = signed ? done : done + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", day);
            d.put("integral", reward(day));
            d.put("is_signin", day <= done ? 1 : 0);
            d.put("is_same_day", day == todayDay ? 1 : 0);
            d.put("is_gift_bag", giftDay(day) ? 1 : 0);
            days.add(d);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("my_integral", u.beans);
        m.put("list", days);
        m.put("integral_sign_in", 1);
        m.put("check_sign_in", signed ? 1 : 0);
        m.put("sign_in_count", streak);
        m.put("day_is_gift_bag", giftDay(todayDay) ? 1 : 0);
        m.put("sign_in_message_push", Integer.parseInt(u.signInPush));
        m.put("complete_num", signed ? 1 : 0);
        return m;
    }

    private int reward(int day) {
        return data.getAsJsonObject("sign_in").getAsJsonArray("rewards").get(day - 1).getAsInt();
    }

    private boolean giftDay(int day) {
        for (JsonElement e : data.getAsJsonObject("sign_in").getAsJsonArray("gift_days")) {
            if (e.getAsInt() == day) {
                return true;
            }
        }
        return false;
    }

    private Reply signIn(ShopState.User u) {
        Account a = account(u);
        LocalDate today = LocalDate.now();
        if (a.signDays.contains(today)) {
            throw ShopError.refuse("今天已经签到过了，明天再来吧");
        }
        a.signDays.add(today);
        int streak = streak(a, today);
        int day = (streak - 1) % 7 + 1;
        int beans = reward(day);
        book(u, "签到奖励", beans);
        Map<String, Object> m = AccountApi.info(server, u);
        m.put("sign_in_count", streak);
        m.put("check_sign_in", 1);
        return Reply.ok(m, (giftDay(day) ? "打开签到礼包，" : "签到成功，") + "获得" + beans + "金豆");
    }

    private List<Map<String, Object>> tasks(ShopState.User u) {
        Account a = account(u);
        LocalDate today = LocalDate.now();
        JsonObject video = data.getAsJsonObject("video");
        int videos = a.videos.getOrDefault(today, 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int type = t.get("type").getAsInt();
            boolean complete;
            int count = 0;
            switch (type) {
                case 1:
                    complete = a.signDays.contains(today);
                    count = complete ? 1 : 0;
                    break;
                case 8:
                    count = videos;
                    complete = videos >= video.get("per_day").getAsInt();
                    break;
                case 7:
                    complete = a.shareDays.contains(today);
                    count = complete ? 1 : 0;
                    break;
                case 3:
                    complete = u.phone != null;
                    break;
                case 5:
                    complete = "1".equals(u.firstPurchase);
                    break;
                case 6:
                    complete = "1".equals(u.firstSelectCoupon);
                    break;
                default:
                    complete = false;
                    break;
            }
            // one-time tasks leave the list once done
            if (complete && type >= 3 && type <= 6) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", type);
            m.put("title", t.get("title").getAsString());
            m.put("text", t.get("text").getAsString());
            m.put("integral_money", t.get("integral_money").getAsString());
            m.put("btn_text", t.get(complete ? "done_text" : "btn_text").getAsString());
            m.put("weight", t.get("weight").getAsInt());
            m.put("complete_num", count);
            m.put("is_complete", complete ? 1 : 0);
            m.put("check_sign_in", a.signDays.contains(today) ? 1 : 0);
            m.put("check_first_withdrawal", "0");
            if (type == 8) {
                m.put("advertisement_id", video.get("advertisement_id").getAsString());
            }
            list.add(m);
        }
        list.sort((x, y) -> (Integer) y.get("weight") - (Integer) x.get("weight"));
        return list;
    }

    private Map<String, Object> video(ShopState.User u) {
        Account a = account(u);
        LocalDate today = LocalDate.now();
        JsonObject video = data.getAsJsonObject("video");
        int watched = a.videos.getOrDefault(today, 0);
        if (watched >= video.get("per_day").getAsInt()) {
            throw ShopError.refuse("今天的视频奖励已领完，明天再来吧");
        }
        a.videos.put(today, watched + 1);
        int beans = video.get("integral").getAsInt();
        book(u, "观看视频奖励", beans);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "观看完成，获得" + beans + "金豆");
        m.put("my_integral", u.beans);
        m.put("complete_num", watched + 1);
        return m;
    }

    /** Credits the daily share task's beans (its task's integral_money) on the first share of the day. */
    private Reply shareDaily(ShopState.User u, String share) {
        if (!"1".equals(share)) {
            throw ShopError.refuse("参数错误");
        }
        Account a = account(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_share_daily", 1);
        if (!a.shareDays.add(LocalDate.now())) {
            return Reply.of(2001, "今天已经分享过了，明天再来吧", m);
        }
        int beans = 0;
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 7) {
                beans = e.getAsJsonObject().get("integral_money").getAsInt();
            }
        }
        book(u, "每日分享奖励", beans);
        return Reply.ok(m, "分享成功，获得" + beans + "金豆");
    }

    private List<Map<String, Object>> items(Map<String, Item> items, int page) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", item.id);
            m.put("goods_title", item.title);
            m.put("goods_image", server.catalogue().abs(item.image));
            m.put("integral", String.valueOf(item.integral));
            m.put("exchange", String.valueOf(item.exchanged));
            m.put("stock", String.valueOf(item.stock));
            list.add(m);
        }
        return Catalogue.page(list, page, PAGE_SIZE);
    }

    private Map<String, Object> detail(Map<String, Item> items, String id) {
        Item item = items.get(id);
        if (item == null) {
            throw ShopError.refuse("商品不存在或已下架");
        }
        String image = server.catalogue().abs(item.image);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", item.type);
        info.put("goods_title", item.title);
        info.put("goods_image", image);
        info.put("integral", String.valueOf(item.integral));
        info.put("exchange", String.valueOf(item.exchanged));
        List<String> images = new ArrayList<>();
        images.add(image);
        List<Map<String, Object>> pics = new ArrayList<>();
        if (item.type != 0) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("img", image);
            pics.add(pic);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", info);
        m.put("images", images);
        m.put("detail_pics", pics);
        return m;
    }

    /**
     * Takes the item's beans from the user, one off its stock, and books the order: a 0-yuan goods
     * gets a Taobao gift link, cash goes to the user's balance as a settled bean income.
     */
    private Item redeem(ShopState.User u, Map<String, Item> items, String id) {
        Item item = items.get(id);
        if (item == null) {
            throw ShopError.refuse("商品不存在或已下架");
        }
        if (item.stock <= 0) {
            throw ShopError.refuse("库存不足");
        }
        if (u.beans < item.integral) {
            throw ShopError.refuse("金豆不足，还差" + (item.integral - u.beans) + "金豆");
        }
        long now = System.currentTimeMillis();
        item.stock--;
        item.exchanged++;
        String sendUrl = null;
        if (item.money == null) {
            book(u, "兑换0元购：" + item.title, -item.integral);
            // The gift link is built from random characters and the user id, and no gift is
            // created with Taobao, unlike a Taobao gift link the shop server would get from
            // Taobao.
            sendUrl = "https://uland.taobao.com/taolijin/edetail?eh=" + server.state().randomCode("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789", 24)
                    + "&un=" + URLEncoder.encode(String.valueOf(u.id), StandardCharsets.UTF_8);
        } else {
            book(u, "兑换现金：" + item.title, -item.integral);
            u.balance = u.balance.add(item.money);
            u.incomes.add(new ShopState.Income(now, ShopState.Income.BEANS, item.money, true));
        }
        account(u).orders.add(0, new Order(now, item.money == null ? 1 : 2, item.title, item.image, item.integral, sendUrl));
        return item;
    }

    /**
     * The lottery page: the user's beans, the cost of a draw and the prizes; a POST from its form
     * draws one prize by weight, taking the cost and adding the prize's beans.
     */
    private Reply lottery(Request req) {
        ShopState.User u = req.user();
        if (u == null) {
            return Reply.page(page("<p>登录后才能参与抽奖</p><button onclick=\"window.android && android.hh_toLogin()\">去登录</button>"));
        }
        JsonObject lottery = data.getAsJsonObject("lottery");
        int cost = lottery.get("cost").getAsInt();
        JsonArray prizes = lottery.getAsJsonArray("prizes");
        String result = "";
        if ("POST".equals(req.method)) {
            if (u.beans < cost) {
                result = "金豆不足，每次抽奖需要" + cost + "金豆";
            } else {
                book(u, "限时抽奖", -cost);
                JsonObject prize = draw(prizes);
                int beans = prize.get("integral").getAsInt();
                if (beans > 0) {
                    account(u).prizes.add(new LogLine(System.currentTimeMillis(), prize.get("desc").getAsString(), beans));
                    book(u, "抽奖奖励", beans);
                    result = "恭喜获得" + prize.get("desc").getAsString();
                } else {
                    result = prize.get("desc").getAsString();
                }
            }
        }
        StringBuilder html = new StringBuilder();
        html.append("<h3>限时抽奖</h3><p>我的金豆：<b id=\"beans\">").append(u.beans).append("</b></p>");
        html.append("<p>每次抽奖消耗").append(cost).append("金豆</p><ul>");
        for (JsonElement e : prizes) {
            html.append("<li>").append(e.getAsJsonObject().get("desc").getAsString()).append("</li>");
        }
        html.append("</ul>");
        if (!result.isEmpty()) {
            html.append("<p id=\"result\">").append(result).append("</p>");
        }
        html.append("<form method=\"post\" action=\"?token=").append(u.token).append("&uid=").append(u.id)
                .append("\"><button type=\"submit\">立即抽奖</button></form>");
        return Reply.page(page(html.toString()));
    }

    private JsonObject draw(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        for (JsonElement e : prizes) {
            pick -= e.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) {
                return e.getAsJsonObject();
            }
        }
        return prizes.get(prizes.size() - 1).getAsJsonObject();
    }

    private static String page(String body) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>";
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}

package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: the home tab and its goods
 * channels — the news flash, the home sections (today's good buys, hot sellers, talent
 * articles, bargains), the category feeds, the hot-sell ranking, 9.9 free shipping (Taobao, JD,
 * PDD), discount hot items, the good-goods selection, Taobao activity links and the talent
 * article pages. Every list is the catalogue's goods filtered by the request's category,
 * platform and price band, sorted, and cut into the requested page; a paged list's "min_id" is
 * the number of the next page.
 */
public class HomeApi {

    private static final BigDecimal NINE_NINE = new BigDecimal("9.9");

    public static void register(ShopServer server) {
        ShopState state = server.state();
        Catalogue catalogue = server.catalogue();

        // FirstPresent.getMarqueeDate {[uid]} -> FirstMarqueeModel.rotation_content: the latest
        // accounts, with their last earning when they have one
        server.route("/v2/pub/Index/getRotationContent", req -> {
            List<String> lines = new ArrayList<>();
            List<ShopState.User> users = state.users();
            for (int i = users.size() - 1; i >= 0 && lines.size() < 10; i--) {
                ShopState.User u = users.get(i);
                if (u.incomes.isEmpty()) {
                    lines.add(maskedName(u) + " 刚刚注册成为会员");
                } else {
                    ShopState.Income last = u.incomes.get(u.incomes.size() - 1);
                    lines.add(maskedName(u) + " 获得收益 ¥" + last.amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rotation_content", lines);
            return m;
        });

        // FirstPresent.getFirstActiveData {} -> FirstCommonDateModel: the home sections
        server.route("/v3/pub/Index/haodanData", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // Today's good buys: the best-selling Taobao goods with a coupon, two per card,
            // until midnight
            List<Catalogue.Goods> daily = catalogue.find(null, Catalogue.TAOBAO, null, true);
            Catalogue.sort(daily, "sales", false);
            List<Object> cards = new ArrayList<>();
            for (int i = 0; i + 1 < Math.min(daily.size(), 6); i += 2) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("line", List.of(haodan(catalogue, daily.get(i), 30), haodan(catalogue, daily.get(i + 1), 30)));
                cards.add(card);
            }
            m.put("worth_purchase", section(LocalDate.now().format(DateTimeFormatter.ofPattern("M月d日")) + "精选", cards));
            LocalDateTime now = LocalDateTime.now();
            m.put("time_remaining", now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS));
            // Hot sellers: the first six of the two-hour ranking
            List<Map<String, Object>> hot = ranking(catalogue, "0", 1);
            m.put("rx", section("实时热销", hot.subList(0, Math.min(6, hot.size()))));
            // Talent articles: the two latest
            List<Object> articles = new ArrayList<>();
            for (JsonElement e : catalogue.section("articles").getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", a.get("id").getAsString());
                item.put("compose_image", a.get("compose_image").getAsString());
                articles.add(item);
            }
            m.put("drs", section("达人好物", articles.subList(Math.max(0, articles.size() - 2), articles.size())));
            // Bargains: the start of the bargain list, then the entry without itemid that opens it all
            List<Object> bargains = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(bargains(catalogue, Catalogue.TAOBAO), 1, 5)) {
                bargains.add(haodan(catalogue, g, 30));
            }
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("itemtitle", "查看全部");
            all.put("itempic", catalogue.abs("/img/more.png"));
            bargains.add(all);
            m.put("bargain_buy", section("超值好物", bargains));
            return m;
        });

        // FirstPresent.getFirstTypeDate {materialId, page, min_id, [uid]} -> FirstTypeDateModel:
        // Taobao goods of the category ("0" all), 10 a page; no data past the end
        server.route("/pub/Index/listHaoDanAndroid", req -> {
            int page = Math.max(1, req.intParam("page", 1));
            List<Catalogue.Goods> goods = Catalogue.page(catalogue.find(req.param("materialId"), Catalogue.TAOBAO, null, false), page, 10);
            if (goods.isEmpty()) {
                return null;
            }
            List<Object> list = new ArrayList<>();
            for (Catalogue.Goods g : goods) {
                list.add(catalogue.item(g));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("min_id", String.valueOf(page + 1));
            return m;
        });

        // FirstPresent.getActiveUrl {activityId, uid} -> ActiveUrlModel.link: the Taobao activity
        // page carrying the user's Taobao relation id
        server.route("/v2/pub/Index/activitGet", req -> {
            String activity = req.param("activityId", "").trim();
            if (activity.isEmpty()) {
                throw ShopError.refuse("活动不存在");
            }
            ShopState.User u = req.claimedUser();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("link", "https://s.click.taobao.com/t?activityId=" + activity
                    + "&relationId=" + (u == null ? "0" : u.specialId));
            return m;
        });

        // FirstActivePresent.getHotSell {minId = page, cateId ("0" all), type 1 two hours (the
        // default) / 2 today / 3 yesterday} -> FirstHotSellModel: the category tabs and the Taobao goods by sales
        server.route("/v3/pub/Index/RexiaoList", req -> {
            int page = Math.max(1, req.intParam("minId", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cateList", categoryTabs(catalogue));
            m.put("list", Catalogue.page(ranking(catalogue, req.param("cateId"), req.intParam("type", 1)), page, 20));
            m.put("min_id", String.valueOf(page + 1));
            return m;
        });

        // FirstActivePresent.getChaoZhiGou {page, type = platform} -> List<FirstTypeDateModel.ListBean>:
        // goods with a coupon, cheapest first, 10 a page
        server.route("/pub/Index/getGoodsList", req -> {
            List<Object> list = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(bargains(catalogue, req.intParam("type", Catalogue.TAOBAO)),
                    Math.max(1, req.intParam("page", 1)), 10)) {
                list.add(catalogue.item(g));
            }
            return list;
        });

        // FirstActivePresent.getFirstTaobaoBaoyou {type, minId = page} -> FirstTaobaoBaoyouModel:
        // Taobao goods at 9.9 or less after coupon; type 1 all of them, 2 over 6.9, 3 over 3.9, 4 up to 3.9
        server.route("/v3/pub/Index/taobaoBaoyou", req -> {
            String[][] bands = {{"0", "9.9"}, {"6.9", "9.9"}, {"3.9", "6.9"}, {"0", "3.9"}};
            int type = req.intParam("type", 1);
            String[] band = bands[type >= 1 && type <= 4 ? type - 1 : 0];
            List<Catalogue.Goods> goods = band(catalogue, Catalogue.TAOBAO, new BigDecimal(band[0]), new BigDecimal(band[1]));
            return channelPage(catalogue, goods, req.intParam("minId", 1), null);
        });

        // FirstActivePresent.getFirstJDBaoyou {pageId} -> List<FirstJDBaoyouModel>: JD goods at
        // 9.9 or less, 20 a page
        server.route("/v3/pub/Index/jdBaoyou", req -> {
            List<Object> list = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(band(catalogue, Catalogue.JD, BigDecimal.ZERO, NINE_NINE),
                    Math.max(1, req.intParam("pageId", 1)), 20)) {
                list.add(jd(catalogue, g));
            }
            return list;
        });

        // FirstActivePresent.getFirstPddBaoyou {page, minId} -> FirstTaobaoBaoyouModel: PDD goods
        // at 9.9 or less
        server.route("/v3/pub/Index/pddBaoyou", req -> channelPage(catalogue,
                band(catalogue, Catalogue.PDD, BigDecimal.ZERO, NINE_NINE), req.intParam("page", 1), null));

        // FirstActivePresent.getBaokuanList {page, cateId 1/2/3} -> FirstTaobaoBaoyouModel: Taobao
        // goods up to 10, over 10 up to 20, over 20 up to 40 after coupon
        server.route("/v3/pub/Index/baokuanList", req -> {
            int[] tops = {10, 20, 40};
            int cate = req.intParam("cateId", 1);
            int i = cate >= 1 && cate <= 3 ? cate - 1 : 0;
            BigDecimal low = new BigDecimal(i == 0 ? 0 : tops[i - 1]);
            return channelPage(catalogue, band(catalogue, Catalogue.TAOBAO, low, new BigDecimal(tops[i])),
                    req.intParam("page", 1), null);
        });

        // FirstActivePresent.getHaoHuoYouXuan {minId = page, cateId ("0" all)} ->
        // FirstTaobaoBaoyouModel: the category tabs and the category's Taobao goods with a coupon,
        // highest commission first
        server.route("/v3/pub/Index/haohuoYouxuan", req -> {
            List<Catalogue.Goods> goods = catalogue.find(req.param("cateId"), Catalogue.TAOBAO, null, true);
            Catalogue.sort(goods, "commission", true);
            return channelPage(catalogue, goods, req.intParam("minId", 1), categoryTabs(catalogue));
        });

        // The talent article page (WebViewTitleBarActivity "达人文章": talentArticles?&uid=<article id>)
        server.route("/v3/pub/H5/talentArticles", req -> {
            JsonObject a = article(catalogue, req.param("uid", ""));
            if (a == null) {
                return Reply.page(html("达人说", "<p>文章不存在或已下架</p>"));
            }
            StringBuilder body = new StringBuilder();
            body.append("<h2>").append(a.get("title").getAsString()).append("</h2><p>")
                    .append(a.get("author").getAsString()).append("</p><img src=\"")
                    .append(a.get("compose_image").getAsString()).append("\" width=\"100%\"><p>")
                    .append(a.get("content").getAsString()).append("</p>");
            for (JsonElement id : a.get("goods").getAsJsonArray()) {
                Catalogue.Goods g = catalogue.byId(id.getAsString());
                if (g != null) {
                    body.append("<p onclick=\"android.HH_ToGoodsDetail('").append(g.num_iid).append("')\">")
                            .append(g.title).append(" 券后¥").append(g.endPrice().toPlainString()).append("</p>");
                }
            }
            return Reply.page(html(a.get("title").getAsString(), body.toString()));
        });

        // The talent article list (WebViewTitleBarActivity "达人说"), latest first
        server.route("/v3/pub/H5/says", req -> {
            JsonArray articles = catalogue.section("articles").getAsJsonArray();
            StringBuilder body = new StringBuilder();
            for (int i = articles.size() - 1; i >= 0; i--) {
                JsonObject a = articles.get(i).getAsJsonObject();
                body.append("<p onclick=\"android.HH_ToArticleDetail('").append(a.get("id").getAsString()).append("')\">")
                        .append(a.get("title").getAsString()).append(" — ").append(a.get("author").getAsString()).append("</p>");
            }
            return Reply.page(html("达人说", body.toString()));
        });
    }

    /** The home categories as channel tabs: {"cateId" = material_id, "name"}. */
    private static List<Object> categoryTabs(Catalogue catalogue) {
        List<Object> tabs = new ArrayList<>();
        for (JsonElement e : catalogue.section("categories").getAsJsonArray()) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("cateId", e.getAsJsonObject().get("material_id").getAsString());
            tab.put("name", e.getAsJsonObject().get("name").getAsString());
            tabs.add(tab);
        }
        return tabs;
    }

    /** A home section: {"subtitle", "data"}. */
    private static Map<String, Object> section(String subtitle, List<?> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("subtitle", subtitle);
        m.put("data", data);
        return m;
    }

    /** The goods fields of the channel lists (itemid, itemtitle...); sales over the given days as todaysale. */
    private static Map<String, Object> haodan(Catalogue catalogue, Catalogue.Goods g, int salesDays) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("itemid", g.num_iid);
        m.put("itemtitle", g.title);
        m.put("itempic", catalogue.abs(g.pict_url));
        m.put("itemprice", g.price().setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("end_price", g.endPrice().toPlainString());
        m.put("tkmoney", g.commission().toPlainString());
        m.put("couponmoney", g.coupon().stripTrailingZeros().toPlainString());
        m.put("itemsale", String.valueOf(g.volume));
        m.put("todaysale", String.valueOf(g.volume / salesDays));
        m.put("type", g.type);
        return m;
    }

    /**
     * The Taobao goods of a category ("0" all) ranked by their sales in the period of the ranking
     * type (2 today so far, 3 yesterday, else the last two hours), from the monthly sales.
     */
    private static List<Map<String, Object>> ranking(Catalogue catalogue, String cate, int type) {
        List<Catalogue.Goods> goods = catalogue.find(cate, Catalogue.TAOBAO, null, false);
        Catalogue.sort(goods, "sales", false);
        LocalDateTime now = LocalDateTime.now();
        double dayPart = now.toLocalTime().toSecondOfDay() / 86400.0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Goods g : goods) {
            Map<String, Object> item = haodan(catalogue, g, 30);
            long daily = g.volume / 30;
            long sold = type == 3 ? daily : type == 2 ? (long) (daily * dayPart) : g.volume / 360;
            item.put("todaysale", String.valueOf(sold));
            list.add(item);
        }
        return list;
    }

    /** Goods of the platform with a coupon, cheapest after coupon first. */
    private static List<Catalogue.Goods> bargains(Catalogue catalogue, int type) {
        List<Catalogue.Goods> goods = catalogue.find(null, type, null, true);
        Catalogue.sort(goods, "price", false);
        return goods;
    }

    /** Goods of the platform whose price after coupon is over low and at most high, best-selling first. */
    private static List<Catalogue.Goods> band(Catalogue catalogue, int type, BigDecimal low, BigDecimal high) {
        List<Catalogue.Goods> goods = new ArrayList<>();
        for (Catalogue.Goods g : catalogue.find(null, type, null, false)) {
            if (g.endPrice().compareTo(low) > 0 && g.endPrice().compareTo(high) <= 0) {
                goods.add(g);
            }
        }
        Catalogue.sort(goods, "sales", false);
        return goods;
    }

    /** A FirstTaobaoBaoyouModel page of 20: {"cate" (when given), "list", "min_id" = next page}. */
    private static Map<String, Object> channelPage(Catalogue catalogue, List<Catalogue.Goods> goods, int page, List<Object> tabs) {
        page = Math.max(1, page);
        List<Object> list = new ArrayList<>();
        for (Catalogue.Goods g : Catalogue.page(goods, page, 20)) {
            list.add(haodan(catalogue, g, 30));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (tabs != null) {
            m.put("cate", tabs);
        }
        m.put("list", list);
        m.put("min_id", String.valueOf(page + 1));
        return m;
    }

    /** A FirstJDBaoyouModel: the list fields and goods_info, what the JD goods detail is opened with. */
    private static Map<String, Object> jd(Catalogue catalogue, Catalogue.Goods g) {
        Map<String, Object> m = haodan(catalogue, g, 30);
        m.put("type", String.valueOf(g.type));
        m.put("itemendprice", g.endPrice().toPlainString());
        String item = "https://item.jd.com/" + g.num_iid + ".html";
        m.put("couponLink", g.hasCoupon() ? "https://coupon.m.jd.com/coupons/show.action?key=" + g.num_iid : "");
        Map<String, Object> info = new LinkedHashMap<>(catalogue.item(g));
        info.put("type", String.valueOf(g.type));
        info.put("jd_image", catalogue.abs(g.pict_url));
        info.put("coupon_price", g.endPrice().toPlainString());
        info.put("commission_rate", g.tk_rate);
        info.put("total_save", g.coupon().add(g.commission()).toPlainString());
        info.put("share_save", g.commission().toPlainString());
        info.put("materialUrl", item);
        info.put("coupon_click_url", m.get("couponLink"));
        m.put("goods_info", info);
        return m;
    }

    private static JsonObject article(Catalogue catalogue, String id) {
        for (JsonElement e : catalogue.section("articles").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** Nickname, else the phone with its middle hidden, else "用户" and the uid. */
    private static String maskedName(ShopState.User u) {
        if (u.nickname != null && !u.nickname.isEmpty()) {
            return u.nickname;
        }
        if (u.phone != null && u.phone.length() >= 11) {
            return u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4);
        }
        return "用户" + u.id;
    }
}

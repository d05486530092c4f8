package shopserver;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's shop server, which can't be had here: search — the goods search by
 * words, platform, sort and coupon filter, the hot words (the words searched most), "guess you like"
 * (goods of the categories the user searched), the PDD link of a found goods and the price comparison
 * of a link or title copied to the clipboard.
 */
public class SearchApi {

    /** Goods per page; the app stops paging on a shorter page. */
    private static final int PAGE_SIZE = 10;
    private static final int HOT_WORDS = 10;

    public static void register(ShopServer server) {
        ShopState state = server.state();
        Catalogue catalogue = server.catalogue();
        // how often each word was searched, and each user's words, newest first
        Map<String, Integer> searched = new HashMap<>();
        Map<Integer, List<String>> userWords = new HashMap<>();

        // HomeSearchPresent.getHotSearch {} -> List<String>: the words searched most, then the
        // brands that sell best
        server.route("/pub/Search/hotwords", req -> {
            List<String> words = new ArrayList<>(searched.keySet());
            words.sort(Comparator.comparing((String w) -> searched.get(w)).reversed());
            Set<String> hot = new LinkedHashSet<>(words.subList(0, Math.min(HOT_WORDS, words.size())));
            for (Catalogue.Goods g : bestSelling(catalogue.goods())) {
                if (hot.size() >= HOT_WORDS) {
                    break;
                }
                hot.add(g.brand);
            }
            return new ArrayList<>(hot);
        });

        // HomeSearchPresent.getSearch {words, page, [type 1 Taobao|2 JD|3 PDD], min_id, [ip], [desc],
        // hasCoupon | orderBy, [uid]} -> HomeSearchModel; 2002 with "guess you like" when no goods has the words
        server.route("/v2/pub/Search/taobao", req -> {
            String words = req.param("words", "").trim();
            if (words.isEmpty()) {
                throw ShopError.refuse("请输入关键字");
            }
            int page = Math.max(1, req.intParam("page", 1));
            ShopState.User user = req.claimedUser();
            if (page == 1) {
                searched.merge(words, 1, Integer::sum);
                if (user != null) {
                    List<String> mine = userWords.computeIfAbsent(user.id, k -> new ArrayList<>());
                    mine.remove(words);
                    mine.add(0, words);
                }
            }
            int type = platform(req.intParam("type", 1));
            List<Catalogue.Goods> any = catalogue.find(null, type, words, false);
            if (any.isEmpty()) {
                return Reply.of(2002, "没有找到相关商品，为您推荐", pageOf(catalogue, like(catalogue, user, userWords), 1));
            }
            List<Catalogue.Goods> found = req.boolParam("hasCoupon") ? catalogue.find(null, type, words, true) : any;
            Catalogue.sort(found, req.param("orderBy"), req.boolParam("desc"));
            return pageOf(catalogue, found, page);
        });

        // HomeSearchPresent.getSearchLikeMore {page, uid} -> HomeSearchModel
        server.route("/v3/auth/Index/goodsLikeUser", req -> {
            ShopState.User user = req.requireUser();
            return pageOf(catalogue, like(catalogue, user, userWords), Math.max(1, req.intParam("page", 1)));
        });

        // HomeSearchPresent.getSearchGoodsConverLink {goods_sign, [uid]} -> PddDateModel: the PDD app's
        // link to the goods, carrying the user as the promotion's custom parameter
        server.route("/v2/pub/Search/goodsConverLink", req -> {
            Catalogue.Goods g = catalogue.byId(req.param("goods_sign", ""));
            if (g == null || g.type != Catalogue.PDD) {
                throw ShopError.refuse("商品不存在或已下架");
            }
            ShopState.User user = req.claimedUser();
            String query = "goods_sign=" + g.num_iid + "&custom_parameters=" + (user == null ? "" : user.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("schema_url", "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?" + query);
            m.put("url", "https://mobile.yangkeduo.com/duo_coupon_landing.html?" + query);
            return m;
        });

        // FirstPresent.getSearchBiJia {link, [uid], [token]} -> FirstSearchGoodsDateModel: 2000 the goods the
        // link or title names, 2001 goods like it (brand, shop or words), 2003 nothing, with the words
        server.route("/v3/pub/Search/bijia", req -> {
            String link = req.param("link", "").trim();
            if (link.isEmpty()) {
                throw ShopError.refuse("请复制商品链接或标题");
            }
            String text = link.toLowerCase(Locale.ROOT);
            ShopState.User user = req.user();
            for (Catalogue.Goods g : catalogue.goods()) {
                if (text.contains(g.num_iid.toLowerCase(Locale.ROOT)) || text.contains(g.title.toLowerCase(Locale.ROOT))) {
                    return Reply.of(Reply.OK, "查券成功", compared(catalogue, g, user));
                }
            }
            String words = link.replaceAll("https?://\\S*", " ").replaceAll("[\\p{Punct}【】「」（）￥，。！：\\s]+", " ").trim();
            List<Catalogue.Goods> similar = new ArrayList<>();
            for (Catalogue.Goods g : catalogue.goods()) {
                if (text.contains(g.brand.toLowerCase(Locale.ROOT)) || text.contains(g.shop_name.toLowerCase(Locale.ROOT))) {
                    similar.add(g);
                }
            }
            if (similar.isEmpty() && !words.isEmpty()) {
                similar = catalogue.find(null, 0, words, false);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("search_words", words);
            if (similar.isEmpty()) {
                return Reply.of(2003, "未找到该商品", m);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Catalogue.Goods g : bestSelling(similar)) {
                Map<String, Object> item = catalogue.item(g);
                item.putAll(saving(g));
                list.add(item);
            }
            Map<String, Object> related = new LinkedHashMap<>();
            related.put("title", "为您找到" + list.size() + "件相似商品");
            related.put("list", list);
            m.put("related_data", related);
            return Reply.of(2001, "为您找到相似商品", m);
        });
    }

    /** The app's platform tab (1 Taobao, 2 JD, 3 PDD) as the catalogue's goods type. */
    private static int platform(int tab) {
        return tab == 2 ? Catalogue.JD : tab == 3 ? Catalogue.PDD : Catalogue.TAOBAO;
    }

    private static List<Catalogue.Goods> bestSelling(List<Catalogue.Goods> goods) {
        List<Catalogue.Goods> list = new ArrayList<>(goods);
        Catalogue.sort(list, "sales", true);
        return list;
    }

    /** The categories of the goods the user's words found first, then all others; best-selling first in each. */
    private static List<Catalogue.Goods> like(Catalogue catalogue, ShopState.User user, Map<Integer, List<String>> userWords) {
        Set<String> cates = new LinkedHashSet<>();
        if (user != null) {
            for (String w : userWords.getOrDefault(user.id, new ArrayList<>())) {
                for (Catalogue.Goods g : catalogue.find(null, 0, w, false)) {
                    cates.add(g.cate);
                }
            }
        }
        List<Catalogue.Goods> first = new ArrayList<>();
        List<Catalogue.Goods> rest = new ArrayList<>();
        for (Catalogue.Goods g : bestSelling(catalogue.goods())) {
            (cates.contains(g.cate) ? first : rest).add(g);
        }
        first.addAll(rest);
        return first;
    }

    /** One page as HomeSearchModel: the items (JD ones with their goods_info) and min_id, the next page's cursor. */
    private static Map<String, Object> pageOf(Catalogue catalogue, List<Catalogue.Goods> goods, int page) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Goods g : Catalogue.page(goods, page, PAGE_SIZE)) {
            Map<String, Object> item = catalogue.item(g);
            if (g.type == Catalogue.JD) {
                item.put("goods_info", catalogue.item(g));
            }
            list.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("min_id", String.valueOf(page + 1));
        return m;
    }

    /** Price after coupon and what buying through the app saves: coupon plus commission. */
    private static Map<String, Object> saving(Catalogue.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupon_price", g.endPrice().toPlainString());
        m.put("commission_rate", g.tk_rate);
        m.put("total_save", g.coupon().add(g.commission()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return m;
    }

    /**
     * The compared goods (FirstSearchGoodsDateModel at the top level and as goods_info), with the Taobao
     * password or JD link to copy; the user's first coupon search is marked done.
     */
    private static Map<String, Object> compared(Catalogue catalogue, Catalogue.Goods g, ShopState.User user) {
        Map<String, Object> m = catalogue.item(g);
        m.putAll(saving(g));
        Map<String, Object> info = new LinkedHashMap<>(m);
        info.put("shop_name", g.shop_name);
        info.put("coupon_time", g.coupon_end);
        m.put("goods_info", info);
        String code = Integer.toString(Math.abs((g.num_iid + (user == null ? "" : user.id)).hashCode()), 36).toUpperCase(Locale.ROOT);
        if (g.type == Catalogue.TAOBAO) {
            m.put("tpwd_jdurl", "￥" + code + "￥");
        } else if (g.type == Catalogue.JD) {
            m.put("tpwd_jdurl", "https://u.jd.com/" + code);
        }
        if (user != null) {
            if ("0".equals(user.firstSelectCoupon)) {
                user.firstSelectCoupon = "1";
                m.put("is_first", 1);
                m.put("first_msg", "首次查券成功，下单可省" + m.get("total_save") + "元");
            }
            m.put("first_select_coupon", user.firstSelectCoupon);
        }
        return m;
    }
}

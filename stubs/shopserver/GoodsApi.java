package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: goods detail and buy-through —
 * the detail of a goods of the Catalogue (each view is kept in the user's history, see
 * {@link CollectApi}), the goods recommended with it, and the Taobao / JD links the app opens or
 * shares. A goods is on sale until the end date of its coupon; after that its detail answers code
 * 2001 ("expired") and its collection / history entries show as invalid.
 */
public class GoodsApi {

    /** Detail code of a goods that is gone or expired (the app then shows its "expired" page). */
    public static final int EXPIRED = 2001;
    /** Goods recommended with a detail or an expired goods. */
    private static final int RECOMMEND = 6;
    /** Share of the base commission each user level adds (level 1 earns the base). */
    private static final BigDecimal LEVEL_STEP = new BigDecimal("0.1");
    private static final int TOP_LEVEL = 5;

    public static void register(ShopServer server) {
        Catalogue catalogue = server.catalogue();

        // GoodsDetailPresent.getGoodsDetail {num_iid, type, [goods_info]} -> GoodsDetailModel
        server.route("/v2/auth/Commodity/itemInfoNew", req -> {
            ShopState.User u = req.requireUser();
            Catalogue.Goods g = catalogue.byId(req.param("num_iid", ""));
            if (g == null || !onSale(g)) {
                return Reply.of(EXPIRED, "该商品已失效", null);
            }
            CollectApi.view(u, g);
            return detail(server, u, g);
        });

        // GoodsLikeMorePresent.getGoodsLikeMore {num_iid, type, [goods_info]} -> List<GoodsLikeMoreModel>
        server.route("/v2/auth/Commodity/getRecommand", req -> {
            Catalogue.Goods g = catalogue.byId(req.param("num_iid", ""));
            int type = g != null ? g.type : req.intParam("type", Catalogue.TAOBAO);
            return recommend(catalogue, g, type, g == null ? null : g.cate);
        });

        // GoodsDetailPresent.getJumpTaoBaoUrl {num_iid, uid, token} -> JumpTaoBaoModel.url: the
        // coupon (or item) page, carrying the user's Taobao relation id once authorized
        server.route("/pub/Commodity/getSelfCoupUrl", req -> {
            Catalogue.Goods g = taobaoGoods(catalogue, req);
            if (g == null) {
                return Reply.of(EXPIRED, "该商品已失效", null);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", taobaoUrl(g, req.user()));
            return m;
        });

        // GoodsDetailPresent.getShareCoupUrl {num_iid, uid, token} -> JumpTaoBaoModel: the link and
        // Taobao password others buy through, which credit the sharer's relation id
        server.route("/pub/Commodity/getShareCoupUrl", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                throw ShopError.refuse("请先登录");
            }
            if ("0".equals(u.specialId)) {
                throw ShopError.refuse("请先完成淘宝授权");
            }
            Catalogue.Goods g = taobaoGoods(catalogue, req);
            if (g == null) {
                return Reply.of(EXPIRED, "该商品已失效", null);
            }
            String url = taobaoUrl(g, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", url);
            m.put("click_url", "https://s.click.taobao.com/" + derive("share:" + url, 10));
            m.put("tbk_pwd", taoPassword(g, u));
            return m;
        });

        // GoodsDetailPresent.getJumpTaoBaoShop {shop_seller_id} -> JumpTaoBaoModel.click_url
        server.route("/v2/auth/Commodity/getShopConvert", req -> {
            ShopState.User u = req.requireUser();
            String seller = req.param("shop_seller_id", "");
            Catalogue.Goods shop = null;
            for (Catalogue.Goods g : catalogue.goods()) {
                if (isTaobao(g) && seller.equals(g.seller_id)) {
                    shop = g;
                }
            }
            if (shop == null) {
                throw ShopError.refuse("店铺不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("click_url", "https://shop" + seller + ".taobao.com/" + relation(u, "?"));
            return m;
        });

        // GoodsDetailPresent.getJumpJDUrl {material_url, coupon_click_url} -> String: the short
        // link of the goods (through its coupon when it has one) that credits the user
        server.route("/v2/auth/Commodity/getJdGoodsLink", req -> {
            ShopState.User u = req.requireUser();
            String material = req.param("material_url", "");
            if (material.isEmpty()) {
                throw ShopError.refuse("商品链接不能为空");
            }
            String target = req.param("coupon_click_url", material);
            return "https://u.jd.com/" + derive("jd:" + u.id + ":" + target, 7);
        });
    }

    /** True while the goods is sold: its coupon (if it has an end date) has not ended. */
    public static boolean onSale(Catalogue.Goods g) {
        return g.coupon_end == null || g.coupon_end.isEmpty() || !LocalDate.parse(g.coupon_end).isBefore(LocalDate.now());
    }

    /**
     * A goods as the app's short goods rows read it (GoodsLikeMoreModel, RecommandBean,
     * MyCollectionModel): the Catalogue's fields, with goods_info for JD goods, which the app hands
     * back when it opens their detail.
     */
    public static Map<String, Object> item(Catalogue catalogue, Catalogue.Goods g) {
        Map<String, Object> m = catalogue.item(g);
        if (g.type == Catalogue.JD) {
            m.put("goods_info", new LinkedHashMap<>(m));
        }
        return m;
    }

    private static Map<String, Object> detail(ShopServer server, ShopState.User u, Catalogue.Goods g) {
        Catalogue catalogue = server.catalogue();
        int level = Integer.parseInt(String.valueOf(AccountApi.info(server, u).get("level_id")));
        BigDecimal commission = levelCommission(g, level);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", g.title);
        info.put("type", g.type);
        info.put("zk_final_price", money(g.price()));
        info.put("coupon_price", money(g.endPrice()));
        info.put("end_price", money(g.endPrice()));
        info.put("volume", String.valueOf(g.volume));
        info.put("commission_amount", money(commission));
        info.put("commission_amount_maxlevel", money(levelCommission(g, TOP_LEVEL)));
        info.put("coupon_amount", g.coupon().stripTrailingZeros().toPlainString());
        info.put("coupon_time", g.coupon_end);
        info.put("share_save", money(commission));
        info.put("shop_name", g.shop_name);
        info.put("shop_pic", catalogue.abs("/img/shop/" + g.seller_id + ".png"));
        if (g.type == Catalogue.JD) {
            info.put("material_url", "https://item.jd.com/" + g.num_iid + ".html");
            info.put("coupon_click_url", g.hasCoupon() ? "https://coupon.m.jd.com/coupons/show.action?sku=" + g.num_iid : "");
        } else {
            if (isTaobao(g)) {
                info.put("shop_seller_id", g.seller_id);
            }
            // shop scores rise with the sales of the shop's goods
            String score = money(BigDecimal.valueOf(Math.min(5.0, 4.5 + Math.log10(1 + g.volume) / 10)));
            info.put("shop_desc_score", score);
            info.put("shop_service_score", score);
            info.put("shop_ship_score", score);
        }

        String pict = catalogue.abs(g.pict_url);
        List<Map<String, Object>> pics = new ArrayList<>();
        Map<String, Object> pic = new LinkedHashMap<>();
        pic.put("img", pict);
        pics.add(pic);
        String desc = g.hasCoupon()
                ? "【原价】¥" + money(g.price()) + "\n【券后价】¥" + money(g.endPrice())
                : "【价格】¥" + money(g.price());

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", info);
        m.put("images", Collections.singletonList(pict));
        m.put("detail_pics", pics);
        m.put("recommand", recommend(catalogue, g, g.type, g.cate));
        m.put("share_words", g.title);
        m.put("share_desc", desc);
        m.put("tbk_pwd", isTaobao(g) ? taoPassword(g, u) : null);
        m.put("is_check_concern", CollectApi.isCollected(u, g.num_iid));
        return m;
    }

    /**
     * Goods on sale of the type, of the category first, then the others, best-selling first,
     * without the goods itself.
     */
    private static List<Map<String, Object>> recommend(Catalogue catalogue, Catalogue.Goods self, int type, String cate) {
        List<Catalogue.Goods> same = new ArrayList<>();
        List<Catalogue.Goods> other = new ArrayList<>();
        for (Catalogue.Goods g : catalogue.goods()) {
            if (g == self || !onSale(g) || g.type != type) {
                continue;
            }
            (g.cate.equals(cate) ? same : other).add(g);
        }
        Catalogue.sort(same, "sales", true);
        Catalogue.sort(other, "sales", true);
        same.addAll(other);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Goods g : Catalogue.page(same, 1, RECOMMEND)) {
            list.add(item(catalogue, g));
        }
        return list;
    }

    /** Commission of the user's level: each level above the first adds a tenth of the base. */
    private static BigDecimal levelCommission(Catalogue.Goods g, int level) {
        BigDecimal share = BigDecimal.ONE.add(LEVEL_STEP.multiply(BigDecimal.valueOf(level - 1)));
        return g.commission().multiply(share).setScale(2, RoundingMode.HALF_UP);
    }

    /** The goods of num_iid when it is a Taobao goods on sale, else null. */
    private static Catalogue.Goods taobaoGoods(Catalogue catalogue, Request req) {
        Catalogue.Goods g = catalogue.byId(req.param("num_iid", ""));
        return g == null || !isTaobao(g) || !onSale(g) ? null : g;
    }

    /** Taobao (and Tmall) goods: neither JD nor Pinduoduo. */
    private static boolean isTaobao(Catalogue.Goods g) {
        return g.type != Catalogue.JD && g.type != Catalogue.PDD;
    }

    private static String taobaoUrl(Catalogue.Goods g, ShopState.User u) {
        String id = URLEncoder.encode(g.num_iid, StandardCharsets.UTF_8);
        String page = g.hasCoupon()
                ? "https://uland.taobao.com/coupon/edetail?itemId=" + id
                : "https://item.taobao.com/item.htm?id=" + id;
        return page + relation(u, "&");
    }

    /** "relationId=..." of a user who authorized Taobao, after the separator; "" otherwise. */
    private static String relation(ShopState.User u, String separator) {
        return u == null || "0".equals(u.specialId) ? "" : separator + "relationId=" + u.specialId;
    }

    /** The Taobao password of the goods for the user, e.g. "￥Ab3dE5fG7hJ￥". */
    private static String taoPassword(Catalogue.Goods g, ShopState.User u) {
        return "￥" + derive("tkl:" + g.num_iid + ":" + u.specialId, 11) + "￥";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Stable letters and digits derived from a seed. */
    private static String derive(String seed, int length) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().withoutPadding().encodeToString(hash).replaceAll("[^A-Za-z0-9]", "").substring(0, length);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

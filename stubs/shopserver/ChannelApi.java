package shopserver;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: the home channels — brand
 * specials and one brand's page, high-commission picks, the JD and PDD channels with the PDD
 * promotion link, Douyin goods videos with collecting, and the takeaway order push switch.
 * Brands are the Taobao shops' brands of the goods file; each Taobao goods has one video.
 */
public class ChannelApi {

    private static final int PAGE_SIZE = 20;
    /** Category id of the PDD channel's first tab (all its goods). */
    private static final String PDD_ALL = "20100";
    /** Commission rate (percent) from which goods count as high-commission picks. */
    private static final BigDecimal HIGH_RATE = new BigDecimal(15);

    /** One brand: the Taobao goods of the file sharing a brand name. */
    static class Brand {
        String id;
        String name;
        /** material_id of the category of its first goods. */
        String cate;
        final List<Catalogue.Goods> goods = new ArrayList<>();
    }

    public static void register(ShopServer server) {
        ShopState state = server.state();
        Catalogue catalogue = server.catalogue();
        List<Brand> brands = brands(catalogue);
        for (Catalogue.Goods g : catalogue.find(null, Catalogue.TAOBAO, null, false)) {
            state.files.put("/video/" + g.num_iid + ".mp4", video(g));
        }

        // FirstActivePresent.getDaPaiTypeDate {minId, brandcat} -> FirstActiveDaPaiModel
        server.route("/v3/pub/Index/brandList", req -> {
            String brandcat = req.param("brandcat", "0");
            if (!hasCategory(catalogue, brandcat)) {
                throw ShopError.refuse("分类不存在");
            }
            List<Brand> inCat = new ArrayList<>();
            for (Brand b : brands) {
                if ("0".equals(brandcat) || brandcat.equals(b.cate)) {
                    inCat.add(b);
                }
            }
            List<Map<String, Object>> cates = new ArrayList<>();
            for (JsonElement e : catalogue.section("categories").getAsJsonArray()) {
                String id = e.getAsJsonObject().get("material_id").getAsString();
                for (Brand b : brands) {
                    if ("0".equals(id) || id.equals(b.cate)) {
                        Map<String, Object> c = new LinkedHashMap<>();
                        c.put("brandcat", id);
                        c.put("name", e.getAsJsonObject().get("name").getAsString());
                        cates.add(c);
                        break;
                    }
                }
            }
            int page = Math.max(1, req.intParam("minId", 1));
            List<Map<String, Object>> icons = new ArrayList<>();
            if (page == 1) {
                for (Brand b : inCat) {
                    Map<String, Object> icon = brandHead(catalogue, b);
                    icon.put("id", b.id);
                    icon.put("brandcat", b.cate);
                    icons.add(icon);
                }
            }
            List<Map<String, Object>> recs = new ArrayList<>();
            for (Brand b : Catalogue.page(inCat, page, PAGE_SIZE)) {
                Map<String, Object> rec = brandHead(catalogue, b);
                rec.put("id", b.id);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Catalogue.Goods g : b.goods.subList(0, Math.min(3, b.goods.size()))) {
                    items.add(goodsItem(catalogue, g));
                }
                rec.put("itemList", items);
                recs.add(rec);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cateList", cates);
            m.put("icons", icons);
            m.put("brandRecList", recs);
            m.put("min_id", String.valueOf(page + 1));
            return m;
        });

        // FirstActivePresent.getPinPaiDate {minId, brandId} -> FirstActiveDaPaiPinPaiModel
        server.route("/v3/pub/Index/oneBrandRec", req -> {
            Brand brand = null;
            for (Brand b : brands) {
                if (b.id.equals(req.param("brandId"))) {
                    brand = b;
                }
            }
            if (brand == null) {
                throw ShopError.refuse("品牌不存在");
            }
            int page = Math.max(1, req.intParam("minId", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(brand.goods, page, PAGE_SIZE)) {
                list.add(goodsItem(catalogue, g));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("brand", brandHead(catalogue, brand));
            m.put("list", list);
            m.put("min_id", String.valueOf(page + 1));
            return m;
        });

        // FirstHighCommissionPresent.getFirstTypeDate {materialId, page} -> List<FirstTypeDateNewModel>:
        // Taobao goods paying at least HIGH_RATE percent, highest rate first
        server.route("/pub/Index/listJinxuan", req -> {
            List<Catalogue.Goods> high = new ArrayList<>();
            for (Catalogue.Goods g : catalogue.find(null, Catalogue.TAOBAO, null, false)) {
                if (g.rate().compareTo(HIGH_RATE) >= 0) {
                    high.add(g);
                }
            }
            Catalogue.sort(high, "tk_rate", true);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(high, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                list.add(catalogue.item(g));
            }
            return list;
        });

        // FirstpagePlatPresent.getFirstJdList {cateId, min_id} -> FirstJdListModel
        server.route("/v3/auth/Index/jdRecommendList", req -> {
            Map<String, Object> m = channelPage(catalogue, Catalogue.JD, "0", req.param("cateId", "0"),
                    Math.max(1, req.intParam("min_id", 1)));
            for (Object o : (List<?>) m.get("list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = (Map<String, Object>) o;
                item.put("goods_info", catalogue.item(catalogue.byId((String) item.get("itemid"))));
            }
            return m;
        });

        // FirstpagePlatPresent.getFirstPddList {cateId, page} -> FirstTaobaoBaoyouModel
        server.route("/v3/auth/Index/pddRecommendList", req ->
                channelPage(catalogue, Catalogue.PDD, PDD_ALL, req.param("cateId", PDD_ALL),
                        Math.max(1, req.intParam("page", 1))));

        // The PDD channel's promotion link (/v2/pub/Search/goodsConverLink) is SearchApi's.

        // DouHaoHuoPresent.getDouHaohuoCate {} -> List<DouHaoHuoCateModel>: the categories with videos
        server.route("/v3/pub/DouHaohuo/cate", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : catalogue.section("categories").getAsJsonArray()) {
                String id = e.getAsJsonObject().get("material_id").getAsString();
                if (!catalogue.find(id, Catalogue.TAOBAO, null, false).isEmpty()) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("cate_id", id);
                    c.put("cate_name", e.getAsJsonObject().get("name").getAsString());
                    list.add(c);
                }
            }
            return list;
        });

        // DouHaoHuoPresent.getDouHaohuoList {cate_id, min_id} -> DouHaoHuoListModel, best
        // sellers first; is_concern is the caller's (hh_ headers), likes count its collectors
        server.route("/v3/pub/DouHaohuo/list", req -> {
            String cate = req.param("cate_id", "0");
            if (!hasCategory(catalogue, cate)) {
                throw ShopError.refuse("分类不存在");
            }
            List<Catalogue.Goods> goods = catalogue.find(cate, Catalogue.TAOBAO, null, false);
            Catalogue.sort(goods, "sales", false);
            int page = Math.max(1, req.intParam("min_id", 1));
            ShopState.User me = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Catalogue.Goods g : Catalogue.page(goods, page, PAGE_SIZE)) {
                int collectors = 0;
                for (ShopState.User u : state.users()) {
                    collectors += CollectApi.isCollected(u, g.num_iid) ? 1 : 0;
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("type", String.valueOf(g.type));
                v.put("num_iid", g.num_iid);
                v.put("video_url", catalogue.abs("/video/" + g.num_iid + ".mp4"));
                v.put("first_frame", catalogue.abs("/img/video/" + g.num_iid + ".jpg"));
                v.put("shorttitle", g.title.length() > 12 ? g.title.substring(0, 12) : g.title);
                v.put("item_pic", catalogue.abs(g.pict_url));
                v.put("itemprice", g.price().setScale(2).toPlainString());
                v.put("end_price", g.endPrice().toPlainString());
                v.put("coupon_amount", g.coupon().stripTrailingZeros().toPlainString());
                v.put("coupon_price", g.endPrice().toPlainString());
                v.put("commission_amount", g.commission().toPlainString());
                v.put("volume", String.valueOf(g.volume));
                v.put("like_count", String.valueOf(g.volume / 10 + collectors));
                v.put("is_concern", me != null && CollectApi.isCollected(me, g.num_iid) ? "1" : "0");
                v.put("guide_article", g.hasCoupon()
                        ? g.title + "，原价" + g.price().setScale(2).toPlainString() + "元，领" + g.coupon().stripTrailingZeros().toPlainString()
                        + "元券后只要" + g.endPrice().toPlainString() + "元，月销" + g.volume + "件，" + g.shop_name + "发货。"
                        : g.title + "，到手价" + g.endPrice().toPlainString() + "元，月销" + g.volume + "件，" + g.shop_name + "发货。");
                list.add(v);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", list);
            m.put("min_id", String.valueOf(page + 1));
            return m;
        });

        // Collecting the Douyin videos' goods (/auth/Usercenter/concern, cancelConcern) is CollectApi's.

        // WaiMaiPresent.getUpdateWaiMaiPush {uid, token, ordering_message_push} -> PersionInfoModel
        server.route("/v2/auth/Usercenter/updateUserOrderingMessagePush", req -> {
            ShopState.User u = req.requireUser();
            String on = req.param("ordering_message_push", "");
            if (!"0".equals(on) && !"1".equals(on)) {
                throw ShopError.refuse("参数错误");
            }
            u.orderingPush = on;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(AccountApi.info(server, u), "1".equals(on) ? "外卖订单通知已开启" : "外卖订单通知已关闭");
        });
    }

    /** Brands of the Taobao goods, in the file's order, ids from 1. */
    private static List<Brand> brands(Catalogue catalogue) {
        Map<String, Brand> byName = new LinkedHashMap<>();
        for (Catalogue.Goods g : catalogue.find(null, Catalogue.TAOBAO, null, false)) {
            Brand b = byName.get(g.brand);
            if (b == null) {
                b = new Brand();
                b.id = String.valueOf(byName.size() + 1);
                b.name = g.brand;
                b.cate = g.cate;
                byName.put(g.brand, b);
            }
            b.goods.add(g);
        }
        for (Brand b : byName.values()) {
            Catalogue.sort(b.goods, "sales", false);
        }
        return new ArrayList<>(byName.values());
    }

    /** Name, logo and a line made of the brand's shop, goods count and best coupon. */
    private static Map<String, Object> brandHead(Catalogue catalogue, Brand b) {
        BigDecimal best = BigDecimal.ZERO;
        for (Catalogue.Goods g : b.goods) {
            best = best.max(g.coupon());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fq_brand_name", b.name);
        m.put("brand_logo", catalogue.abs("/img/brand/" + b.id + ".png"));
        m.put("introduce", b.goods.get(0).shop_name + " · " + b.goods.size() + "件好货"
                + (best.signum() > 0 ? " · 最高领" + best.stripTrailingZeros().toPlainString() + "元券" : ""));
        return m;
    }

    /** A goods in the item* fields of the channel lists (brand, JD, PDD). */
    private static Map<String, Object> goodsItem(Catalogue catalogue, Catalogue.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("itemid", g.num_iid);
        m.put("itemtitle", g.title);
        m.put("itempic", catalogue.abs(g.pict_url));
        m.put("itemprice", g.price().setScale(2).toPlainString());
        m.put("end_price", g.endPrice().toPlainString());
        m.put("tkmoney", g.commission().toPlainString());
        m.put("couponmoney", g.coupon().stripTrailingZeros().toPlainString());
        m.put("itemsale", String.valueOf(g.volume));
        m.put("type", g.type);
        return m;
    }

    /**
     * One page of a platform channel: its tabs (allId for all its goods, then each home category
     * having some) and the goods of the asked tab, best sellers first.
     */
    private static Map<String, Object> channelPage(Catalogue catalogue, int type, String allId, String cateId, int page) {
        List<Map<String, Object>> cates = new ArrayList<>();
        for (JsonElement e : catalogue.section("categories").getAsJsonArray()) {
            String id = e.getAsJsonObject().get("material_id").getAsString();
            if ("0".equals(id) || !catalogue.find(id, type, null, false).isEmpty()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cateId", "0".equals(id) ? allId : id);
                c.put("name", e.getAsJsonObject().get("name").getAsString());
                cates.add(c);
            }
        }
        if (!cateId.equals(allId) && ("0".equals(cateId) || !hasCategory(catalogue, cateId))) {
            throw ShopError.refuse("分类不存在");
        }
        List<Catalogue.Goods> goods = catalogue.find(cateId.equals(allId) ? null : cateId, type, null, false);
        Catalogue.sort(goods, "sales", false);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalogue.Goods g : Catalogue.page(goods, page, PAGE_SIZE)) {
            list.add(goodsItem(catalogue, g));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cate", cates);
        m.put("list", list);
        m.put("min_id", String.valueOf(page + 1));
        return m;
    }

    private static boolean hasCategory(Catalogue catalogue, String id) {
        for (JsonElement e : catalogue.section("categories").getAsJsonArray()) {
            if (e.getAsJsonObject().get("material_id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The goods' video file: an MP4 header and the clip's data, 32 KB per video. */
    private static byte[] video(Catalogue.Goods g) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        out.write(ftyp, 0, ftyp.length);
        int size = 32 * 1024 - ftyp.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        out.write('m');
        out.write('d');
        out.write('a');
        out.write('t');
        byte[] id = g.num_iid.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < size - 8; i++) {
            out.write(id[i % id.length]);
        }
        return out.toByteArray();
    }
}

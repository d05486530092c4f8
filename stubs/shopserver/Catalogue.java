package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: the goods and the shop's own
 * content (categories, icons, banners, pop-up, release record, takeaway links), read from the
 * data file shopserver/goods.json on the classpath. Paths in the file that start with "/" are
 * answered as URLs on this server ({@link #abs}).
 */
public class Catalogue {

    public static final int TAOBAO = 1;
    public static final int JD = 2;
    public static final int PDD = 5;

    /** One goods record of the data file (JSON keys = field names). */
    public static class Goods {
        public String num_iid;
        /** 1 Taobao, 2 JD, 5 PDD (the app's goods type codes). */
        public int type;
        /** material_id of its home category. */
        public String cate;
        public String title;
        public String brand;
        public String shop_name;
        public String seller_id;
        /** Price before coupon. */
        public String zk_final_price;
        public String coupon_amount;
        /** Commission rate in percent. */
        public String tk_rate;
        /** Monthly sales. */
        public int volume;
        public String pict_url;
        public String coupon_end;

        public BigDecimal price() {
            return new BigDecimal(zk_final_price);
        }

        public BigDecimal coupon() {
            return coupon_amount == null || coupon_amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(coupon_amount);
        }

        public boolean hasCoupon() {
            return coupon().signum() > 0;
        }

        /** Price after coupon, at least 0.01. */
        public BigDecimal endPrice() {
            BigDecimal end = price().subtract(coupon());
            return end.compareTo(new BigDecimal("0.01")) < 0 ? new BigDecimal("0.01") : end.setScale(2, RoundingMode.HALF_UP);
        }

        public BigDecimal rate() {
            return new BigDecimal(tk_rate);
        }

        /** Commission on the price after coupon. */
        public BigDecimal commission() {
            return endPrice().multiply(rate()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        }
    }

    private final JsonObject data;
    private final List<Goods> goods;
    private String baseUrl = "";

    private Catalogue(JsonObject data) {
        this.data = data;
        this.goods = new Gson().fromJson(data.get("goods"), new TypeToken<List<Goods>>() {
        }.getType());
    }

    public static Catalogue load() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/goods.json")) {
            if (in == null) {
                throw new IllegalStateException("shopserver/goods.json is not on the classpath");
            }
            return new Catalogue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A path on this server ("/img/x.png") as a full URL; other text unchanged. */
    public String abs(String path) {
        return path != null && path.startsWith("/") ? baseUrl + path : path;
    }

    public List<Goods> goods() {
        return Collections.unmodifiableList(goods);
    }

    public Goods byId(String numIid) {
        for (Goods g : goods) {
            if (g.num_iid.equals(numIid)) {
                return g;
            }
        }
        return null;
    }

    /**
     * Goods of a category ("", null or "0" = all), of a platform type (0 = all), whose title, brand
     * or shop contains every word of the keyword (null/"" = any), with a coupon if couponOnly.
     */
    public List<Goods> find(String cate, int type, String keyword, boolean couponOnly) {
        List<Goods> list = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Goods g : goods) {
            if (cate != null && !cate.isEmpty() && !"0".equals(cate) && !cate.equals(g.cate)) {
                continue;
            }
            if (type != 0 && g.type != type) {
                continue;
            }
            if (couponOnly && !g.hasCoupon()) {
                continue;
            }
            String text = (g.title + " " + g.brand + " " + g.shop_name).toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String w : words) {
                if (!w.isEmpty() && !text.contains(w)) {
                    match = false;
                }
            }
            if (match) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * Sorts in place by "price" (after coupon), "tk_rate" (commission rate) or "commission"
     * (amount), ascending unless desc; by "sales" (also "total_sales", "tk_total_sales") always
     * best-selling first. Any other key keeps the file order.
     */
    public static void sort(List<Goods> list, String orderBy, boolean desc) {
        Comparator<Goods> c;
        String key = orderBy == null ? "" : orderBy;
        switch (key) {
            case "price":
                c = Comparator.comparing(Goods::endPrice);
                break;
            case "sales":
            case "total_sales":
            case "tk_total_sales":
                c = Comparator.comparingInt((Goods g) -> g.volume).reversed();
                desc = false;
                break;
            case "tk_rate":
                c = Comparator.comparing(Goods::rate);
                break;
            case "commission":
                c = Comparator.comparing(Goods::commission);
                break;
            default:
                return;
        }
        list.sort(desc ? c.reversed() : c);
    }

    /** Page (1-based) of the list; empty past the end. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The fields every goods list of the app reads (item_firstgoods and the like). */
    public Map<String, Object> item(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num_iid", g.num_iid);
        m.put("type", g.type);
        m.put("title", g.title);
        m.put("pict_url", abs(g.pict_url));
        m.put("zk_final_price", g.price().setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("end_price", g.endPrice().toPlainString());
        m.put("coupon_amount", g.coupon().stripTrailingZeros().toPlainString());
        m.put("commission_amount", g.commission().toPlainString());
        m.put("tk_rate", g.tk_rate);
        m.put("volume", String.valueOf(g.volume));
        m.put("shop_name", g.shop_name);
        m.put("brand", g.brand);
        m.put("coupon_end", g.coupon_end);
        return m;
    }

    /**
     * A content section of the data file ("categories", "icons_tags", "banners", "lower_banners",
     * "start_popup", "select_coupon_url", "user_banners", "waimai"...), as a copy whose "/" paths
     * are full URLs; null if absent.
     */
    public JsonElement section(String name) {
        JsonElement e = data.get(name);
        return e == null ? null : absolute(e.deepCopy());
    }

    /** The release record of the data file, as plain values. */
    public Map<String, Object> appVersion() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> en : section("app_version").getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (v.isJsonNull()) {
                m.put(en.getKey(), null);
            } else if (v.getAsJsonPrimitive().isNumber()) {
                m.put(en.getKey(), v.getAsLong());
            } else {
                m.put(en.getKey(), v.getAsString());
            }
        }
        return m;
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(abs(e.getAsString()));
        }
        return e;
    }
}

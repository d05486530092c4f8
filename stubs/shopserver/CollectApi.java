package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's shop server, which can't be had here: collections and browsing history,
 * per user. The goods detail (GoodsApi) adds each goods viewed to the history; the
 * detail's collect button and the collection screens add and remove collected goods. Lists are
 * newest first, ten a page; a goods no longer on sale stays listed with status 0.
 */
public class CollectApi {

    private static final int PAGE_SIZE = 10;

    /** One collected or viewed goods. */
    static class Entry {
        final Catalogue.Goods goods;
        /** 1 Taobao (every non-JD goods), 2 JD: the tab of the collection screen. */
        final int platform;
        /** The goods as the app sent it when collecting (JSON), or null. */
        final JsonElement goodsInfo;
        final long time;

        Entry(Catalogue.Goods goods, JsonElement goodsInfo) {
            this.goods = goods;
            this.platform = goods.type == Catalogue.JD ? Catalogue.JD : Catalogue.TAOBAO;
            this.goodsInfo = goodsInfo;
            this.time = System.currentTimeMillis();
        }
    }

    /** What a user collected and viewed, by num_iid, oldest first. */
    static class Shelf {
        final Map<String, Entry> collected = new LinkedHashMap<>();
        final Map<String, Entry> viewed = new LinkedHashMap<>();
    }

    private static final Map<ShopState.User, Shelf> SHELVES = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(ShopServer server) {
        Catalogue catalogue = server.catalogue();

        // GoodsDetailPresent.getGoodsCollection {num_iid, goods_info, type} (and the Douyin goods'
        // DouHaoHuoPresent.getGoodsCollection {num_iid}) -> Boolean
        server.route("/auth/Usercenter/concern", req -> {
            Shelf shelf = shelf(req.requireUser());
            Catalogue.Goods g = catalogue.byId(req.param("num_iid", ""));
            if (g == null || !GoodsApi.onSale(g)) {
                throw ShopError.refuse("该商品已失效，无法收藏");
            }
            if (!shelf.collected.containsKey(g.num_iid)) {
                shelf.collected.put(g.num_iid, new Entry(g, json(req.param("goods_info"))));
            }
            return Reply.ok(true, "收藏成功");
        });

        // getCancleGoodsCollection {num_iids = "id1,id2", [type], [is_detail]} -> Boolean
        server.route("/auth/Usercenter/cancelConcern", req -> {
            Shelf shelf = shelf(req.requireUser());
            List<String> ids = ids(req.param("num_iids", ""));
            int type = req.intParam("type", 0);
            for (String id : ids) {
                Entry e = shelf.collected.get(id);
                if (e != null && (type == 0 || e.platform == type)) {
                    shelf.collected.remove(id);
                }
            }
            return Reply.ok(true, "取消收藏成功");
        });

        // MyCollectionPresent.getCollectionClear {} -> Boolean
        server.route("/auth/Usercenter/allCancelConcern", req -> {
            shelf(req.requireUser()).collected.clear();
            return Reply.ok(true, "已清空收藏");
        });

        // MyCollectionPresent.getCollectionList {page, type} -> List<MyCollectionModel>
        server.route("/auth/Usercenter/myConcernList", req -> {
            Shelf shelf = shelf(req.requireUser());
            int type = req.intParam("type", Catalogue.TAOBAO);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : newestFirst(shelf.collected)) {
                if (e.platform == type) {
                    Map<String, Object> m = row(catalogue, e);
                    if (e.goodsInfo != null && e.goodsInfo.isJsonObject()) {
                        m.put("goods_info", e.goodsInfo);
                    }
                    list.add(m);
                }
            }
            return Catalogue.page(list, req.intParam("page", 1), PAGE_SIZE);
        });

        // MyFollowPresent.getFollowList {page} -> List<MyCollectionModel> with the day of the view
        server.route("/v2/auth/Usercenter/getHistory", req -> {
            Shelf shelf = shelf(req.requireUser());
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String today = day.format(new Date());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : newestFirst(shelf.viewed)) {
                Map<String, Object> m = row(catalogue, e);
                m.put("history_time", day.format(new Date(e.time)));
                m.put("day_time", today);
                list.add(m);
            }
            return Catalogue.page(list, req.intParam("page", 1), PAGE_SIZE);
        });

        // MyFollowPresent.getCancleFollow {num_iids = "id1,id2"} -> Boolean
        server.route("/v2/auth/Usercenter/delNumiidsHistory", req -> {
            Shelf shelf = shelf(req.requireUser());
            for (String id : ids(req.param("num_iids", ""))) {
                shelf.viewed.remove(id);
            }
            return Reply.ok(true, "删除成功");
        });

        // MyFollowPresent.getFollowClear {} -> Boolean
        server.route("/v2/auth/Usercenter/delHistory", req -> {
            shelf(req.requireUser()).viewed.clear();
            return Reply.ok(true, "已清空足迹");
        });
    }

    /** Records that the user viewed the goods' detail (it moves to the top of the history). */
    static void view(ShopState.User u, Catalogue.Goods g) {
        Shelf shelf = shelf(u);
        shelf.viewed.remove(g.num_iid);
        shelf.viewed.put(g.num_iid, new Entry(g, null));
    }

    public static boolean isCollected(ShopState.User u, String numIid) {
        return shelf(u).collected.containsKey(numIid);
    }

    /** The num_iids the user collected, newest first (what the collection screens list). */
    public static List<String> collected(ShopState.User u) {
        return ids(newestFirst(shelf(u).collected));
    }

    /** The num_iids the user viewed, newest first. */
    public static List<String> viewed(ShopState.User u) {
        return ids(newestFirst(shelf(u).viewed));
    }

    private static Shelf shelf(ShopState.User u) {
        return SHELVES.computeIfAbsent(u, k -> new Shelf());
    }

    private static List<Entry> newestFirst(Map<String, Entry> entries) {
        List<Entry> list = new ArrayList<>(entries.values());
        Collections.reverse(list);
        return list;
    }

    private static List<String> ids(List<Entry> entries) {
        List<String> ids = new ArrayList<>();
        for (Entry e : entries) {
            ids.add(e.goods.num_iid);
        }
        return ids;
    }

    /** The ids of a comma separated list; refused when there is none. */
    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw ShopError.refuse("请选择要删除的商品");
        }
        return ids;
    }

    /** A MyCollectionModel row: the goods, its platform type as text and 1 while it is on sale. */
    private static Map<String, Object> row(Catalogue catalogue, Entry e) {
        Map<String, Object> m = GoodsApi.item(catalogue, e.goods);
        m.put("type", String.valueOf(e.goods.type));
        m.put("status", GoodsApi.onSale(e.goods) ? 1 : 0);
        return m;
    }

    private static JsonElement json(String text) {
        try {
            return text == null || text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

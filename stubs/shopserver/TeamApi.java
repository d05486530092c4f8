package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's shop server, which can't be had here: team and orders — the
 * user's own orders, the team (users whose parent is the user) and the team's orders, filtered by
 * status and platform and paged, and the missing-order pages. In place of the shops' order feeds,
 * a user's orders and a few invited fans with theirs are made from the catalogue when the user
 * signs in (AccountApi), else the first time the user's figures are needed here; each
 * order earns its buyer a self income and the buyer's inviter a team income (settled orders go to
 * the balance), which the profit screens and the Me tab add up.
 */
public class TeamApi {

    /** Rows per page of every list. */
    public static final int PAGE_SIZE = 10;
    /** Order states as the app's models name them. */
    static final int PAID = 12;
    static final int INVALID = 13;
    static final int SETTLED = 3;
    /** Takeaway platforms (order_type of the models); 1 Taobao, 2 JD and 5 PDD are the goods' types. */
    static final int MEITUAN = 3;
    static final int ELEME = 4;
    private static final long HOUR_MS = 60 * 60 * 1000L;
    private static final long DAY_MS = 24 * HOUR_MS;
    /** Orders older than this are settled. */
    private static final long SETTLE_AFTER_MS = 15 * DAY_MS;
    /** Share of the order's commission that the buyer's inviter earns. */
    private static final BigDecimal TEAM_SHARE = new BigDecimal("0.10");
    private static final Pattern TAOBAO_ORDER = Pattern.compile("^\\d{15,20}$");
    private static final Map<ShopServer, TeamApi> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One order of a buyer. */
    public static class Order {
        public String tradeId;
        public int buyer;
        /** Inviter of the buyer when the order was placed, 0 if none. */
        public int parent;
        public int platform;
        public String name;
        public String image;
        public BigDecimal price;
        public long time;
        /** The buyer's and the inviter's incomes; null for an invalid order (or no inviter). */
        public ShopState.Income self;
        public ShopState.Income team;

        /** 12 paid (being credited), 13 invalid, 3 settled. */
        public int status() {
            return self == null ? INVALID : self.settled ? SETTLED : PAID;
        }
    }

    private final ShopServer server;
    /** Every order, in the order they were booked. */
    public final List<Order> orders = new ArrayList<>();
    /** Users whose orders, and users whose fans, were made. */
    private final Set<Integer> seeded = new HashSet<>();
    private final Set<Integer> teams = new HashSet<>();
    private final Set<Integer> fans = new HashSet<>();

    private TeamApi(ShopServer server) {
        this.server = server;
    }

    /** The order data of the server (one per server). */
    public static TeamApi of(ShopServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.computeIfAbsent(server, TeamApi::new);
        }
    }

    public static void register(ShopServer server) {
        TeamApi data = of(server);
        ShopState state = server.state();

        // MyOrderPresent.getMyOrderList {page, type, order_type} -> List<MyOrderModel>
        server.route("/v2/auth/Order/getMyOrderList", req -> {
            ShopState.User u = data.ensure(req.requireUser());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : data.page(data.find(u.id, 0, req), req)) {
                Map<String, Object> m = data.item(o);
                m.put("order_goods_name", o.name);
                m.put("order_goods_img", o.image);
                m.put("order_price", AccountApi.money(o.price));
                m.put("estimate_commisson_text", "¥" + AccountApi.money(o.self == null ? BigDecimal.ZERO : o.self.amount));
                out.add(m);
            }
            return out;
        });

        // MyOrderPresent.getMyTeamOrderList {page, type, order_type} -> List<MyTeamOrderModel>
        server.route("/v2/auth/Order/getTeamOrderList", req -> {
            ShopState.User u = data.ensure(req.requireUser());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : data.page(data.find(0, u.id, req), req)) {
                ShopState.User buyer = state.byUid(String.valueOf(o.buyer));
                Map<String, Object> m = data.item(o);
                m.put("user_name", buyer == null ? "已注销用户" : buyer.nickname);
                m.put("user_avatar", buyer == null ? null : buyer.avatar);
                m.put("commisson", AccountApi.money(o.team == null ? BigDecimal.ZERO : o.team.amount));
                m.put("tip_text", o.status() == INVALID ? "已失效" : o.status() == SETTLED ? "已到账" : "入账中");
                out.add(m);
            }
            return out;
        });

        // MyTeamPresent.getMyTeam {page} -> MyTeamModel: fans ranked by what they brought in
        server.route("/auth/Usercenter/getUserTeam", req -> {
            ShopState.User u = data.ensure(req.requireUser());
            List<ShopState.User> team = state.team(u);
            Map<Integer, BigDecimal> brought = new HashMap<>();
            Set<Integer> active = new HashSet<>();
            for (Order o : data.orders) {
                if (o.parent == u.id && o.team != null) {
                    brought.merge(o.buyer, o.team.amount, BigDecimal::add);
                }
                if (o.self != null) {
                    active.add(o.buyer);
                }
            }
            team.sort(Comparator.comparing((ShopState.User f) -> brought.getOrDefault(f.id, BigDecimal.ZERO)).reversed()
                    .thenComparingLong(f -> f.createdAt));
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<Map<String, Object>> list = new ArrayList<>();
            for (ShopState.User f : Catalogue.page(team, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_name", f.nickname);
                m.put("invitation_time", time.format(new Date(f.createdAt)));
                m.put("type", active.contains(f.id) ? 0 : 1);
                m.put("text", active.contains(f.id) ? "贡献¥" + AccountApi.money(brought.getOrDefault(f.id, BigDecimal.ZERO)) : "未激活");
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("invitation_number", String.valueOf(team.size()));
            m.put("team_order_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.TEAM, null, 0, Long.MAX_VALUE)));
            m.put("data_list", list);
            return m;
        });

        // The missing-order page (订单找回): the order number goes to the app's HH_ToSearch
        server.route("/v3/pub/H5/backOrders", req -> {
            if (req.user() == null) {
                return page("订单找回", "<p>登录已失效，请重新登录</p>");
            }
            return page("订单找回", "<p>输入淘宝订单编号，找回未显示的订单</p>"
                    + "<input id=\"no\" type=\"text\" placeholder=\"请输入订单编号\">"
                    + "<button onclick=\"var v=document.getElementById('no').value.trim();"
                    + "if(v){android.HH_ToSearch(v);}\">查询</button>");
        });

        // The result page (找回结果) {trade_id}: an order found on the platform is added to the user's
        // orders; its button goes back to them through HH_ToBackConfirm
        server.route("/v3/pub/H5/FindOrder", req -> {
            ShopState.User u = req.user();
            if (u == null) {
                return page("找回结果", "<p>登录已失效，请重新登录</p>");
            }
            data.ensure(u);
            String tradeId = req.param("trade_id", "").trim();
            Order known = data.byTradeId(tradeId);
            String text;
            boolean back = false;
            if (tradeId.isEmpty()) {
                text = "请输入订单编号";
            } else if (known != null && known.buyer == u.id) {
                text = "该订单已在您的订单中";
                back = true;
            } else if (known != null) {
                text = "该订单已被其他账号找回";
            } else if (!TAOBAO_ORDER.matcher(tradeId).matches()) {
                text = "未查询到该订单，请核对订单编号";
            } else {
                Random random = new Random(tradeId.hashCode());
                List<Catalogue.Goods> goods = server.catalogue().find(null, Catalogue.TAOBAO, null, false);
                Order o = data.add(u, tradeId, goods.get(random.nextInt(goods.size())), System.currentTimeMillis() - HOUR_MS / 6, true);
                text = "找回成功：" + o.name + "，预估收益¥" + AccountApi.money(o.self.amount);
                back = true;
            }
            return page("找回结果", "<p>" + escape(text) + "</p>"
                    + (back ? "<button onclick=\"android.HH_ToBackConfirm()\">查看我的订单</button>" : ""));
        });
    }

    /**
     * Makes the user's orders, and a few fans with theirs, the first time they are needed; also the
     * orders of the user's other fans, so the team figures are complete. Returns the user.
     */
    ShopState.User ensure(ShopState.User u) {
        seedOrders(u, 14, System.currentTimeMillis() - 60 * DAY_MS, true);
        if (!fans.contains(u.id) && teams.add(u.id)) {
            Random random = new Random(-u.id);
            for (int i = 0; i < 4; i++) {
                ShopState.User f = server.state().create(null);
                f.parentId = u.id;
                f.createdAt = System.currentTimeMillis() - (20 + random.nextInt(60)) * DAY_MS;
                f.updatedAt = f.createdAt;
                f.nickname = "1" + (3 + random.nextInt(7)) + random.nextInt(10) + "****" + (1000 + random.nextInt(9000));
                fans.add(f.id);
                // the last one has bought nothing yet
                seedOrders(f, i == 3 ? 0 : 2 + random.nextInt(4), f.createdAt, false);
            }
        }
        for (ShopState.User f : server.state().team(u)) {
            seedOrders(f, 5, f.createdAt, false);
        }
        return u;
    }

    /** Orders of the buyer (or of the inviter's team) matching the request's type and order_type, newest first. */
    List<Order> find(int buyer, int parent, Request req) {
        int type = req.intParam("type", 0);
        int platform = req.intParam("order_type", 0);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if ((buyer != 0 && o.buyer != buyer) || (parent != 0 && o.parent != parent)) {
                continue;
            }
            int status = o.status();
            boolean typeOk = type == 0 || (type == 1 && status == PAID) || (type == 2 && status == SETTLED)
                    || (type == 3 && status == INVALID);
            boolean platformOk = platform == 0 || platform == o.platform
                    || (platform == Catalogue.TAOBAO && (o.platform == 6 || o.platform == 7))
                    || (platform == MEITUAN && o.platform == ELEME);
            if (typeOk && platformOk) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.time).reversed());
        return list;
    }

    List<Order> page(List<Order> list, Request req) {
        return Catalogue.page(list, Math.max(1, req.intParam("page", 1)), PAGE_SIZE);
    }

    private Map<String, Object> item(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("trade_id", o.tradeId);
        m.put("order_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.time)));
        m.put("order_type", o.platform);
        m.put("order_status", o.status());
        return m;
    }

    private Order byTradeId(String tradeId) {
        for (Order o : orders) {
            if (o.tradeId.equals(tradeId)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The buyer's orders placed since the time (the newest one half an hour ago if today), from the
     * catalogue and takeaway; once per buyer.
     */
    private void seedOrders(ShopState.User u, int count, long since, boolean today) {
        if (!seeded.add(u.id)) {
            return;
        }
        Random random = new Random(u.id);
        List<Catalogue.Goods> goods = server.catalogue().goods();
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            double at = i == 0 && today ? 0 : i + random.nextDouble() * 0.8;
            long time = now - HOUR_MS / 2 - (long) (at * Math.max(0, now - since) / count);
            boolean valid = i % 6 != 5;
            if (i % 5 == 2) {
                Order o = new Order();
                o.platform = random.nextBoolean() ? MEITUAN : ELEME;
                o.name = o.platform == MEITUAN ? "美团外卖订单" : "饿了么外卖订单";
                o.price = new BigDecimal(20 + random.nextInt(60)).add(new BigDecimal(random.nextInt(100)).movePointLeft(2));
                place(u, o, digits(random, 19), time, valid,
                        o.price.multiply(new BigDecimal("0.06")).setScale(2, RoundingMode.HALF_UP));
            } else {
                Catalogue.Goods g = goods.get(random.nextInt(goods.size()));
                String tradeId = g.type == Catalogue.JD ? digits(random, 12)
                        : g.type == Catalogue.PDD ? new SimpleDateFormat("yyMMdd").format(new Date(time)) + "-" + digits(random, 15)
                        : digits(random, 19);
                add(u, tradeId, g, time, valid);
            }
        }
    }

    /** A goods order of the buyer, placed at the time. */
    private Order add(ShopState.User u, String tradeId, Catalogue.Goods g, long time, boolean valid) {
        Order o = new Order();
        o.platform = g.type;
        o.name = g.title;
        o.image = server.catalogue().abs(g.pict_url);
        o.price = g.endPrice();
        place(u, o, tradeId, time, valid, g.commission());
        return o;
    }

    /** Books the order with the buyer's and the inviter's incomes; settled ones go to the balances. */
    private void place(ShopState.User u, Order o, String tradeId, long time, boolean valid, BigDecimal commission) {
        o.tradeId = tradeId;
        o.buyer = u.id;
        o.parent = u.parentId;
        o.time = time;
        ShopState.User parent = u.parentId == 0 ? null : server.state().byUid(String.valueOf(u.parentId));
        boolean settled = System.currentTimeMillis() - time > SETTLE_AFTER_MS;
        if (valid) {
            BigDecimal self = commission.max(new BigDecimal("0.01"));
            o.self = new ShopState.Income(time, ShopState.Income.SELF, self, settled);
            u.incomes.add(o.self);
            if (settled) {
                u.balance = u.balance.add(self);
            }
            if (parent != null) {
                BigDecimal team = self.multiply(TEAM_SHARE).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
                o.team = new ShopState.Income(time, ShopState.Income.TEAM, team, settled);
                parent.incomes.add(o.team);
                if (settled) {
                    parent.balance = parent.balance.add(team);
                }
            }
        }
        orders.add(o);
    }

    private static String digits(Random random, int length) {
        StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
        while (sb.length() < length) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static Reply page(String title, String body) {
        return Reply.page("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

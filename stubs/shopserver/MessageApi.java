package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's shop server, which can't be had here: the message centre and
 * the customer-service pages. A user's messages tell what the server recorded of the account:
 * the welcome with the beginner's tutorial when it was opened, each friend who joined the team,
 * each own or team order income (paid, then settled) and each bean exchange for cash. They are
 * written when the account is next asked about (list, read), dated when the fact happened, and
 * are unread until the user reads them. Ten a page, newest first.
 */
public class MessageApi {

    private static final int PAGE_SIZE = 10;

    /** One message; type picks the screen the app opens for it (MessageListAdapter). */
    static class Message {
        final int id;
        final int type;
        final String title;
        final String content;
        final long time;
        boolean read;

        Message(int id, int type, String title, String content, long time) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /** A user's messages and the facts they already tell of. */
    static class Inbox {
        final List<Message> messages = new ArrayList<>();
        boolean welcomed;
        final Set<Integer> teamTold = new HashSet<>();
        final Set<ShopState.Income> paidTold = Collections.newSetFromMap(new IdentityHashMap<>());
        final Set<ShopState.Income> settledTold = Collections.newSetFromMap(new IdentityHashMap<>());
        int nextId = 1;

        void add(int type, String title, String content, long time) {
            messages.add(new Message(nextId++, type, title, content, time));
        }

        int unread() {
            int n = 0;
            for (Message m : messages) {
                if (!m.read) {
                    n++;
                }
            }
            return n;
        }
    }

    private static final Map<ShopState.User, Inbox> INBOXES = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(ShopServer server) {
        ShopState state = server.state();

        // MessagePresent.getMessageList {uid, token, page} -> MessageModel
        server.route("/auth/Message/messageList", req -> {
            Inbox inbox = inbox(state, req.requireUser());
            List<Message> sorted = new ArrayList<>(inbox.messages);
            sorted.sort(Comparator.comparingLong((Message m) -> m.time).thenComparingInt(m -> m.id).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Message m : Catalogue.page(sorted, req.intParam("page", 1), PAGE_SIZE)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(m.id));
                row.put("type", m.type);
                row.put("title", m.title);
                row.put("content", m.content);
                row.put("message_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.time)));
                row.put("status", m.read ? 1 : 0);
                row.put("is_link", 1);
                rows.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("unread_count", inbox.unread());
            out.put("message_list", rows);
            return out;
        });

        // MessagePresent.getReadMessage {uid, token, msg_id} -> MessageModel.unread_count
        server.route("/auth/Message/readMessage", req -> {
            Inbox inbox = inbox(state, req.requireUser());
            Message found = null;
            for (Message m : inbox.messages) {
                if (String.valueOf(m.id).equals(req.param("msg_id", "").trim())) {
                    found = m;
                }
            }
            if (found == null) {
                throw ShopError.refuse("消息不存在");
            }
            found.read = true;
            return unread(inbox);
        });

        // MessagePresent.getAllReadMessage {uid, token} -> MessageModel.unread_count
        server.route("/auth/Message/allReadMessage", req -> {
            Inbox inbox = inbox(state, req.requireUser());
            for (Message m : inbox.messages) {
                m.read = true;
            }
            return unread(inbox);
        });

        // WebViewTitleBarActivity{pageType="客服帮助中心"} -> help centre page {token, uid}
        server.route("/v3/pub/H5/helpC", req -> {
            StringBuilder body = new StringBuilder("<h3>帮助中心</h3>");
            body.append("<dl><dt>如何领券购物？</dt><dd>在首页或搜索中找到商品，点“领券购买”跳转淘宝、京东或拼多多下单。</dd>")
                    .append("<dt>收益什么时候到账？</dt><dd>订单付款后计入预估收益，确认收货并结算后转为可提现余额。</dd>")
                    .append("<dt>金豆有什么用？</dt><dd>签到、做任务得金豆，可在金豆商城兑换0元购商品或现金。</dd></dl>");
            if (req.user() != null) {
                body.append("<button onclick=\"android.HH_ToContactIm(location.href)\">联系在线客服</button>");
            } else {
                body.append("<p>登录后可联系在线客服</p><button onclick=\"android.hh_toLogin()\">去登录</button>");
            }
            return Reply.page(page(body.toString()));
        });

        // WebViewNoTitleBar_CustomerActivity and pageType "客服": the customer-service page,
        // index.html#/pages/index/app_login?token=…&uid=… (the account travels in the fragment, so the
        // page reads it itself); closing it calls android.hh_close()
        server.route("/index.html", req -> Reply.page(page("<h3>在线客服</h3><p id=\"who\"></p>"
                + "<button onclick=\"android.hh_close()\">关闭</button>"
                + "<script>var q = location.hash.split('?')[1] || '';"
                + "var uid = (q.match(/(^|&)uid=([^&]*)/) || [])[2];"
                + "document.getElementById('who').textContent = uid ? '您好，用户' + uid + '，请问有什么可以帮您？' : '请先登录';"
                + "</script>")));
    }

    private static Map<String, Object> unread(Inbox inbox) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("unread_count", inbox.unread());
        return out;
    }

    /** The user's inbox with a message for every fact not yet told. */
    private static Inbox inbox(ShopState state, ShopState.User u) {
        Inbox inbox = INBOXES.computeIfAbsent(u, k -> new Inbox());
        if (!inbox.welcomed) {
            inbox.welcomed = true;
            inbox.add(5, "新手教程提醒", "欢迎加入！看看<font color=\"#E4211A\">新手教程</font>，学会领券省钱、分享赚钱。", u.createdAt);
        }
        for (ShopState.User member : state.team(u)) {
            if (inbox.teamTold.add(member.id)) {
                String name = member.nickname != null && !member.nickname.isEmpty() ? member.nickname : "用户" + member.id;
                inbox.add(9, "好友注册提醒", "您邀请的好友" + name + "已注册成功，成为您的团队成员。", member.updatedAt);
            }
        }
        for (ShopState.Income income : new ArrayList<>(u.incomes)) {
            String amount = "<font color=\"#E4211A\">¥" + money(income.amount) + "</font>";
            if (ShopState.Income.BEANS.equals(income.kind)) {
                if (inbox.settledTold.add(income)) {
                    inbox.add(8, "兑换成功提醒", "您已用金豆兑换现金" + amount + "，已计入可提现余额。", income.time);
                }
                continue;
            }
            boolean self = ShopState.Income.SELF.equals(income.kind);
            if (!income.settled && inbox.paidTold.add(income)) {
                inbox.add(self ? 6 : 10, self ? "自购订单奖励提醒" : "下级订单提醒",
                        (self ? "您的订单已付款" : "您团队成员的订单已付款") + "，预估收益" + amount + "。", income.time);
            } else if (income.settled && inbox.settledTold.add(income)) {
                // settled since it was told as paid: dated now; settled when first seen: dated with the order
                long time = inbox.paidTold.contains(income) ? System.currentTimeMillis() : income.time;
                inbox.add(self ? 16 : 17, self ? "自购订单已结算提醒" : "下级订单已结算提醒",
                        (self ? "您的订单已结算" : "您团队成员的订单已结算") + "，收益" + amount + "已计入可提现余额。", time);
            }
        }
        return inbox;
    }

    private static String money(BigDecimal v) {
        return AccountApi.money(v);
    }

    private static String page(String body) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>";
    }
}

/*
 * Serves the profit, withdrawal and Alipay routes from the user's income records. Statistics and
 * totals are sums over those incomes by kind, settlement and time window, with each day starting
 * at local midnight in the system zone. Withdrawal history is kept only in a map local to
 * register, keyed by user id. A withdrawal needs a bound Alipay account and an amount with at most
 * two decimals, between the minimum and maximum and no more than the balance. It also needs fewer
 * than three earlier requests since midnight; only then is the balance reduced and the request
 * recorded. Its status reads as under review for 24 hours and as paid afterwards, by elapsed time
 * alone. Binding needs a name of 2 to 20 Chinese characters or middle dots, and an 11-digit phone
 * number or e-mail that no other user holds, compared ignoring case.
 */
package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's shop server, which can't be had here: profit, withdrawal and Alipay —
 * income statistics and the cumulative split computed from the user's incomes, the
 * bean-cash log, the Alipay binding, and withdrawals checked against the balance and the bound
 * account, taken from the balance and listed in the user's withdrawal history.
 */
public class ProfitApi {

    static final BigDecimal MIN_WITHDRAWAL = new BigDecimal("1.00");
    static final BigDecimal MAX_WITHDRAWAL = new BigDecimal("5000.00");
    /** Withdrawals allowed per day. */
    static final int DAILY_WITHDRAWALS = 3;
    /** A withdrawal is paid out one day after the request. */
    private static final long PAYOUT_MS = 24 * 60 * 60 * 1000L;
    private static final Pattern ALIPAY = Pattern.compile("^(1[3-9]\\d{9}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+)$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    /** One withdrawal request. */
    static class Withdrawal {
        final long time;
        final BigDecimal amount;
        final String alipay;
        final String alipayName;

        Withdrawal(long time, BigDecimal amount, String alipay, String alipayName) {
            this.time = time;
            this.amount = amount;
            this.alipay = alipay;
            this.alipayName = alipayName;
        }
    }

    public static void register(ShopServer server) {
        ShopState state = server.state();
        TeamApi team = TeamApi.of(server);
        Map<Integer, List<Withdrawal>> withdrawals = new HashMap<>();

        // MyProfitPresent.getMyNewProfit -> MyNewProfitModel: settled total and the estimates of
        // today, yesterday, this month and last month by kind
        server.route("/v2/auth/Usercenter/userStatIncome", req -> {
            ShopState.User u = team.ensure(req.requireUser());
            LocalDate today = LocalDate.now();
            String[] titles = {"今日", "昨日", "本月", "上月"};
            LocalDate[][] periods = {
                    {today, today.plusDays(1)},
                    {today.minusDays(1), today},
                    {today.withDayOfMonth(1), today.withDayOfMonth(1).plusMonths(1)},
                    {today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1)},
            };
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                long from = ms(periods[i][0]);
                long to = ms(periods[i][1]);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", titles[i]);
                row.put("my_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.SELF, null, from, to)));
                row.put("team_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.TEAM, null, from, to)));
                row.put("integral_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.BEANS, null, from, to)));
                rows.add(row);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cumulative_money", AccountApi.money(AccountApi.sum(u, null, true, 0, Long.MAX_VALUE)));
            m.put("stat_money", rows);
            return m;
        });

        // MyProfitPresent.getMyProfit -> MyProfitModel: the settled total split by kind
        server.route("/auth/Usercenter/getUserCumulativeIncome", req -> {
            ShopState.User u = team.ensure(req.requireUser());
            LocalDate today = LocalDate.now();
            int myOrders = 0;
            int teamOrders = 0;
            for (ShopState.Income i : u.incomes) {
                if (i.settled && ShopState.Income.SELF.equals(i.kind)) {
                    myOrders++;
                } else if (i.settled && ShopState.Income.TEAM.equals(i.kind)) {
                    teamOrders++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cumulative_money", AccountApi.money(AccountApi.sum(u, null, true, 0, Long.MAX_VALUE)));
            m.put("yesterday_money", AccountApi.money(AccountApi.sum(u, null, null, ms(today.minusDays(1)), ms(today))));
            m.put("integral_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.BEANS, true, 0, Long.MAX_VALUE)));
            m.put("my_order_num", String.valueOf(myOrders));
            m.put("my_order_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.SELF, true, 0, Long.MAX_VALUE)));
            m.put("team_order_num", String.valueOf(teamOrders));
            m.put("team_order_money", AccountApi.money(AccountApi.sum(u, ShopState.Income.TEAM, true, 0, Long.MAX_VALUE)));
            return m;
        });

        // ExchangePresent.getExchangeInfoList {page} -> ChangeMoneyInfoModel: the cash the beans
        // brought, newest first
        server.route("/auth/Integral/integralMoneyLogIndex", req -> {
            ShopState.User u = req.requireUser();
            List<ShopState.Income> cash = new ArrayList<>();
            for (ShopState.Income i : u.incomes) {
                if (ShopState.Income.BEANS.equals(i.kind)) {
                    cash.add(0, i);
                }
            }
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Map<String, Object>> list = new ArrayList<>();
            for (ShopState.Income i : Catalogue.page(cash, Math.max(1, req.intParam("page", 1)), TeamApi.PAGE_SIZE)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", u.id);
                m.put("money", AccountApi.money(i.amount));
                m.put("action_integral_money", "+" + AccountApi.money(i.amount));
                m.put("type_text", "金豆兑换现金");
                m.put("created_at", time.format(new Date(i.time)));
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral_money_list", list);
            return m;
        });

        // RequestTxPresent.getTxLog {page} -> TxLogListModel: the balance and the withdrawals, newest first
        server.route("/auth/Withdrawal/getUserWithdrawalLog", req -> {
            ShopState.User u = team.ensure(req.requireUser());
            List<Withdrawal> all = new ArrayList<>(withdrawals.getOrDefault(u.id, new ArrayList<>()));
            Collections.reverse(all);
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Withdrawal w : Catalogue.page(all, Math.max(1, req.intParam("page", 1)), TeamApi.PAGE_SIZE)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("money_text", "¥" + AccountApi.money(w.amount));
                m.put("created_at", time.format(new Date(w.time)));
                m.put("status_text", now - w.time < PAYOUT_MS ? "审核中" : "已到账");
                m.put("account_name", w.alipayName);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("money", AccountApi.money(u.balance));
            m.put("data_list", list);
            return m;
        });

        // RequestTxPresent.getCheckWithdrawal -> CheckWithdrawalModel: the bound account and the rules
        server.route("/auth/Withdrawal/checkWithdrawal", req -> {
            ShopState.User u = team.ensure(req.requireUser());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("alipay", u.alipay);
            m.put("alipay_name", u.alipayName);
            m.put("money", AccountApi.money(u.balance));
            m.put("min_money", AccountApi.money(MIN_WITHDRAWAL));
            m.put("max_money", AccountApi.money(MAX_WITHDRAWAL));
            m.put("frequency", String.valueOf(DAILY_WITHDRAWALS));
            return m;
        });

        // RequestTxPresent.getTx {withdrawal_money} -> PersionInfoModel
        server.route("/auth/Withdrawal/userWithdrawal", req -> {
            ShopState.User u = team.ensure(req.requireUser());
            if (u.alipay == null || u.alipay.isEmpty()) {
                throw ShopError.refuse("请先绑定支付宝账号");
            }
            String text = req.param("withdrawal_money", "").trim();
            if (!AMOUNT.matcher(text).matches()) {
                throw ShopError.refuse("请输入正确的提现金额");
            }
            BigDecimal amount = new BigDecimal(text);
            if (amount.compareTo(MIN_WITHDRAWAL) < 0) {
                throw ShopError.refuse("单笔提现金额不能低于" + AccountApi.money(MIN_WITHDRAWAL) + "元");
            }
            if (amount.compareTo(MAX_WITHDRAWAL) > 0) {
                throw ShopError.refuse("单笔提现金额不能超过" + AccountApi.money(MAX_WITHDRAWAL) + "元");
            }
            if (amount.compareTo(u.balance) > 0) {
                throw ShopError.refuse("可提现余额不足");
            }
            List<Withdrawal> mine = withdrawals.computeIfAbsent(u.id, k -> new ArrayList<>());
            long dayStart = ms(LocalDate.now());
            int todays = 0;
            for (Withdrawal w : mine) {
                if (w.time >= dayStart) {
                    todays++;
                }
            }
            if (todays >= DAILY_WITHDRAWALS) {
                throw ShopError.refuse("每天最多提现" + DAILY_WITHDRAWALS + "次");
            }
            u.balance = u.balance.subtract(amount);
            mine.add(new Withdrawal(System.currentTimeMillis(), amount, u.alipay, u.alipayName));
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(AccountApi.info(server, u), "提现申请已提交");
        });

        // RequestTxPresent.getBindAlipay {alipay, alipay_name} -> PersionInfoModel (alipay, alipay_name)
        server.route("/auth/Withdrawal/bindAlipay", req -> {
            ShopState.User u = req.requireUser();
            String account = req.param("alipay", "").trim();
            String name = req.param("alipay_name", "").trim();
            if (name.isEmpty()) {
                throw ShopError.refuse("请输入支付宝认证的真实姓名");
            }
            if (account.isEmpty()) {
                throw ShopError.refuse("请输入支付宝账号");
            }
            if (!NAME.matcher(name).matches()) {
                throw ShopError.refuse("请输入正确的真实姓名");
            }
            if (!ALIPAY.matcher(account).matches()) {
                throw ShopError.refuse("支付宝账号为手机号或邮箱");
            }
            for (ShopState.User other : state.users()) {
                if (other != u && account.equalsIgnoreCase(other.alipay)) {
                    throw ShopError.refuse("该支付宝账号已被其他用户绑定");
                }
            }
            u.alipay = account;
            u.alipayName = name;
            u.updatedAt = System.currentTimeMillis();
            return Reply.ok(AccountApi.info(server, u), "绑定成功");
        });
    }

    /** Start of the day, in ms. */
    private static long ms(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

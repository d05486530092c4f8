package shopserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's shop server, which can't be had here: everything it remembers, in
 * memory. Requests are handled one at a time on the server thread, so nothing here is locked;
 * tests may read it (e.g. {@link #smsCode}) between requests.
 */
public class ShopState {

    /** One account. Fields are the server's record; areas add what they need. */
    public static class User {
        public int id;
        public String token;
        public String phone;
        public String wechatOpenid;
        public String wechatName;
        public String nickname;
        public String avatar;
        /** 0 unknown, 1 male, 2 female. */
        public int sex;
        public String inviteCode;
        /** uid of the inviter, 0 when none. */
        public int parentId;
        public long createdAt;
        public long updatedAt;
        public String equipmentId;
        /** Taobao relation id; "0" until the Taobao authorization is done. */
        public String specialId = "0";
        public String taobaoNick;
        public String pushToken;
        public String chatPushToken;
        public String pushChannel;
        public String signInPush = "1";
        public String orderingPush = "1";
        /** Gold beans (integral). */
        public int beans;
        /** Withdrawable money. */
        public BigDecimal balance = BigDecimal.ZERO;
        public String alipay;
        public String alipayName;
        /** "1" once the first coupon search / first purchase is done. */
        public String firstSelectCoupon = "0";
        public String firstPurchase = "0";
        public final List<Income> incomes = new ArrayList<>();
        public int avatarUploads;
    }

    /** One estimated or settled earning of a user (own order, team order, beans turned to cash). */
    public static class Income {
        public static final String SELF = "self";
        public static final String TEAM = "team";
        public static final String BEANS = "beans";

        public final long time;
        public final String kind;
        public final BigDecimal amount;
        public boolean settled;

        public Income(long time, String kind, BigDecimal amount, boolean settled) {
            this.time = time;
            this.kind = kind;
            this.amount = amount;
            this.settled = settled;
        }
    }

    private static final long SMS_VALID_MS = 10 * 60 * 1000L;
    private static final long SMS_INTERVAL_MS = 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextId = 10001;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();

    /** Release record answered by the version check (fields of the app's VersionInfoModel). */
    public final Map<String, Object> appVersion = new LinkedHashMap<>();
    /** Click counts by action name (…/pub/Count/index). */
    public final Map<String, Integer> clicks = new LinkedHashMap<>();
    /** Click counts by banner id (…/pub/Count/banner). */
    public final Map<String, Integer> bannerClicks = new LinkedHashMap<>();
    /** Inviter's invite code recognised from a copied share code, by device id. */
    public final Map<String, String> deviceInviter = new HashMap<>();
    /** Stored files (uploaded avatars) served by GET on their path. */
    public final Map<String, byte[]> files = new HashMap<>();

    public ShopState(Catalogue catalogue) {
        appVersion.putAll(catalogue.appVersion());
    }

    public List<User> users() {
        return new ArrayList<>(users.values());
    }

    public User byUid(String uid) {
        try {
            return users.get(Integer.parseInt(uid.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User byOpenid(String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.wechatOpenid)) {
                return u;
            }
        }
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users.values()) {
            if (code != null && code.trim().equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    /** Users invited by this one. */
    public List<User> team(User user) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.parentId == user.id) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * New account with a fresh uid, token and invite code, and the opening beans that the system
     * property shop.beans gives (0 when unset).
     */
    public User create(String equipmentId) {
        User u = new User();
        u.id = nextId++;
        u.beans = Integer.getInteger("shop.beans", 0);
        u.createdAt = System.currentTimeMillis();
        u.updatedAt = u.createdAt;
        u.equipmentId = equipmentId;
        do {
            u.inviteCode = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        newToken(u);
        // a share code copied on this device before signing up names the inviter
        User inviter = equipmentId == null ? null : byInviteCode(deviceInviter.get(equipmentId));
        if (inviter != null) {
            u.parentId = inviter.id;
        }
        return u;
    }

    /** Issues a new token (each login does); the old one is no longer accepted. */
    public String newToken(User u) {
        u.token = randomCode("0123456789abcdef", 32);
        return u.token;
    }

    /** Ends the session: the token is no longer accepted. */
    public void logout(User u) {
        u.token = null;
    }

    /**
     * Issues a 6-digit SMS code for the phone; null if the last one is less than 60 s old.
     */
    public String issueSmsCode(String phone) {
        Long last = smsTimes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - last < SMS_INTERVAL_MS) {
            return null;
        }
        String code = randomCode("0123456789", 6);
        smsCodes.put(phone, code);
        smsTimes.put(phone, now);
        return code;
    }

    /** The code last issued for the phone and still valid (what the SMS would show), or null. */
    public String smsCode(String phone) {
        Long at = smsTimes.get(phone);
        if (at == null || System.currentTimeMillis() - at > SMS_VALID_MS) {
            return null;
        }
        return smsCodes.get(phone);
    }

    /** True if the code is the valid one for the phone; a used code is gone. */
    public boolean useSmsCode(String phone, String code) {
        String valid = smsCode(phone);
        if (valid == null || code == null || !valid.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}

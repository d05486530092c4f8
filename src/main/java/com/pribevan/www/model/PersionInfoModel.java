/*
 * Holds one user profile: balances and commission amounts as Strings, counts and flags as ints,
 * account and binding details, timestamps, and a list of banners in the nested UserBannerBean
 * type. The class imports Gson's @SerializedName, and with Gson's default naming each field name
 * other than idX is its JSON key, so renaming a field leaves it unfilled when JSON is read. Every
 * member is a plain getter or setter; nothing here computes values, validates them or keeps
 * related fields in step.
 */
package com.pribevan.www.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersionInfoModel implements Serializable {

    /**
     * Balances are Strings, so sums and comparisons need parsing: new
     * BigDecimal("12.30").compareTo(new BigDecimal("12.3")) is 0, while "12.30".equals("12.3") is
     * false. An absent key leaves the field null.
     */
    private String withdrawable_money;
    private String unconfirmed_money;
    private String cumulative_money;
    /**
     * Int fields such as is_fifteen_days read 0 when the key is absent, so a missing value looks
     * the same as an explicit 0.
     */
    private int is_fifteen_days;
    private String alipay_name;
    /**
     * alipay and alipay_name, and wechat_name and the wechat_ fields, are stored independently,
     * and nothing checks that a name comes with its account.
     */
    private String alipay;
    private String wechat_name;
    /**
     * id is an int while special_id and level_id are Strings, so these three are read and compared
     * with different operations.
     */
    private int id;
    private String phone;
    /**
     * This field is typed Object, so Gson fills it with whatever JSON type arrives: a String for a
     * JSON string, a Double for a number, a Boolean, null, or a map for an object. Callers must
     * test the value with instanceof before casting it. Java serialization of this model throws
     * NotSerializableException if the held object is not Serializable.
     */
    private Object wechat_token_time;
    private String wechat_openid;
    private String wechat_unionid;
    /**
     * token is not transient, so it is part of any Java-serialized copy of this model.
     */
    private String token;
    private String avatar;
    private String nickname;
    private int sex;
    /**
     * parent_id and parent_invite_code are independent fields; setting one does not update the
     * other.
     */
    private int parent_id;
    private String parent_invite_code;
    private String invite_code;
    /**
     * integral (an int count) and integral_money (a String amount) are stored separately, and no
     * rate here converts one into the other.
     */
    private int integral;
    private String integral_money;
    private String draw_integral_money;
    private String team_commission_money;
    private String team_draw_commission_money;
    private String team_unconfirmed_commission_money;
    private String my_commission_money;
    private String my_draw_commission_money;
    private String my_unconfirmed_commission_money;
    /**
     * sign_in_message_push is a String here but an int in TaskModel, which also has sign_in_count
     * and check_sign_in, so copying between the two models needs a type conversion for this field.
     */
    private String sign_in_message_push;
    private int sign_in_count;
    private String first_select_coupon;
    private String equipment_id;
    private String desc;
    /**
     * first_withdrawal is an int flag while first_select_coupon and first_purchase are Strings, so
     * each is tested differently.
     */
    private int first_withdrawal;
    /**
     * Timestamps are Strings, so compareTo orders them lexically, which matches time order only
     * when both use one fixed-width format.
     */
    private String created_at;
    private String wechat_token;
    private String updated_at;
    private int check_sign_in;
    /**
     * This list is null until set or when the key is absent; an empty JSON array gives an empty
     * list instead.
     */
    private List<UserBannerBean> user_banner;
    private String special_id;
    private String level_id;
    /**
     * Estimate and settlement amounts are Strings like the balances and need the same parsing
     * before arithmetic.
     */
    private String estimate_today;
    private String estimate_month;
    private String estimate_prev_month;
    private String settlement_prev_month;
    private String taobao_nick;
    private String ordering_message_push;
    private String first_purchase;

    public String getFirst_purchase() {
        return first_purchase;
    }

    public void setFirst_purchase(String first_purchase) {
        this.first_purchase = first_purchase;
    }

    public String getOrdering_message_push() {
        return ordering_message_push;
    }

    public void setOrdering_message_push(String ordering_message_push) {
        this.ordering_message_push = ordering_message_push;
    }

    public String getTaobao_nick() {
        return taobao_nick;
    }

    public void setTaobao_nick(String taobao_nick) {
        this.taobao_nick = taobao_nick;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getEstimate_today() {
        return estimate_today;
    }

    public void setEstimate_today(String estimate_today) {
        this.estimate_today = estimate_today;
    }

    public String getEstimate_month() {
        return estimate_month;
    }

    public void setEstimate_month(String estimate_month) {
        this.estimate_month = estimate_month;
    }

    public String getEstimate_prev_month() {
        return estimate_prev_month;
    }

    public void setEstimate_prev_month(String estimate_prev_month) {
        this.estimate_prev_month = estimate_prev_month;
    }

    public String getSettlement_prev_month() {
        return settlement_prev_month;
    }

    public void setSettlement_prev_month(String settlement_prev_month) {
        this.settlement_prev_month = settlement_prev_month;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public int getIs_fifteen_days() {
        return is_fifteen_days;
    }

    public void setIs_fifteen_days(int is_fifteen_days) {
        this.is_fifteen_days = is_fifteen_days;
    }

    public String getCumulative_money() {
        return cumulative_money;
    }

    public void setCumulative_money(String cumulative_money) {
        this.cumulative_money = cumulative_money;
    }

    public String getUnconfirmed_money() {
        return unconfirmed_money;
    }

    public void setUnconfirmed_money(String unconfirmed_money) {
        this.unconfirmed_money = unconfirmed_money;
    }

    public String getWithdrawable_money() {
        return withdrawable_money;
    }

    public void setWithdrawable_money(String withdrawable_money) {
        this.withdrawable_money = withdrawable_money;
    }

    public int getCheck_sign_in() {
        return check_sign_in;
    }

    public void setCheck_sign_in(int check_sign_in) {
        this.check_sign_in = check_sign_in;
    }

    public int getSign_in_count() {
        return sign_in_count;
    }

    public void setSign_in_count(int sign_in_count) {
        this.sign_in_count = sign_in_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getWechat_token_time() {
        return wechat_token_time;
    }

    public void setWechat_token_time(Object wechat_token_time) {
        this.wechat_token_time = wechat_token_time;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getWechat_unionid() {
        return wechat_unionid;
    }

    public void setWechat_unionid(String wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_invite_code() {
        return parent_invite_code;
    }

    public void setParent_invite_code(String parent_invite_code) {
        this.parent_invite_code = parent_invite_code;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getFirst_withdrawal() {
        return first_withdrawal;
    }

    public void setFirst_withdrawal(int first_withdrawal) {
        this.first_withdrawal = first_withdrawal;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getDraw_integral_money() {
        return draw_integral_money;
    }

    public void setDraw_integral_money(String draw_integral_money) {
        this.draw_integral_money = draw_integral_money;
    }

    public String getTeam_commission_money() {
        return team_commission_money;
    }

    public void setTeam_commission_money(String team_commission_money) {
        this.team_commission_money = team_commission_money;
    }

    public String getTeam_draw_commission_money() {
        return team_draw_commission_money;
    }

    public void setTeam_draw_commission_money(String team_draw_commission_money) {
        this.team_draw_commission_money = team_draw_commission_money;
    }

    public String getTeam_unconfirmed_commission_money() {
        return team_unconfirmed_commission_money;
    }

    public void setTeam_unconfirmed_commission_money(String team_unconfirmed_commission_money) {
        this.team_unconfirmed_commission_money = team_unconfirmed_commission_money;
    }

    public String getMy_commission_money() {
        return my_commission_money;
    }

    public void setMy_commission_money(String my_commission_money) {
        this.my_commission_money = my_commission_money;
    }

    public String getMy_draw_commission_money() {
        return my_draw_commission_money;
    }

    public void setMy_draw_commission_money(String my_draw_commission_money) {
        this.my_draw_commission_money = my_draw_commission_money;
    }

    public String getMy_unconfirmed_commission_money() {
        return my_unconfirmed_commission_money;
    }

    public void setMy_unconfirmed_commission_money(String my_unconfirmed_commission_money) {
        this.my_unconfirmed_commission_money = my_unconfirmed_commission_money;
    }

    public String getSign_in_message_push() {
        return sign_in_message_push;
    }

    public void setSign_in_message_push(String sign_in_message_push) {
        this.sign_in_message_push = sign_in_message_push;
    }

    public String getFirst_select_coupon() {
        return first_select_coupon;
    }

    public void setFirst_select_coupon(String first_select_coupon) {
        this.first_select_coupon = first_select_coupon;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWechat_token() {
        return wechat_token;
    }

    public void setWechat_token(String wechat_token) {
        this.wechat_token = wechat_token;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns the stored list itself, so a caller's add or remove changes this model's banners.
     */
    public List<UserBannerBean> getUser_banner() {
        return user_banner;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * here.
     */
    public void setUser_banner(List<UserBannerBean> user_banner) {
        this.user_banner = user_banner;
    }

    /**
     * A single banner entry: a numeric id, a name, a link, an image and two int fields, all read
     * and written through plain accessors.
     */
    public static class UserBannerBean implements Serializable {
        /**
         * Maps the JSON key "id" onto idX. The Java name can change freely, but the annotation
         * value must stay as it is; getIdX and setIdX follow the Java name, not the key.
         */
        @SerializedName("id")
        private int idX;
        private String name;
        private String url;
        private String img;
        /**
         * type and position have no constants or range checks here. Any int is accepted and unset
         * values read 0, so sorting banners by position in ascending order puts the unset ones
         * first.
         */
        private int type;
        private int position;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}

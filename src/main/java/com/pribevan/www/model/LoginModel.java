/*
 * Holds one account record: identity and login values, balances split into integral, team and own
 * commission amounts, message push settings and timestamps. Each value is stored exactly as given
 * through its setter, with no validation and no derived field, so any figure such as a balance net
 * of drawn amounts has to be worked out by the caller. Money amounts are strings, while id, sex,
 * integral and first_withdrawal are ints that read 0 when never set.
 */
package com.pribevan.www.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding or removing a
 * field makes copies serialized before that change fail with InvalidClassException on read.
 */
public class LoginModel implements Serializable {

    /**
     * 0 when never set, which is also a possible set value, so 0 alone does not show whether an id
     * was assigned.
     */
    private int id;
    private String phone;
    private String wechat_openid;
    private String wechat_unionid;
    /**
     * Written out by Java serialization along with every other non-transient field of this object.
     */
    private String token;
    private String avatar;
    private String nickname;
    /**
     * An int with no range check; its values mean whatever the code that fills it uses.
     */
    private int sex;
    private String invite_code;
    /**
     * A whole-number count, while integral_money and draw_integral_money beside it are strings.
     */
    private int integral;
    /**
     * 0 when never set.
     */
    private int first_withdrawal;
    private String integral_money;
    private String draw_integral_money;
    /**
     * The team_* trio and the my_* trio below are six separate strings with no link between them
     * in this class.
     */
    private String team_commission_money;
    private String team_draw_commission_money;
    private String team_unconfirmed_commission_money;
    private String my_commission_money;
    private String my_draw_commission_money;
    private String my_unconfirmed_commission_money;
    private String sign_in_message_push;
    private String equipment_id;
    private String wechat_token;
    /**
     * Typed as Object, so it takes any value; for Java serialization of this object to succeed,
     * that value must itself be Serializable or null.
     */
    private Object wechat_token_time;
    /**
     * created_at and updated_at are kept as raw text, so parse them before comparing.
     */
    private String created_at;
    private String updated_at;
    private String ordering_message_push;
    private String special_id;
    private String wechat_name;
    private String desc;

    public String getOrdering_message_push() {
        return ordering_message_push;
    }

    public void setOrdering_message_push(String ordering_message_push) {
        this.ordering_message_push = ordering_message_push;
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

    /**
     * Callers must cast the result, and the cast fails at run time if the stored value has another
     * type.
     */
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

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * Returns 0 both when unset and when set to 0.
     */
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

    /**
     * Overwrites the stored text with no format check; null clears it.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}

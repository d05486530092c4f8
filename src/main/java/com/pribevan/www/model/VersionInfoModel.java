/*
 * Holds a version record: one String per named channel field, two download links, force flags,
 * type and status ints, timestamps and update text. Every member is a plain getter or setter with
 * no logic, so choosing which channel field or link applies is left to callers. No
 * serialVersionUID is declared, so changing any member alters the derived one and breaks reading
 * of earlier serialized copies.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class VersionInfoModel  implements Serializable {

    private int id;
    /**
     * Each channel field is read on its own. A channel with no value stays null, and nothing here
     * falls back to office or download_url.
     */
    private String oppo;
    private String vivo;
    private String huawei;
    private String yingyongbao;
    private String xiaomi;
    private String office;
    /**
     * download_url and download_url_jili are separate links, and no rule here links them to the
     * jili field or to each other.
     */
    private String download_url;
    private String ios_version;
    /**
     * is_force is an int rather than a boolean, so callers compare it to a number; an unset value
     * reads 0.
     */
    private int is_force;
    /**
     * type and status have no constants or checks here, so the setters accept any int.
     */
    private int type;
    private int status;
    /**
     * Timestamps are kept as Strings, not parsed dates, so ordering them with compareTo is lexical
     * and matches time order only when both share one fixed-width format.
     */
    private String created_at;
    private String updated_at;
    private String qh360;
    private String baidu;
    private String jili;
    private String download_url_jili;
    /**
     * is_force_office is stored apart from is_force, and which flag to consult is up to each
     * caller.
     */
    private int is_force_office;
    private String updated_content;

    public int getIs_force_office() {
        return is_force_office;
    }

    public void setIs_force_office(int is_force_office) {
        this.is_force_office = is_force_office;
    }

    public String getUpdated_content() {
        return updated_content;
    }

    public void setUpdated_content(String updated_content) {
        this.updated_content = updated_content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getYingyongbao() {
        return yingyongbao;
    }

    public void setYingyongbao(String yingyongbao) {
        this.yingyongbao = yingyongbao;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getQh360() {
        return qh360;
    }

    public void setQh360(String qh360) {
        this.qh360 = qh360;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public String getJili() {
        return jili;
    }

    public void setJili(String jili) {
        this.jili = jili;
    }

    public String getDownload_url_jili() {
        return download_url_jili;
    }

    public void setDownload_url_jili(String download_url_jili) {
        this.download_url_jili = download_url_jili;
    }
}

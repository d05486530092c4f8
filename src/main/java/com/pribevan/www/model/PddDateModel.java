/*
 * Holds four link strings in two schema/URL pairs, with plain accessors and no logic.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class PddDateModel implements Serializable {

    /**
     * The two pairs are independent fields. Nothing here falls back from a null schema value to
     * its URL or keeps the pairs consistent, so callers choose which one to use and check it for
     * null.
     */
    private String schema_url;
    private String url;
    private String pinduoduo_schema;
    private String pinduoduo_url;

    public String getSchema_url() {
        return schema_url;
    }

    public void setSchema_url(String schema_url) {
        this.schema_url = schema_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPinduoduo_schema() {
        return pinduoduo_schema;
    }

    public void setPinduoduo_schema(String pinduoduo_schema) {
        this.pinduoduo_schema = pinduoduo_schema;
    }

    public String getPinduoduo_url() {
        return pinduoduo_url;
    }

    public void setPinduoduo_url(String pinduoduo_url) {
        this.pinduoduo_url = pinduoduo_url;
    }
}

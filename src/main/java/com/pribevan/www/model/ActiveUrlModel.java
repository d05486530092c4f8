package com.pribevan.www.model;

/**
 * Reply of the activity-link lookup: the link to open in the Taobao client. Null when the key is
 * absent, so callers check it before use.
 */
public class ActiveUrlModel {

    private String link;

    public String getLink() {
        return link;
    }
}

/*
 * Pairs an image URL with a selection flag; the only constructor sets both, and the setters change
 * them later.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class ShareFriendImgModel implements Serializable {

    public ShareFriendImgModel(String imgUrl, boolean isSel) {
        this.imgUrl = imgUrl;
        this.isSel = isSel;
    }

    /**
     * equals is not overridden, so two instances with the same URL and flag are still distinct in
     * lookups such as indexOf.
     */
    private String imgUrl;
    private boolean isSel;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

}

package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * the platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /**
     * A WeChat chat.
     */
    WEIXIN("wxsession"),
    /**
     * WeChat Moments.
     */
    WEIXIN_CIRCLE("wxtimeline");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

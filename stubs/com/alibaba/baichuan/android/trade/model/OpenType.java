package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * where a trade page opens.
 */
public enum OpenType {
    /**
     * The SDK chooses: the Taobao app when it can, else a web page.
     */
    Auto
}

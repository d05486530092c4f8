package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * told how a request to open a trade page ended.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult result);

    /**
     * @param code failure code (-1: the page could not be opened; the message is for the user)
     * @param msg  what went wrong
     */
    void onFailure(int code, String msg);
}

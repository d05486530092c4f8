package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves:
 * the outcome of a completed trade, handed to AlibcTradeCallback.onTradeSuccess.
 */
public class AlibcTradeResult {
}

/*
 * Mutable value holder for one amount kept as a String, so callers format or parse it themselves.
 */
package com.pribevan.www.event;

/**
 * 更新金豆数
 */
public class ReferenceJinDouNumEvent {

    private String currentNum;

    public ReferenceJinDouNumEvent(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }
}

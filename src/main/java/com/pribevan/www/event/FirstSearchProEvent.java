/*
 * Mutable value holder for a single String named firstSelect, set in the constructor and
 * replaceable through its setter.
 */
package com.pribevan.www.event;

public class FirstSearchProEvent {

    private String firstSelect;

    public FirstSearchProEvent(String firstSelect) {
        this.firstSelect = firstSelect;
    }

    public String getFirstSelect() {
        return firstSelect;
    }

    public void setFirstSelect(String firstSelect) {
        this.firstSelect = firstSelect;
    }
}

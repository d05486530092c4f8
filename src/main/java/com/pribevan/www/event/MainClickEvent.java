package com.pribevan.www.event;

/**
 * Posted when a bottom tab of MainActivity is clicked; currentPosition is the tab index.
 */
public class MainClickEvent {

    private int currentPosition;

    public MainClickEvent(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}

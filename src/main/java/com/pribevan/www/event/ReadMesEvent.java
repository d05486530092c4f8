package com.pribevan.www.event;

/**
 * Unread state of the message list for the message-tab badge: 0 means nothing is unread.
 */
public class ReadMesEvent {

    private int unReadCount;

    public ReadMesEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}

package com.pribevan.www.event;

/**
 * Unread state of the customer-service messages, kept apart from ReadMesEvent so that the
 * message-tab badge is hidden only when both are 0.
 */
public class ReadMesCustomerEvent {

    private int unReadCount;

    public ReadMesCustomerEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}

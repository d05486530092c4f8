package com.pribevan.www.event;

/**
 * Carries the bean balance left after an exchange, as the text the server returned.
 */
public class ReferenChangeEvent {

    private String exchange;

    public ReferenChangeEvent(String exchange) {
        this.exchange = exchange;
    }

    public String getExchange() {
        return exchange;
    }
}

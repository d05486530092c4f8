package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Easemob help desk SDK (com.hyphenate), which no registry serves:
 * builds the Intent that opens the SDK's chat screen for a customer-service account. That screen
 * is not part of this app, so the Intent carries the account but names no screen.
 */
public class IntentBuilder {

    /**
     * Extra: the customer-service IM account to chat with.
     */
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_service_number";

    private final Context context;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return intent;
    }
}

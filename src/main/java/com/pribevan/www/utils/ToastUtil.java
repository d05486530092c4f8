package com.pribevan.www.utils;

import android.widget.Toast;

import com.pribevan.www.FishKingApp;

/**
 * Short toasts shown through the application context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShortToast(String msg) {
        Toast.makeText(FishKingApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

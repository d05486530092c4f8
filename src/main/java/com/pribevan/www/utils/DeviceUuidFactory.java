package com.pribevan.www.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识: one UUID per installation, sent to the server at login. It is made once, from
 * ANDROID_ID when the phone has a usable one, otherwise at random, and kept in the app's
 * preferences so it stays the same across launches.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * ANDROID_ID shared by many phones of a buggy Android 2.2 series, not usable as an id.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile String sUuid;

    private DeviceUuidFactory() {
    }

    public static String id(Context context) {
        if (sUuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sUuid == null) {
                    sUuid = loadOrCreate(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return sUuid;
    }

    private static String loadOrCreate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString(PREFS_DEVICE_ID, null);
        if (stored != null) {
            return stored;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid;
        if (androidId != null && !androidId.isEmpty() && !BROKEN_ANDROID_ID.equals(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            uuid = UUID.randomUUID();
        }
        String id = uuid.toString();
        prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        return id;
    }
}

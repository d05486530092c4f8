package com.pribevan.www.utils;

import android.content.pm.ApplicationInfo;

import com.pribevan.www.FishKingApp;

/**
 * 发布控制: tells whether the app runs as a debug or a release build. A debuggable build
 * (android:debuggable, set for debug builds) is DEBUG, anything else RELEASE.
 */
public class ReleaseController {

    private static final ReleaseController DEFAULT = new ReleaseController();

    private DevModeEnum mDevMode;

    private ReleaseController() {
    }

    public static ReleaseController getDefault() {
        return DEFAULT;
    }

    /**
     * The mode, read once from the application's flags. Before the application exists it answers
     * RELEASE without remembering it, so nothing is logged by mistake.
     */
    public DevModeEnum getDevMode() {
        if (mDevMode == null) {
            FishKingApp app = FishKingApp.getInstance();
            if (app == null) {
                return DevModeEnum.RELEASE;
            }
            boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            mDevMode = debuggable ? DevModeEnum.DEBUG : DevModeEnum.RELEASE;
        }
        return mDevMode;
    }
}

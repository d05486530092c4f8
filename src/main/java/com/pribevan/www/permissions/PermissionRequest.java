/*
 * Immutable description of one permission request, read by EasyPermissions.requestPermissions and
 * passed on to the helper's request and rationale dialog. The Builder picks the helper from the
 * activity's type. build() fills in the defaults: the fixed rationale when none was set, the OK
 * and Cancel labels from the helper's context, and theme -1. The permissions array is copied on
 * the way in and again on each read, so neither the caller nor a reader can change the stored
 * list.
 */
package com.pribevan.www.permissions;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pribevan.www.permissions.helper.PermissionHelper;

import java.util.Arrays;

/**
 * One permission request: the host's helper, the permissions, the request code and the texts of
 * the rationale dialog. Built with {@link Builder}.
 */
public final class PermissionRequest {

    /**
     * Rationale shown when no other text is set.
     */
    private static final String DEFAULT_RATIONALE = "为了正常使用此功能，请允许以下权限";

    /**
     * All fields are final and set once by the private constructor, so only build() creates
     * instances.
     */
    private final PermissionHelper mHelper;
    private final String[] mPerms;
    private final int mRequestCode;
    private final String mRationale;
    private final String mPositiveButtonText;
    private final String mNegativeButtonText;
    private final int mTheme;

    private PermissionRequest(PermissionHelper helper, String[] perms, int requestCode, String rationale,
                              String positiveButtonText, String negativeButtonText, int theme) {
        mHelper = helper;
        // The Builder passes in the caller's varargs array as is, so this copy keeps later changes
        // to that array out of the request.
        mPerms = perms.clone();
        mRequestCode = requestCode;
        mRationale = rationale;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        mTheme = theme;
    }

    @NonNull
    public PermissionHelper getHelper() {
        return mHelper;
    }

    @NonNull
    public String[] getPerms() {
        // A fresh copy on every call, so EasyPermissions, the helper and the dialogs can pass it
        // on without touching mPerms.
        return mPerms.clone();
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    @NonNull
    public String getRationale() {
        return mRationale;
    }

    @NonNull
    public String getPositiveButtonText() {
        return mPositiveButtonText;
    }

    @NonNull
    public String getNegativeButtonText() {
        return mNegativeButtonText;
    }

    /**
     * The Builder always sets -1. Both rationale dialogs use a theme only when it is above 0, so
     * -1 gives the default dialog theme.
     */
    public int getTheme() {
        return mTheme;
    }

    @Override
    public String toString() {
        // Only the permissions and the request code are printed, not the dialog texts.
        return "PermissionRequest{perms=" + Arrays.toString(mPerms) + ", requestCode=" + mRequestCode + '}';
    }

    /**
     * Builder of a request from an activity. The buttons default to the system's OK and Cancel.
     */
    public static final class Builder {
        private final PermissionHelper mHelper;
        private final int mRequestCode;
        private final String[] mPerms;
        private String mRationale;

        public Builder(@NonNull Activity activity, int requestCode, @NonNull String... perms) {
            // An AppCompatActivity gets the androidx helper and any other activity the framework
            // one. This decides which rationale dialog is shown later.
            mHelper = PermissionHelper.newInstance(activity);
            mRequestCode = requestCode;
            mPerms = perms;
        }

        /**
         * Text of the rationale dialog.
         */
        @NonNull
        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        @NonNull
        public PermissionRequest build() {
            // Only null falls back to the default; an empty string set by the caller is kept.
            String rationale = mRationale != null ? mRationale : DEFAULT_RATIONALE;
            // The labels are resolved at build time through the helper's context, so they follow
            // that context's locale and resources.
            String positive = mHelper.getContext().getString(android.R.string.ok);
            String negative = mHelper.getContext().getString(android.R.string.cancel);
            return new PermissionRequest(mHelper, mPerms, mRequestCode, rationale, positive, negative, -1);
        }
    }
}

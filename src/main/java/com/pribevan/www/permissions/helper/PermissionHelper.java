package com.pribevan.www.permissions.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Runs a permission request for one host (an Activity or a Fragment): asks the system directly,
 * or first shows the rationale when the system says the user should see one. Subclasses supply
 * how their host requests, checks the rationale flag and shows the rationale.
 */
public abstract class PermissionHelper<T> {

    private final T mHost;

    /**
     * The helper that fits the activity: AppCompatActivity hosts show the rationale through the
     * androidx FragmentManager, plain activities through the framework one.
     */
    @NonNull
    public static PermissionHelper<? extends Activity> newInstance(Activity host) {
        if (host instanceof AppCompatActivity) {
            return new AppCompatActivityPermissionHelper((AppCompatActivity) host);
        }
        return new ActivityPermissionHelper(host);
    }

    /**
     * The helper for an androidx fragment host (the parent of a rationale dialog shown in its
     * child FragmentManager).
     */
    @NonNull
    public static PermissionHelper<Fragment> newInstance(Fragment host) {
        return new SupportFragmentPermissionHelper(host);
    }

    public PermissionHelper(@NonNull T host) {
        mHost = host;
    }

    /**
     * Shows the rationale first if the system asks for it for any of the permissions, otherwise
     * asks the system at once. The answer arrives in the host's onRequestPermissionsResult.
     */
    public void requestPermissions(@NonNull String rationale,
                                   @NonNull String positiveButton,
                                   @NonNull String negativeButton,
                                   int theme,
                                   int requestCode,
                                   @NonNull String... perms) {
        if (shouldShowRationale(perms)) {
            showRequestPermissionRationale(rationale, positiveButton, negativeButton, theme, requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }

    private boolean shouldShowRationale(@NonNull String... perms) {
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public T getHost() {
        return mHost;
    }

    public abstract void directRequestPermissions(int requestCode, @NonNull String... perms);

    public abstract boolean shouldShowRequestPermissionRationale(@NonNull String perm);

    public abstract void showRequestPermissionRationale(@NonNull String rationale,
                                                        @NonNull String positiveButton,
                                                        @NonNull String negativeButton,
                                                        int theme,
                                                        int requestCode,
                                                        @NonNull String... perms);

    public abstract Context getContext();
}

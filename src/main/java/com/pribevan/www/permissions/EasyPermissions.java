package com.pribevan.www.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: check, request (with a rationale dialog when the system asks for one) and
 * hand the answer to the hosts as PermissionCallbacks.
 */
public class EasyPermissions {

    /**
     * Screens that take the outcome of a request, split into granted and denied permissions.
     */
    public interface PermissionCallbacks {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    private EasyPermissions() {
    }

    /**
     * True only when every permission is granted. Before Android 6.0 permissions are granted at
     * install time, so the answer is always true there.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions from the activity, showing rationale first if the system asks
     * for it.
     */
    public static void requestPermissions(@NonNull Activity host, @NonNull String rationale,
                                          int requestCode, @NonNull String... perms) {
        requestPermissions(new PermissionRequest.Builder(host, requestCode, perms)
                .setRationale(rationale)
                .build());
    }

    /**
     * Runs the request. When everything is already granted nothing is asked and the host gets a
     * granted result at once.
     */
    public static void requestPermissions(@NonNull PermissionRequest request) {
        if (hasPermissions(request.getHelper().getContext(), request.getPerms())) {
            notifyResult(request.getHelper().getHost(), request.getRequestCode(), request.getPerms(), true);
            return;
        }
        request.getHelper().requestPermissions(
                request.getRationale(),
                request.getPositiveButtonText(),
                request.getNegativeButtonText(),
                request.getTheme(),
                request.getRequestCode(),
                request.getPerms());
    }

    /**
     * Splits the system's answer into granted and denied permissions and passes them to every
     * receiver that is a PermissionCallbacks. Each list is passed only when it is not empty.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        for (Object object : receivers) {
            if (!(object instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) object;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * Gives the host an answer that did not come from the system (all granted already, or the
     * rationale was refused). A host that receives permission results gets it in its
     * onRequestPermissionsResult, exactly like a system answer; any other host is called back
     * directly.
     */
    public static void notifyResult(Object host, int requestCode, @NonNull String[] perms, boolean granted) {
        int[] grantResults = new int[perms.length];
        Arrays.fill(grantResults, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (host instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
            ((ActivityCompat.OnRequestPermissionsResultCallback) host)
                    .onRequestPermissionsResult(requestCode, perms, grantResults);
        } else {
            onRequestPermissionsResult(requestCode, perms, grantResults, host);
        }
    }
}

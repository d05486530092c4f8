/*
 * Thin static wrapper over EasyPermissions that checks whether permissions are granted. It also
 * launches a request for external-storage write access, tagged with REQUEST_EXTERNAL_CODE so the
 * result callback can tell it apart.
 */
package com.pribevan.www.manager;

import android.Manifest;
import android.app.Activity;

import com.pribevan.www.permissions.EasyPermissions;
import com.pribevan.www.permissions.PermissionRequest;

import java.util.List;

public class PermissionManager {

    public static final int REQUEST_EXTERNAL_CODE = 0;
    public static final int REQUEST_DENIED_CODE = 1;

    private static final String[] EXTERNAL_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean hasPermission(Activity activity, String... perms) {
        return EasyPermissions.hasPermissions(activity, perms);
    }

    public static boolean hasPermission(Activity activity, List<String> permsList) {
        // The array is sized exactly to the list, so toArray fills and returns it without
        // allocating another; an empty list yields an empty array.
        String[] perms = new String[permsList.size()];
        return EasyPermissions.hasPermissions(activity, permsList.toArray(perms));
    }

    public static void requestExternalPermission(Activity activity) {
        PermissionRequest request =
                getPermissionRequest(activity, REQUEST_EXTERNAL_CODE, EXTERNAL_PERMISSION);
        EasyPermissions.requestPermissions(request);
    }

    /**
     * No rationale or button text is set on the builder, so the request uses whatever defaults
     * PermissionRequest.Builder provides.
     */
    private static PermissionRequest getPermissionRequest(Activity activity, int requestCode,
                                                          String... permissions) {
        return new PermissionRequest.Builder(activity, requestCode, permissions)
                .build();
    }
}

package com.pribevan.www.permissions.helper;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.NonNull;

import com.pribevan.www.permissions.EasyPermissions;

/**
 * Helper for hosts that only have the framework FragmentManager (a plain Activity or an
 * android.app.Fragment). The rationale is a plain framework AlertDialog; it is not shown once the
 * host's state is saved, since nothing could be shown then.
 */
public abstract class BaseFrameworkPermissionsHelper<T> extends PermissionHelper<T> {

    public BaseFrameworkPermissionsHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRequestPermissionRationale(@NonNull String rationale,
                                               @NonNull String positiveButton,
                                               @NonNull String negativeButton,
                                               int theme,
                                               final int requestCode,
                                               @NonNull final String... perms) {
        FragmentManager fragmentManager = getFragmentManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && fragmentManager != null && fragmentManager.isStateSaved()) {
            return;
        }
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(getContext(), theme)
                : new AlertDialog.Builder(getContext());
        builder.setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        directRequestPermissions(requestCode, perms);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing the rationale counts as denying every permission asked for.
                        EasyPermissions.notifyResult(getHost(), requestCode, perms, false);
                    }
                })
                .show();
    }

    public abstract FragmentManager getFragmentManager();
}

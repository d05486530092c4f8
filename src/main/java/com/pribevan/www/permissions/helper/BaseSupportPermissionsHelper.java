/*
 * Shared base for helpers whose host offers an androidx FragmentManager. It shows the permission
 * rationale as a RationaleDialogFragmentCompat, and subclasses only supply the manager through
 * getSupportFragmentManager.
 */
package com.pribevan.www.permissions.helper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.permissions.RationaleDialogFragmentCompat;

public abstract class BaseSupportPermissionsHelper<T> extends PermissionHelper<T> {

    private static final String TAG = "BSPermissionsHelper";

    public BaseSupportPermissionsHelper(T host) {
        super(host);
    }

    @Override
    public void showRequestPermissionRationale(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, int theme, int requestCode, @NonNull String... perms) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // Prevent duplication of dialogs
        Fragment fragment = supportFragmentManager.findFragmentByTag("RationaleDialogFragmentCompat");
        // The lookup and the show use the same tag. A second call while the dialog is still
        // attached therefore returns here instead of stacking another dialog.
        if (fragment instanceof RationaleDialogFragmentCompat) {
            return;
        }
        RationaleDialogFragmentCompat.newInstance(rationale, positiveButton,
                negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(supportFragmentManager, "RationaleDialogFragmentCompat");
    }

    /**
     * Each subclass chooses the manager: the activity's own one, or a fragment's child manager.
     */
    public abstract FragmentManager getSupportFragmentManager();
}

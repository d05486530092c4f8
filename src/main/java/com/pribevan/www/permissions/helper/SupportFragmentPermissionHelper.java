/*
 * Adapts an androidx Fragment to the support helper. Permission requests and rationale checks call
 * the fragment directly, so the result reaches that fragment's callback. Rationale dialogs go in
 * its child FragmentManager, and the hosting Activity is the Context.
 */
package com.pribevan.www.permissions.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class SupportFragmentPermissionHelper extends BaseSupportPermissionsHelper<Fragment> {

    public SupportFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getHost().getChildFragmentManager();
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        // This is null while the fragment is detached from its activity.
        return getHost().getActivity();
    }
}

package com.pribevan.www.permissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.permissions.helper.PermissionHelper;

/**
 * The rationale dialog for androidx hosts. The positive button asks the system for the
 * permissions; the negative button answers the request as denied. It cannot be cancelled by
 * tapping outside or pressing back.
 */
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {

    private static final String ARG_RATIONALE = "rationaleMsg";
    private static final String ARG_POSITIVE = "positiveButton";
    private static final String ARG_NEGATIVE = "negativeButton";
    private static final String ARG_THEME = "theme";
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_PERMISSIONS = "permissions";

    public static RationaleDialogFragmentCompat newInstance(@NonNull String rationaleMsg,
                                                            @NonNull String positiveButton,
                                                            @NonNull String negativeButton,
                                                            int theme,
                                                            int requestCode,
                                                            @NonNull String[] permissions) {
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putString(ARG_RATIONALE, rationaleMsg);
        args.putString(ARG_POSITIVE, positiveButton);
        args.putString(ARG_NEGATIVE, negativeButton);
        args.putInt(ARG_THEME, theme);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putStringArray(ARG_PERMISSIONS, permissions);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the dialog with a commit that is allowed after the state is saved, so a request made
     * late in the host's life does not throw. It is not shown if the manager is already saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            return;
        }
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = requireArguments();
        final int requestCode = args.getInt(ARG_REQUEST_CODE);
        final String[] permissions = args.getStringArray(ARG_PERMISSIONS);
        int theme = args.getInt(ARG_THEME);
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(requireContext(), theme)
                : new AlertDialog.Builder(requireContext());
        return builder.setCancelable(false)
                .setMessage(args.getString(ARG_RATIONALE))
                .setPositiveButton(args.getString(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request goes through the same host that asked: the parent fragment
                        // when the dialog sits in its child manager, otherwise the activity.
                        Fragment parent = getParentFragment();
                        if (parent != null) {
                            PermissionHelper.newInstance(parent).directRequestPermissions(requestCode, permissions);
                        } else if (getActivity() != null) {
                            PermissionHelper.newInstance(getActivity()).directRequestPermissions(requestCode, permissions);
                        }
                    }
                })
                .setNegativeButton(args.getString(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
                        if (host != null) {
                            EasyPermissions.notifyResult(host, requestCode, permissions, false);
                        }
                    }
                })
                .create();
    }
}

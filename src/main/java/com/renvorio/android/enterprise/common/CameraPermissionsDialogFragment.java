package com.renvorio.android.enterprise.common;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvorio.android.enterprise.R;

import java.util.Map;

/** Explains why the scanner needs the camera (and the location), asks for them and tells the activity the outcome. */
public class CameraPermissionsDialogFragment extends DialogFragment {

    /** The activity that shows this dialog: told whether the camera may be used. */
    public interface CameraPermissionsGrantedCallback {
        void navigateToCaptureFragment();
        void permissionsDeclined();
    }

    private ActivityResultLauncher<String[]> permissionsLauncher;

    public static CameraPermissionsDialogFragment newInstance() {
        return new CameraPermissionsDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionsResult);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.camera_permissions_title)
                .setMessage(R.string.camera_permissions_message)
                .setPositiveButton(R.string.camera_permissions_continue, null)
                .setNegativeButton(R.string.camera_permissions_not_now, (d, which) -> callback().permissionsDeclined())
                .create();
        // the dialog stays until the answer comes, so that this fragment receives it
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> permissionsLauncher.launch(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION})));
        return dialog;
    }

    private void onPermissionsResult(Map<String, Boolean> results) {
        dismissAllowingStateLoss();
        if (Boolean.TRUE.equals(results.get(Manifest.permission.CAMERA))) {
            callback().navigateToCaptureFragment();
        } else {
            callback().permissionsDeclined();
        }
    }

    private CameraPermissionsGrantedCallback callback() {
        return (CameraPermissionsGrantedCallback) requireActivity();
    }
}

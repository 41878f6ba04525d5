/*
 * Shows a dialog that explains which permissions are about to be requested and lets the user
 * continue or cancel a pending PermissionRequest. The permissions array comes from the fragment
 * arguments and decides which rows initViews makes visible. The request object is handed in
 * separately through setPermissionRequest, and OK or Cancel forwards to it before dismissing. The
 * dialog has no title and a transparent background, ignores taps outside it, and is resized to the
 * screen width less 80 dp on each resume.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.PermissionRequest;

@EFragment
public class PermissionRationaleDialog extends DialogFragment {

    /**
     * Holds Manifest permission names, and a null or empty array shows no rows.
     */
    @FragmentArg
    protected String[] permissions;

    @ViewById(R.id.ll_storage)
    protected LinearLayout storageLayout;
    @ViewById(R.id.ll_phone)
    protected LinearLayout phoneLayout;
    @ViewById(R.id.ll_location)
    protected LinearLayout locationLayout;
    @ViewById(R.id.ll_camera)
    protected LinearLayout cameraLayout;
    @ViewById(R.id.ll_contact)
    protected LinearLayout contactLayout;
    @ViewById(R.id.ll_audio)
    protected LinearLayout audioLayout;

    @ViewById(R.id.btn_ok)
    protected Button okButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    /**
     * Kept only in this field and not in the arguments, so a dialog rebuilt from saved state has
     * no request, and its buttons just dismiss it.
     */
    private PermissionRequest permissionRequest;

    /**
     * 显示申请权限的LinearLayout
     */
    private void showPermissionLayouts() {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            // Rows are only ever made visible, never hidden. Both storage permissions share one
            // row and both location permissions share another, while names outside these cases are
            // skipped.
            switch (permission) {
                case Manifest.permission.READ_CONTACTS:
                    contactLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    storageLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    phoneLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    locationLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.CAMERA:
                    cameraLayout.setVisibility(View.VISIBLE);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    audioLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * ok按钮点击后的操作
     */
    private void onOkClicked(View view) {
        // If proceed throws, the exception is printed and the dismissal is skipped, so the dialog
        // stays open.
        try {
            if (permissionRequest != null) {
                permissionRequest.proceed();
            }
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPermissionRequest(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @AfterViews
    protected void initViews() {
        // Without a context, the rows keep their layout state and neither button gets a listener.
        if (getContext() == null) {
            return;
        }
        showPermissionLayouts();
        // OK proceeds with the pending request; Cancel cancels it.
        okButton.setOnClickListener(this::onOkClicked);
        cancelButton.setOnClickListener(v -> {
            if (permissionRequest != null) {
                permissionRequest.cancel();
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background means only the inflated layout's own background
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // A tap outside does not dismiss the dialog, so closing normally goes through OK or
        // Cancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_permission_rationale, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.getDialog() == null || this.getDialog().getWindow() == null) {
                return;
            }
            // For example, on a 1080 px wide screen where 80 dp converts to 240 px, the dialog is
            // 840 px wide, and its height follows the content.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
            this.getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Replaces the framework's show. Only when the dialog is not added, not visible and not
        // being removed does it remove this fragment and then add it under tag, each step in its
        // own commit that allows state loss. A call while the dialog is already added does
        // nothing, and failures are printed rather than thrown.
        if (!isAdded()) {
            if (!isVisible() && !isRemoving()) {
                try {
                    manager.beginTransaction().remove(this).commitAllowingStateLoss();
                    manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

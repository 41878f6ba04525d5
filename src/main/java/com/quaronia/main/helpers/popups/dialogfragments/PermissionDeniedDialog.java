/*
 * Shows a dialog explaining why denied runtime permissions are needed, and offers to open their
 * settings. The permission names arrive as a fragment argument. Once the views exist, initViews
 * fills one text view with numbered reasons from buildPermissionReasons and another with
 * resource-based names from describePermissions, then wires the two buttons. Confirm hands the
 * same permissions to XXPermissions to open the settings page and then dismisses; cancel only
 * dismisses. The widget fields and the argument are filled in by the PermissionDeniedDialog_
 * subclass, which is why instances come from its builder.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.XXPermissions;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PermissionDeniedDialog extends DialogFragment {

    /**
     * Filled from the "permissions" argument in PermissionDeniedDialog_.loadArguments; it stays
     * null when that argument is absent.
     */
    @FragmentArg
    protected String[] permissions;

    /**
     * The four view fields stay null until PermissionDeniedDialog_ looks them up after
     * onViewCreated.
     */
    @ViewById(R.id.tv_content)
    protected TextView contentText;
    @ViewById(R.id.tv_permissions)
    protected TextView permissionsText;
    @ViewById(R.id.btn_ok)
    protected Button okButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;

    /**
     * Builds one numbered line per recognised permission, numbered by array position plus one. For
     * {CAMERA, RECORD_AUDIO} the result is "1. " plus the camera text, a newline, then "2. " plus
     * the microphone text. Null or empty arrays give an empty string. Empty or unknown entries add
     * nothing but still use up their number, so {unknown, CAMERA} yields a single line starting
     * with "2. ".
     */
    public static String buildPermissionReasons(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return "";
        }
        StringBuilder contextBuilder = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (!TextUtils.isEmpty(permission)) {
                StringBuilder permissionNameBuilder = new StringBuilder()
                        .append(i + 1)
                        .append(". ");
                String permissionText = "";
                // Coarse and fine location share one text, as do the four storage and media-read
                // permissions, so asking for both location permissions lists the same reason
                // twice.
                switch (permission) {
                    case "android.permission.ACCESS_COARSE_LOCATION":
                    case "android.permission.ACCESS_FINE_LOCATION":
                        permissionText = "[位置信息] 权限，关闭后无法精准推荐标签、用户和附近照片";
                        break;
                    case "android.permission.CAMERA":
                        permissionText = "[相机] 权限，关闭后无法发布照片、视频或开启直播";
                        break;
                    case "android.permission.RECORD_AUDIO":
                        permissionText = "[麦克风] 权限，关闭后开启直播、电台或录制视频时无法采集声音";
                        break;
                    case "android.permission.READ_PHONE_STATE":
                        permissionText = "[获取手机状态信息] 权限，关闭后无法判别用户身份和预防恶意程序";
                        break;
                    case "android.permission.WRITE_EXTERNAL_STORAGE":
                    case "android.permission.READ_EXTERNAL_STORAGE":
                    case "android.permission.READ_MEDIA_IMAGES":
                    case "android.permission.READ_MEDIA_VIDEO":
                        permissionText = "[存储] 权限，关闭后无法存储和读取图片数据、保存拍摄或生成的照片和视频内容";
                        break;
                }
                if (!TextUtils.isEmpty(permissionText)) {
                    permissionNameBuilder.append(permissionText);
                    // A newline is added only when this entry is not the last in the array, so the
                    // final line carries no break.
                    if (i != permissions.length - 1) {
                        permissionNameBuilder.append("\n");
                    }
                    contextBuilder.append(permissionNameBuilder);
                }
            }
        }
        return contextBuilder.toString();
    }

    /**
     * 将权限转换为对应的描述文字
     */
    private static String describePermissions(Context context, String[] permissions) {
        // Descriptions are looked up by index: the entry at position j of the desc array belongs
        // to the raw permission at position j, so the two resource arrays must keep the same order
        // and length.
        StringBuilder permissionNameBuilder = new StringBuilder();
        Resources res = context.getResources();
        String[] RAW_PERMISSIONS = res.getStringArray(R.array.permissions_raw);
        String[] PERMISSIONS_DESC = res.getStringArray(R.array.permissions_desc);
        // Requires a non-null array. Each requested permission is compared against every raw name,
        // so a permission listed twice in the request is described twice, and one missing from the
        // raw list is skipped.
        for (int i = 0, size = permissions.length; i < size; i++) {
            for (int j = 0; j < RAW_PERMISSIONS.length; j++) {
                if (RAW_PERMISSIONS[j].equals(permissions[i])) {
                    // The joining character goes before every match except the first one appended.
                    if (permissionNameBuilder.length() > 0) {
                        permissionNameBuilder.append("\u548c");
                    }
                    // Each match is wrapped as " [desc] " with surrounding spaces, so two matches
                    // give " [A] ", then the joining character, then " [B] ".
                    permissionNameBuilder.append(" [").append(PERMISSIONS_DESC[j]).append("] ");
                }
            }
        }
        return permissionNameBuilder.toString();
    }

    /**
     * getActivity() is null once the fragment is detached, and then only the dismiss happens. Any
     * exception is printed, and the dialog may stay showing.
     */
    private void onConfirm(View v) {
        try {
            if (getActivity() != null) {
                XXPermissions.startPermissionActivity(getActivity(), permissions);
            }
            // The state-loss variant avoids an exception when the host has already saved its
            // state.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onCancel(View v) {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        // Without a context the resources for describePermissions can't be read, so both texts
        // keep their layout defaults and the buttons get no listeners.
        if (getContext() == null) {
            return;
        }
        contentText.setText(buildPermissionReasons(permissions));
        String permissionsDesc = describePermissions(getContext(), permissions);
        // The described names go into the %s placeholder of a fixed format string.
        permissionsText.setText(String.format("找到%s权限", permissionsDesc));
        okButton.setOnClickListener(view -> onConfirm(view));
        cancelButton.setOnClickListener(view -> onCancel(view));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The title feature has to be requested before the dialog content is set, which
            // happens later when the fragment's view is attached.
            dialog.getWindow().requestFeature(STYLE_NO_TITLE);
            // A transparent window background lets the layout's own background and shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Tapping outside does not close the dialog, but the back key still can, because
        // cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {
                // Sized in onResume, after DialogFragment has shown the window in onStart. On a
                // 1080 px screen at density 3, 80 dp is 240 px, which gives an 840 px wide dialog.
                int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Showing is skipped while this fragment is already added, visible or being removed, so
        // repeated calls do not stack copies.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                // A removal of this same fragment is committed before it is added under the given
                // tag. Both commits tolerate state loss, so a call after onSaveInstanceState does
                // not throw.
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // PermissionDeniedDialog_ keeps this returned view so it can look up the widgets.
        return inflater.inflate(R.layout.dialog_permission_denied, container);
    }

}

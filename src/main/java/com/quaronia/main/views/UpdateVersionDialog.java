/*
 * Shows a dialog that announces a new version, with a title, a scrollable description and two
 * buttons. Each button dismisses the dialog and then reports the choice to an optional callback.
 * Instances are created through the UpdateVersionDialog_ builder, which stores the version name
 * and description as fragment arguments. Once the views are bound, fillViews fills in the title
 * and body. The window has no title bar, a transparent background over a dimmed backdrop, and is
 * resized in onResume to the screen width minus 80 dp.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_update_version)
public class UpdateVersionDialog extends DialogFragment {

    @FragmentArg
    protected String versionName;
    @FragmentArg
    protected String desc;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    private UpdateCallback callback;

    /**
     * The two strings travel as fragment arguments, so they survive recreation, but the callback
     * lives only in a field and is not restored. The tag includes the current time, so repeated
     * calls get distinct tags; any exception is printed and the dialog is simply not shown.
     */
    public static void showUpdateDialog(Activity activity, String versionName, String desc, UpdateCallback callback) {
        try {
            UpdateVersionDialog dialog =
                    UpdateVersionDialog_
                            .builder()
                            .withVersionName(versionName)
                            .withDesc(desc)
                            .build();
            dialog.setCallback(callback);
            dialog.show(activity.getFragmentManager(), "update_version_" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void fillViews() {
        try {
            titleView.setText(String.format(getString(R.string.find_new_version), versionName));
            // The movement method is what lets a long description scroll inside the text view.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentView.setText(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClicked() {
        // Allowing state loss keeps a click that arrives after the activity saved its state from
        // throwing, and dismissing first means the callback runs with the dialog already closing.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Click(R.id.btn_ok)
    protected void onUpdateClicked() {
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onUpdate();
        }
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // no title bar
        if (dialog.getWindow() != null) {
            // requestFeature must come before content is set, which is why it happens here while
            // the dialog is being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // An outside touch cancels the dialog without calling either callback method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.6f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            int screenWidth = ScreenUtils.getScreenWidthPx();
            // For example, if dp2px(80) gives 240 on a 1080 px wide screen, the window becomes 840
            // px wide with its height following the content.
            int itemWidth = screenWidth - ScreenUtils.dp2px(80.0f);

            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(itemWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two buttons invoke these methods; a back press or outside touch calls neither.
     */
    public interface UpdateCallback {
        void onCancel();

        void onUpdate();
    }
}

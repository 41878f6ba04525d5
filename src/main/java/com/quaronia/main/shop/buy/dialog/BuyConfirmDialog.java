/*
 * Shows a confirm/cancel dialog built from an alert content object, with a toggleable tip icon
 * whose selected state is reported to the callback whichever button is pressed. showConfirmDialog
 * builds the generated subclass through its builder, which puts the content into the fragment
 * arguments. It then attaches the callback and shows the dialog. Once the views exist, initViews
 * fills the title, content and tip text and the icon's starting state. Each button reports the
 * icon state and then dismisses the dialog.
 */
package com.quaronia.main.shop.buy.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_buy_confirm)
public class BuyConfirmDialog extends DialogFragment {

    @FragmentArg
    public SkuSecSellInfo.AlertContent alertContent;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_content)
    public TextView contentView;
    @ViewById(R.id.tv_tip)
    public TextView tipView;
    @ViewById(R.id.img_select_tip)
    public ImageView selectTipView;

    /**
     * Held only in this field and not in the arguments, so an instance that never had setListener
     * called has no callback, and both buttons then only dismiss.
     */
    private ConfirmCallback listener;

    public static void showConfirmDialog(FragmentActivity activity, SkuSecSellInfo.AlertContent content, ConfirmCallback callback) {
        BuyConfirmDialog comfirmDialog = BuyConfirmDialog_.builder().setContent(content).build();
        comfirmDialog.setListener(callback);
        // The fragment is shown under an empty tag.
        comfirmDialog.show(activity.getSupportFragmentManager(), "");
    }


    @Click(R.id.btn_cancel)
    public void onCancelClick() {
        if (listener != null) {
            // The toggle's current selected state is passed as the isRepeat flag.
            listener.onCancel(selectTipView.isSelected());
        }
        // dismissAllowingStateLoss does not throw if the activity has already saved its state,
        // which plain dismiss would.
        dismissAllowingStateLoss();
    }

    @Click(R.id.btn_ok)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(selectTipView.isSelected());
        }
        dismissAllowingStateLoss();
    }

    @AfterViews
    protected void initViews() {
        // Without content the views keep their layout defaults, but the tip toggle and buttons
        // still work.
        if (this.alertContent == null) {
            return;
        }
        titleView.setText(alertContent.title);
        // newContent is optional; when it is null the content view keeps whatever text the layout
        // gives it.
        if (this.alertContent.newContent != null) {
            this.alertContent.newContent.applyToView(contentView);
        }
        tipView.setText(alertContent.tip);
        selectTipView.setSelected(alertContent.checked);
    }

    @Click({R.id.linear_select_tip, R.id.img_select_tip})
    public void onClick(View v) {
        // Flips the icon's selected state; this state is what both buttons later report.
        if (selectTipView.isSelected()) {
            selectTipView.setSelected(false);
        } else {
            selectTipView.setSelected(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // requestFeature must happen before the dialog's content is set, which is why it is done
        // here, on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    /**
     * Both methods receive the tip icon's selected state at the moment of the click.
     */
    public interface ConfirmCallback {
        void onConfirm(boolean isRepeat);

        void onCancel(boolean isRepeat);
    }

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

}

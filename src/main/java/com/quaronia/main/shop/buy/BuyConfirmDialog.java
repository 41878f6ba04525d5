/*
 * A confirmation dialog built from an alert content argument, with a tick image whose selected
 * state is reported with either answer. show builds the dialog, attaches the listener and displays
 * it. initViews fills the title, text, tip and initial tick from content. Tapping the tip row or
 * the image toggles the tick, and cancel or OK passes the tick to the listener before dismissing.
 */
package com.quaronia.main.shop.buy;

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

    /**
     * The listener is a plain field and is not kept in the arguments. A dialog recreated from
     * saved state therefore has none, and its buttons only dismiss it.
     */
    private ConfirmListener listener;

    @ViewById(R.id.tv_title)
    public TextView titleView;

    @ViewById(R.id.tv_content)
    public TextView contentView;

    @ViewById(R.id.img_select_tip)
    public ImageView selectTipView;

    @ViewById(R.id.tv_tip)
    public TextView tipView;

    @FragmentArg
    public SkuSecSellInfo.AlertContent content;

    public static void show(FragmentActivity context, SkuSecSellInfo.AlertContent content, ConfirmListener listener) {
        BuyConfirmDialog dialog = BuyConfirmDialog_.builder().withContent(content).build();
        dialog.setListener(listener);
        dialog.show(context.getSupportFragmentManager(), "");
    }

    @Click(R.id.btn_cancel)
    public void onCancelClick() {
        if (listener != null) {
            // isRemember carries the tick state at the moment of the click.
            listener.onCancel(selectTipView.isSelected());
        }
        // Allowing state loss means the dismissal does not throw if the activity's state has
        // already been saved.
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
        // With no content, every view keeps its layout defaults.
        if (content != null) {
            titleView.setText(content.title);
            if (content.newContent != null) {
                // newContent writes itself into contentView. When it is absent, contentView keeps
                // its layout text.
                content.newContent.applyTo(contentView);
            }
            tipView.setText(content.tip);
            // The initial tick comes from content, and the user can change it before answering.
            selectTipView.setSelected(content.checked);
        }
    }

    @Click({R.id.linear_select_tip, R.id.img_select_tip})
    public void onClick(View view) {
        // Flips the selected state. Both the tip row and the image route their taps here.
        if (selectTipView.isSelected()) {
            selectTipView.setSelected(false);
        } else {
            selectTipView.setSelected(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onCancel(boolean isRemember);

        void onConfirm(boolean isRemember);
    }
}

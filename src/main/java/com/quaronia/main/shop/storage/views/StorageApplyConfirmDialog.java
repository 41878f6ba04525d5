/*
 * Asks the user to confirm a deposit-storage application before it is submitted. show builds the
 * dialog, attaches an ApplyConfirmListener and adds it to the activity's fragment manager. Once
 * the views exist, fillViews reads the size items from the shared StorageApplyHelper, keeps those
 * with a positive quantity, totals their quantities and deposits for the title and price, and adds
 * one row per size. Cancel and submit each notify the listener and then dismiss. onCreateDialog
 * and onResume shape the window: no title, transparent background, heavy dim, bottom-bar
 * animation, and a width of the screen minus 80dp.
 */
package com.quaronia.main.shop.storage.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.helper.StorageApplyHelper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 寄存申请提交，用户确认弹窗
 *
 */
@EFragment(R.layout.fragment_storage_apply_confirm)
public class StorageApplyConfirmDialog extends DialogFragment {

    @ViewById(R.id.tv_title)
    protected TextView titleText;

    @ViewById(R.id.tv_price)
    protected TextView priceText;

    @ViewById(R.id.scroll_view)
    protected ScrollView scrollView;

    @ViewById(R.id.ll_size)
    protected LinearLayout sizeContainer;

    /**
     * Null until show sets it; without a listener the buttons still dismiss the dialog.
     */
    private ApplyConfirmListener confirmListener;

    public static void show(Activity activity, ApplyConfirmListener listener) {
        // Any failure while building or showing is printed and swallowed, so the caller never sees
        // it.
        try {
            StorageApplyConfirmDialog dialog = StorageApplyConfirmDialog_.builder().build();
            dialog.setConfirmListener(listener);
            dialog.show(activity.getFragmentManager(), "StorageApplyConfirmDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SkuStorageApplyInfo.SizeItem> loadSizeItems() {
        // Reads the current application from StorageApplyHelper's shared instance. Null or empty
        // sizes give an empty list, and null items or items with a quantity of 0 or less are
        // dropped. blockingGet returns at once, because fromIterable over a list completes on the
        // calling thread.
        List<SkuStorageApplyInfo.SizeItem> sizes = StorageApplyHelper.getInstance().getApplyInfo().getSizeItems();
        List<SkuStorageApplyInfo.SizeItem> result = new ArrayList<>();
        if (sizes != null && !sizes.isEmpty()) {
            result = Observable.fromIterable(sizes)
                    .filter((sizeItem) -> {
                        if (sizeItem != null && sizeItem.quantity > 0) {
                            return true;
                        }

                        return false;
                    })
                    .toList().blockingGet();
        }

        return result;
    }

    @AfterViews
    protected void fillViews() {
        int quantity = 0;
        double price = 0;
        List<SkuStorageApplyInfo.SizeItem> sizeItems = loadSizeItems();
        // Example: sizes with quantities 2 and 1 whose total deposits are 100 and 50 give the
        // title "寄存3件商品" and the price 150.0; a total such as 12.34 is shown as "12.3".
        for (SkuStorageApplyInfo.SizeItem item : sizeItems) {
            quantity += item.quantity;
            price += item.getTotalDeposit();
        }
        titleText.setText("寄存" + quantity + "件商品\n需支付保证金：");
        priceText.setText(String.format("%.1f", price));


        // Adds one 28dp-high row for each remaining size, in list order.
        for (SkuStorageApplyInfo.SizeItem item : sizeItems) {
            View sizeItemView = createSizeRow(item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(28.0F));
            sizeContainer.addView(sizeItemView, params);
        }
    }

    private View createSizeRow(SkuStorageApplyInfo.SizeItem item) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        TextView sizeText = new TextView(getActivity());
        sizeText.setTextSize(14);
        sizeText.setText(item.size);
        sizeText.setTextColor(getResources().getColor(R.color.light_text_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the size text take up the spare width, which pushes the "X n" quantity to
        // the right edge.
        params.weight = 1;
        layout.addView(sizeText, params);

        TextView quantityText = new TextView(getActivity());
        quantityText.setTextSize(14);
        quantityText.setText("X " + item.quantity);
        quantityText.setTextColor(getResources().getColor(R.color.light_text_color));
        layout.addView(quantityText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return layout;
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClick() {
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
        // dismissAllowingStateLoss closes the dialog even if the activity has already saved its
        // state.
        this.dismissAllowingStateLoss();
    }

    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        if (confirmListener != null) {
            // The listener runs before the dismiss, while the dialog is still showing.
            confirmListener.onSubmit();
        }
        this.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to come before the content is set, which is why it is done here
            // as the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Closing by an outside tap goes through neither button, so the listener's onCancel is not
        // called.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // A fully transparent window background lets only the layout's own drawing show, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Example: a 1080px screen at density 3 gives 1080 − 240 = 840px of dialog width.
            int dialogWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfirmListener(ApplyConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ApplyConfirmListener {
        void onSubmit();

        void onCancel();
    }
}

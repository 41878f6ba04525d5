/*
 * Shows an order in an OrderItemView in confirm mode, with a confirm button that runs a callback
 * and then dismisses, and a cancel button that only dismisses. The order and the listeners are
 * plain fields set through setters, not arguments. They must be set on the instance before its
 * views are built for the order to appear. The dialog ignores touches outside, is styled untitled
 * and transparent in onCreate, and is sized in onStart. show adds the fragment through its own
 * state-loss-tolerant transactions.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.main.shop.kf.views.OrderItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogConfirmOrderFragment extends DialogFragment {
    @ViewById(R.id.order)
    OrderItemView orderView;
    @ViewById(R.id.btn_ok)
    protected Button okButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;


    private View.OnClickListener positiveClickListener;
    private DialogInterface.OnDismissListener dismissListener;
    private QyOrderListData.Order order;

    /**
     * The listener runs before dismissal, and dismissAllowingStateLoss avoids a state-saved
     * exception. Any exception, including one from the listener, is printed, and a throwing
     * listener leaves the dialog shown.
     */
    private void onPositiveClicked(View v) {
        try {
            if(positiveClickListener != null){
                positiveClickListener.onClick(v);
            }
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClicked(View v) {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        okButton.setOnClickListener(this::onPositiveClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // With no order set, the order view keeps its layout state; otherwise bindData receives
        // the order wrapped at index 0.
        if (order != null && orderView != null) {
            orderView.setForConfirm(true);
            orderView.bindData(new IndexedItem(0, order));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog creates the dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogTransparent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Width is the screen width minus 80 dp and height wraps content, reapplied on every
            // start.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Does not call super.show. After checking that this instance is not already added,
        // visible or being removed, it commits its own remove and then an add under the tag, both
        // allowing state loss.
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
            try {
                manager
                        .beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOrder(QyOrderListData.Order order){
        this.order = order;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_select_order_confirm, container);
    }

    /**
     * 设置positive按钮回调事件
     *
     * @param onClickListener 回调事件
     */
    public void setPositiveOnClickListener(View.OnClickListener onClickListener) {
        this.positiveClickListener = onClickListener;
    }

    /**
     * 设置 dialog dismiss事件
     *
     * @param dismissListener 回调事件
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}

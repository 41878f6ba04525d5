/*
 * Shows one size with a count stepper limited to the range 0 to that size's maxAmount, and reports
 * count changes to an outer OperationListener. bindData reads the bound item and fills the size
 * label. It then seeds the stepper with the saved amount or a hint, and installs a stepper
 * listener that passes each change on together with the bound size.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_promise_sell_apply_detail_size_item)
public class PromiseSellApplyDetailSizeItemView extends BaseItemView {

    public static final String TAG = "PromiseSellApplyDetailSizeItemView";

    private OperationListener operationListener;

    public interface OperationListener {
        void onIncrease(PromiseSellApplyDetailData.ApplySizeInfo sizeInfo, int num);

        void onDecrease(PromiseSellApplyDetailData.ApplySizeInfo sizeInfo, int num);
    }

    @ViewById(R.id.tv_size)
    TextView sizeText;
    @ViewById(R.id.operational_num_view)
    OperationalNumView numView;

    /**
     * Holds the size from the latest bindData; the stepper callbacks read this field when they
     * fire, so they report the most recently bound size.
     */
    private PromiseSellApplyDetailData.ApplySizeInfo sizeInfo;

    public PromiseSellApplyDetailSizeItemView(Context context) {
        super(context);
    }

    public PromiseSellApplyDetailSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellApplyDetailSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Items of any other type are ignored, and the view keeps whatever it showed before.
        if (!(data.getItem() instanceof PromiseSellApplyDetailData.ApplySizeInfo)) {
            return;
        }
        sizeInfo = (PromiseSellApplyDetailData.ApplySizeInfo) data.getItem();

        sizeText.setText(sizeInfo.size);
        numView.setMinNum(0);
        numView.setMaxNum(sizeInfo.maxAmount);
        // A positive saved amount is shown as the count. At zero or below, no count is set, and
        // defaultAmountDesc is shown as a hint only when that text is non-empty.
        if (sizeInfo.amount > 0) {
            numView.setNum(sizeInfo.amount);
        } else {
            if (TextUtils.isEmpty(sizeInfo.defaultAmountDesc)) {
                numView.setShowHint(false);
            } else {
                numView.setShowHint(true);
                numView.setTextOrHint(sizeInfo.defaultAmountDesc, 12);
            }
        }
        // Each bind replaces the earlier stepper listener. Both callbacks hand the bound size and
        // the new count to the outer listener, and do nothing while no listener is set.
        numView.setOnNumChangedListener(new OperationalNumView.OnNumChangedListener() {
            @Override
            public void onNumChangedByCode(int num) {
                if (operationListener != null) {
                    operationListener.onDecrease(sizeInfo, num);
                }
            }

            @Override
            public void onNumChangedByUser(int num) {
                if (operationListener != null) {
                    operationListener.onIncrease(sizeInfo, num);
                }
            }
        });
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

}

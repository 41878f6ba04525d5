/*
 * Shows the header of a batch-operation record detail: a title, a description, an operation number
 * and a creation time, each hidden when its text is empty. It also offers a tap target that copies
 * the operation number. bindData accepts only a DetailInfoBean item and keeps it in detailInfo.
 * The copy handler wired in initListeners reads detailInfo when tapped, so it uses the bean
 * accepted last.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BatchOperationRecordDetailData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.ToastUtils;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_batch_operation_record_detial_title)
public class BatchOperationRecordDetailTitleView extends BaseItemView {
    public static final String TAG = "BatchOperationRecordDetailTitleView";
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_desc)
    TextView tvDesc;
    @ViewById(R.id.tv_operation_order_num)
    TextView tvOperationOrderNum;
    @ViewById(R.id.tv_copy_order_num)
    TextView tvCopyOrderNum;
    @ViewById(R.id.ll_operation_order_num)
    LinearLayout llOperationOrderNum;
    @ViewById(R.id.tv_add_time)
    TextView tvAddTime;

    /**
     * Holds the last bean accepted by bindData. It is null until then and is not cleared when a
     * later bind brings another item type.
     */
    private BatchOperationRecordDetailData.DetailInfoBean detailInfo;

    public BatchOperationRecordDetailTitleView(Context context) {
        super(context);
    }

    public BatchOperationRecordDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperationRecordDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Any other item type leaves every child view and detailInfo exactly as they were.
        if (!(data.getItem() instanceof BatchOperationRecordDetailData.DetailInfoBean)) {
            return;
        }
        detailInfo = (BatchOperationRecordDetailData.DetailInfoBean) data.getItem();
        if (!TextUtils.isEmpty(detailInfo.title)) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(detailInfo.title);
        } else {
            // GONE rather than INVISIBLE, so an empty field takes up no space in the header.
            tvTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(detailInfo.desc)) {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(detailInfo.desc);
        } else {
            tvDesc.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(detailInfo.id)) {
            // The whole row, copy target included, is hidden when there is no id. For an id "A1"
            // the text reads "操作单号: A1".
            llOperationOrderNum.setVisibility(VISIBLE);
            tvOperationOrderNum.setText(String.format(Locale.CHINA, "操作单号: %s", detailInfo.id));
        } else {
            llOperationOrderNum.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(detailInfo.addTime)) {
            tvAddTime.setText(String.format(Locale.CHINA, "创建时间: %s", detailInfo.addTime));
            tvAddTime.setVisibility(VISIBLE);
        } else {
            tvAddTime.setVisibility(GONE);
        }
    }

    @AfterViews
    public void initListeners() {
        // Runs once the views are bound, before any bindData. That is why the handler reads
        // detailInfo at tap time instead of capturing a value now.
        tvCopyOrderNum.setOnClickListener(this::copyOrderNum);
    }


    private void copyOrderNum(View view) {
        // Covers taps before the first accepted bind or with an empty id: nothing is copied and no
        // toast is shown.
        if (detailInfo == null || TextUtils.isEmpty(detailInfo.id)) {
            return;
        }
        AppUtils.copyToClipboard(getContext(), detailInfo.id);
        ToastUtils.show("复制成功");
    }
}

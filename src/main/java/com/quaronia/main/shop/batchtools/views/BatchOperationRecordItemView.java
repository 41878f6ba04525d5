/*
 * Renders one row of the batch-operation record list: a goods cover and name, an operation-type
 * text and an amount text. bindData ignores items that are not BatchOperationRecordItemData. The
 * goods views depend on goodsInfo, while the two description texts are taken from the record on
 * every accepted bind.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BatchOperationRecordData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodsInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_batch_operation_record_item)
public class BatchOperationRecordItemView extends BaseItemView {
    public static final String TAG = "BatchOperationRecordItemView";

    @ViewById(R.id.iv_goods)
    RemoteDraweeView ivGoods;
    @ViewById(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @ViewById(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewById(R.id.tv_batch_operation_type)
    TextView tvBatchOperationType;
    @ViewById(R.id.view_type_divider_line)
    View viewTypeDividerLine;
    @ViewById(R.id.tv_order_num)
    TextView tvOrderNum;

    public BatchOperationRecordItemView(Context context) {
        super(context);
    }

    public BatchOperationRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperationRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        if (!(data.getItem() instanceof BatchOperationRecordData.BatchOperationRecordItemData)) {
            return;
        }
        BatchOperationRecordData.BatchOperationRecordItemData dataInfo = (BatchOperationRecordData.BatchOperationRecordItemData) data.getItem();
        GoodsInfo goodsInfo = dataInfo.goodsInfo;
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                // Uri.parse accepts any string, so the cover text is handed to setUri without
                // validation.
                ivGoods.setUri(Uri.parse(goodsInfo.cover));
                ivGoods.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so a row without a cover
                // keeps the same layout as one with a cover.
                ivGoods.setVisibility(INVISIBLE);
            }
            tvGoodsName.setVisibility(VISIBLE);
            // A null name is shown as empty text, since TextView treats a null CharSequence as
            // empty.
            tvGoodsName.setText(goodsInfo.name);
        } else {
            ivGoods.setVisibility(INVISIBLE);
            tvGoodsName.setVisibility(INVISIBLE);
        }
        // These are set outside the goodsInfo check, so a record without goods still shows its
        // type and amount.
        tvBatchOperationType.setText(dataInfo.typeDesc);
        tvOrderNum.setText(dataInfo.amountDesc);
    }
}

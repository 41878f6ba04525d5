/*
 * Renders one cell of an order's size grid, in one of two modes: a size with up to three price
 * lines, or an edit entry that shows only an icon and a label. bind picks the mode from the
 * entry's isExpandAllBtn flag and sets the visibility of every child on each call, so a reused
 * cell drops the state of the entry it showed before. onMeasure makes the cell's height follow the
 * width it is offered.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 寄卖订单列表item尺码价格信息项
 *
 */
@EViewGroup(R.layout.view_transfer_goods_order_item_size_item)
public class OrderItemSizeItemView extends RelativeLayout implements ViewWrapper.ViewBinder<TransferGoodsOrderItemBean.SizeItemInfo> {

    public static final String TAG = "OrderItemSizeItemView";
    @ViewById(R.id.tv_diff_price)
    TextView diffPriceView;
    @ViewById(R.id.tv_size)
    TextView sizeView;
    @ViewById(R.id.tv_price)
    TextView priceView;
    @ViewById(R.id.tv_under_price)
    TextView underPriceView;
    @ViewById(R.id.iv_edit_icon)
    ImageView editIconView;
    @ViewById(R.id.tv_edit_size)
    TextView editSizeView;


    public OrderItemSizeItemView(Context context) {
        super(context);
    }

    public OrderItemSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * text不为空则显示，否则隐藏
     */
    private void setTextOrHide(TextView textView, String text) {
        // A null view is skipped quietly, so that child is simply left as it was.
        if (textView == null) {
            return;
        }
        // Visibility is set in both branches, so a view hidden for one entry shows again for the
        // next entry that has text.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * 绑定数据
     *
     * @param item 尺码信息
     */
    @Override
    public void bind(TransferGoodsOrderItemBean.SizeItemInfo item) {
        if (item == null) {
            return;
        }
        // Edit entry: only the edit icon and label show. The size and price texts keep their old
        // strings but are hidden.
        if (item.isExpandAllBtn) {
            sizeView.setVisibility(GONE);
            priceView.setVisibility(GONE);
            underPriceView.setVisibility(GONE);
            editIconView.setVisibility(VISIBLE);
            editSizeView.setVisibility(VISIBLE);
            diffPriceView.setVisibility(GONE);
        } else {
            editIconView.setVisibility(GONE);
            editSizeView.setVisibility(GONE);
            // The text size is reset in both branches, 12 for special sizes and 16 otherwise
            // (scaled units, the TextView default). A recycled cell therefore never keeps the
            // wrong size.
            if(item.isSpecialSize){
                sizeView.setTextSize(12);
            }else{
                sizeView.setTextSize(16);
            }
            setTextOrHide(sizeView, item.size);
            setTextOrHide(priceView, item.duPrice);
            setTextOrHide(underPriceView, item.storagePrice);
            setTextOrHide(diffPriceView, item.diffPrice);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is built from the width: it keeps the same mode, and its size is the
        // width plus ScreenUtils.dp2px(8f). For example, an exact width of 200 px with dp2px(8f)
        // returning 16 gives an exact height of 216 px, so cells of equal width get equal height
        // whatever their text.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) + ScreenUtils.dp2px(8f), MeasureSpec.getMode(widthMeasureSpec)));
    }
}

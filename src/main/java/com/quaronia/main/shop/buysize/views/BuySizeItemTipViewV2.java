/*
 * BaseItemView version of the size tip row. bindData shows the bound item, which is cast to
 * String, in tvSize. reset clears the label and sets a 64dp row, and setExpandedLayout sets a
 * 350dp row. Both heights are converted from dp to pixels with ScreenUtils.dp2px and are always
 * full width.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_size_item_tip)
public class BuySizeItemTipViewV2 extends BaseItemView {

    @ViewById(R.id.tv_size)
    protected TextView tvSize;

    public BuySizeItemTipViewV2(Context context) {
        super(context);
    }

    public BuySizeItemTipViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuySizeItemTipViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindData() {
        // Returns without changing the label when no item is bound.
        if (data == null || data.getItem() == null) {
            return;
        }

        // The cast requires the bound item to be a String; any other type throws
        // ClassCastException.
        String sizeTip = (String) data.getItem();
        tvSize.setText(sizeTip);
    }

    public void reset() {
        tvSize.setText("");
        // Replaces the LayoutParams rather than editing them, so only the width and the 64dp
        // height remain.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(64.0f)));
    }

    public void setExpandedLayout() {
        // Leaves the label text as it was; only the row height changes, to 350dp.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils
                .dp2px(350.0f)));
    }
}

/*
 * Draws one selectable size cell: the size text in a large or small font, with dark or light
 * colours depending on whether the size is checked. bindData reads the size item from the base
 * view's data, and onMeasure makes the cell's height follow its width.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.TransferGoodsInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 选择尺码item项
 *
 */
@EViewGroup(R.layout.view_type_select_size)
public class TypeSelectSizeView extends BaseItemView {

    @ViewById(R.id.ll_root)
    LinearLayout rootLayout;
    @ViewById(R.id.tv_size)
    TextView sizeView;

    public TypeSelectSizeView(Context context) {
        super(context);
    }

    public TypeSelectSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeSelectSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same size and mode as the
        // width. With an exact width of 120 px, the cell is measured 120 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void bindData() {
        try {
            TransferGoodsInfo.SizeItem sizeItem = (TransferGoodsInfo.SizeItem) data.getItem();
            // Without an item or its params, the cell keeps whatever it showed before.
            if (sizeItem != null && sizeItem.params != null) {

                if (!TextUtils.isEmpty(sizeItem.params.size)) {
                    sizeView.setVisibility(VISIBLE);
                    sizeView.setText(sizeItem.params.size);
                    // The font size is set on every bind, 12 for special sizes and 16 otherwise,
                    // so a reused cell does not keep the other size.
                    if(sizeItem.params.specialSize){
                        sizeView.setTextSize(12);
                    }else{
                        sizeView.setTextSize(16);
                    }
                } else {
                    sizeView.setVisibility(GONE);
                }

                // Checked cells get a black background with white_button_normal_color text.
                // Unchecked cells get nice_color_f7f7f7 behind main_color text. Both branches set
                // both colours, so rebinding a cell always resets its look.
                if (sizeItem.params.checked) {
                    rootLayout.setBackgroundColor(Color.parseColor("#000000"));
                    sizeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_button_normal_color));
                } else {
                    rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.nice_color_f7f7f7));
                    sizeView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                }
            }
        } catch (Exception e) {
            // An item of another type fails the cast inside the try. The error is printed and the
            // cell is left unchanged.
            e.printStackTrace();
        }
    }
}

/*
 * List row that shows a single tip string in a TextView built in code: 12 sp, the light text
 * color, 16/8/16/12 dp padding, full width. bindData writes the item's string into it, and the
 * public setters let the owner override padding, color and gravity after construction.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

public class SkuRankTipItemView extends BaseItemView {

    private TextView tipView;

    public SkuRankTipItemView(Context context) {
        super(context);
        initView(context);
    }

    public SkuRankTipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkuRankTipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so tipView exists before bindData or any setter can run.
     */
    private void initView(Context context) {
        tipView = new TextView(context);
        tipView.setTextColor(context.getResources().getColor(R.color.light_text_color));
        tipView.setTextSize(12);
        tipView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(8), ScreenUtils.dp2px(16), ScreenUtils.dp2px(12));
        addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindData() {
        // The item must be a String; any other type throws ClassCastException. A null string shows
        // as empty text.
        String tip = (String) data.getItem();
        tipView.setText(tip);
    }

    /**
     * Values are in pixels, unlike the dp values converted in initView.
     */
    public void setTipPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        if (tipView != null) {
            tipView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    public void setTipColor(int color) {
        if (tipView != null) {
            tipView.setTextColor(color);
        }
    }

    public void setTipGravity(int gravity) {
        if (tipView != null) {
            tipView.setGravity(gravity);
        }
    }
}

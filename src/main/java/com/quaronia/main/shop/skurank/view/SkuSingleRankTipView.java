/*
 * Builds, in code, a tip line for the single-ranking list: small hint-colored text centered across
 * the full width, with 16 of padding above and below. bindData shows the holder's item as the
 * text.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import unnamed.DensityUtils;

/**
 * 浏览单个榜单时的提示信息View
 */
public class SkuSingleRankTipView extends BaseItemView {

    private TextView textView;

    public SkuSingleRankTipView(Context context) {
        super(context);
        initViews(context);
    }

    public SkuSingleRankTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SkuSingleRankTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        textView = new TextView(context);
        textView.setTextSize(12.0f);
        // Removing font padding makes the 16 top and bottom padding set below the actual spacing
        // around the glyphs.
        textView.setIncludeFontPadding(false);
        textView.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, DensityUtils.dp2px(16.0f), 0, DensityUtils.dp2px(16.0f));
        // The text spans the full width so that CENTER_HORIZONTAL gravity centers it across the
        // whole row.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, textParams);
    }

    @Override
    public void bindData() {
        // The item must be a String; any other type throws ClassCastException.
        String text = (String) this.data.getItem();
        this.textView.setText(text);
    }
}

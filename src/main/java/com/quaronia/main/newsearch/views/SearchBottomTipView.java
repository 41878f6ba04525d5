/*
 * Shows a footer row with one line of tip text, centered and spanning the full width. Every
 * constructor builds the text view in code through initView, and bindData sets the text from the
 * bound item.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

public class SearchBottomTipView extends BaseItemView {

    private TextView tipView;

    public SearchBottomTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        tipView = new TextView(context);
        // The minimum height (48 through dp2px) keeps the row from shrinking around short or empty
        // text.
        tipView.setMinHeight(ScreenUtils.dp2px(48.0f));
        tipView.setTextSize(14);
        tipView.setTextColor(getResources().getColor(R.color.light_text_color));
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(tipView, layoutParams);
    }

    @Override
    protected void bindData() {
        // The bound item must be a String; any other type throws ClassCastException.
        String tip = (String) data.getItem();
        tipView.setText(tip);
    }

    public SearchBottomTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchBottomTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

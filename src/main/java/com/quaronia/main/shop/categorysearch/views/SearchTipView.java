/*
 * Builds its one centred text child in code rather than from a layout, so every constructor calls
 * initView and there is no view injection. bindData shows the held String item in that child.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

public class SearchTipView extends BaseItemView {
    private TextView textView;

    public SearchTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Each tip row is at least 31dp tall, even when the text is short.
        setMinimumHeight(ScreenUtils.dp2px(31.0F));
        textView = new TextView(context);
        // Text longer than two lines is cut off with an ellipsis at the end.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#c5c5c5"));
        textView.setTextSize(11.0F);
        // 16dp of horizontal padding on each side; Gravity.CENTER centres the text inside the
        // full-width TextView.
        textView.setPadding(ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(16.0F), 0);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the wrap-content text vertically inside the minimum-height row.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, layoutParams);
    }

    @Override
    protected void bindData() {
        // A non-String item throws a ClassCastException here, with nothing to catch it.
        String string = (String) this.data.getItem();
        this.textView.setText(string);
    }

    public SearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

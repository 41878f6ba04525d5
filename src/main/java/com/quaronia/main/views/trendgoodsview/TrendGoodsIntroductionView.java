/*
 * Shows a goods description in an expandable text view, which the subclass sets after inflation.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TrendGoodsIntroductionView extends RelativeLayout {

    protected ExpandableTextView contentText;

    private String content;

    public TrendGoodsIntroductionView(Context context) {
        super(context);
    }

    public TrendGoodsIntroductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendGoodsIntroductionView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public void setData(String content) {
        this.content = content;
        // Null or empty content leaves the previous text on screen, although the field itself is
        // still overwritten.
        if (!TextUtils.isEmpty(this.content)) {
            this.contentText.setText(this.content);
        }

    }
}

/*
 * Shows a single line of hint text in a cell. Its TextView is built and added in code rather than
 * inflated from a layout.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

public class BatchSizeTipsView extends BaseItemView {
    private TextView tipsText;

    public BatchSizeTipsView(Context context) {
        // Both shorter constructors chain to the three-argument one, so setUpTextView runs exactly
        // once per instance.
        this(context, null);
    }

    public BatchSizeTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatchSizeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setUpTextView(context);
    }

    private void setUpTextView(Context context) {
        tipsText = new TextView(context);
        tipsText.setTextSize(11f);
        tipsText.setTextColor(ContextCompat.getColor(context, R.color.hint_text_color));
        tipsText.setGravity(Gravity.START);
        // Converts 4dp to pixels for the top and bottom padding; the text has no horizontal
        // padding.
        int padding = ScreenUtils.dp2px(4f);
        tipsText.setPadding(0, padding, 0, padding);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(tipsText, layoutParams);
    }

    @Override
    protected void bindData() {
        try {
            // The item must be a String. A non-String item, or null data, throws; the catch logs
            // the error and leaves the previous text in place.
            String tips = (String) data.getItem();
            tipsText.setText(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

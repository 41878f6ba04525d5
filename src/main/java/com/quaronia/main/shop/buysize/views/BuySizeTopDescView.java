/*
 * Item view for the top of the size list that builds a single centered, full-width TextView in
 * code and shows the item held in its bound data as text. The constructors chain down to the
 * three-argument one, so every instance gets the same child view.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

public class BuySizeTopDescView extends BaseItemView {

    private TextView descView;

    public BuySizeTopDescView(Context context) {
        this(context, null);
    }

    public BuySizeTopDescView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuySizeTopDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the text view right after the parent is constructed, so descView exists before any
        // bindData call.
        initViews(context);
    }

    private void initViews(Context context) {
        descView = new TextView(context);
        descView.setTextSize(14);
        descView.setTextColor(ContextCompat.getColor(context,R.color.black_text_color));
        descView.setGravity(Gravity.CENTER);
        // 16dp horizontal and 8dp vertical padding, each converted to pixels.
        int LR = ScreenUtils.dp2px(16f);
        int TB = ScreenUtils.dp2px(8f);
        descView.setPadding(LR,TB,LR,TB);
        // Matches the parent's width and wraps its text height, so gravity CENTER centers the text
        // across the row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(descView,layoutParams);
    }

    @Override
    protected void bindData() {
        // A non-String item or missing data raises an exception that is caught and printed,
        // leaving the previous text on screen.
        try {
            descView.setText((String) data.getItem());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Row view that holds one size label, tvSize, for use in a RecyclerView. fillLayout makes the row
 * fill its parent in both directions. reset clears the label and makes the row full width and 45dp
 * tall. Neither method calls the other, so whoever reuses the row picks the mode.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_size_item_tip)
public class BuySizeItemTipView extends RelativeLayout {

    @ViewById(R.id.tv_size)
    protected TextView tvSize;

    public BuySizeItemTipView(Context context) {
        super(context);
    }

    public BuySizeItemTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuySizeItemTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the whole LayoutParams object, so any margins set earlier are dropped.
     */
    public void fillLayout() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
    }

    public void reset() {
        tvSize.setText("");
        // The WRAP_CONTENT height only lasts until the next line, which sets a fixed 45dp
        // converted to pixels.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        getLayoutParams().height = ScreenUtils.dp2px(45.0f);
    }
}

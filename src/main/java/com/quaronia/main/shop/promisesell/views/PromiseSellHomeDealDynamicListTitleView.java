/*
 * Builds the section title row for the deal list in code rather than from a layout. initViews
 * gives the view a white background and adds one bold 14sp black TextView, and bindData sets that
 * TextView's text.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class PromiseSellHomeDealDynamicListTitleView extends BaseItemView {

    private TextView titleText;

    public PromiseSellHomeDealDynamicListTitleView(Context context) {
        super(context);
    }

    public PromiseSellHomeDealDynamicListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellHomeDealDynamicListTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Only String items are shown; any other item leaves the previous title in place.
        if (data.getItem() instanceof String) {
            titleText.setText((String) data.getItem());
        }
    }

    @AfterViews
    void initViews() {
        this.setBackgroundColor(Color.WHITE);

        // titleText is created here, so initViews must run before bindData.
        titleText = new TextView(contextRef.get());
        titleText.setTextSize(14f);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Places the title 20dp from the top and 16dp from each side of this layout.
        lp.topMargin = ScreenUtils.dp2px(20f);
        lp.leftMargin = lp.rightMargin = ScreenUtils.dp2px(16f);
        addView(titleText, lp);
    }
}

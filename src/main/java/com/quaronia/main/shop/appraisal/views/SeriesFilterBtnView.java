/*
 * A rounded, single-line text button for one series tab. init runs in every constructor and builds
 * both background drawables and both text colours once, then adds the title TextView. bind sets
 * the title and calls applySelection, which restyles the TextView by switching between the
 * prepared selected and unselected values.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

/**
 * 系列筛选按钮View
 */
public class SeriesFilterBtnView extends RelativeLayout implements ViewWrapper.ViewBinder<AppraisalSeriesBean.SeriesTabListBean> {
    public static final String TAG = "SeriesFilterBtnView";

    /**********************************属性区*********************************/

    private GradientDrawable unselectedBackground;
    private GradientDrawable selectedBackground;
    /**
     * Both colours are resolved once in init, so a later theme or resource change does not reach
     * an existing instance.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    private TextView titleView;

    /*********************************生命周期方法区***********************************/

    public SeriesFilterBtnView(Context context) {
        super(context);
        init(context);
    }

    public SeriesFilterBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeriesFilterBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each call creates a new drawable: a black fill when selected, the low background colour
     * otherwise, both with 4dp corners.
     */
    private GradientDrawable createBackground(Context context, boolean select) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int backgroundColorID = select ? R.color.black_text_color : R.color.low_background_color;
        int backgroundColor = ContextCompat.getColor(context, backgroundColorID);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(4));
        return gradientDrawable;
    }

    private void init(Context context) {
        this.selectedBackground = createBackground(context, true);
        this.unselectedBackground = createBackground(context, false);
        this.selectedTextColor = ContextCompat.getColor(context, R.color.white);
        this.unselectedTextColor = ContextCompat.getColor(context, R.color.black_text_color);

        titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        // Full width, fixed 32dp height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(32));
        addView(titleView, layoutParams);
    }

    /**
     * 应用选择状态
     * @param select 是否选中
     */
    private void applySelection(boolean select) {
        // titleView is set in init by every constructor, so this check only matters if a call
        // comes before init has run.
        if (titleView != null) {
            titleView.setTextColor(select ? selectedTextColor : unselectedTextColor);
            titleView.setBackground(select ? selectedBackground : unselectedBackground);
        }
    }

    @Override
    public void bind(AppraisalSeriesBean.SeriesTabListBean data) {
        // data must be non-null; its title and select flag are read directly.
        titleView.setText(data.title);
        applySelection(data.select);
    }
}

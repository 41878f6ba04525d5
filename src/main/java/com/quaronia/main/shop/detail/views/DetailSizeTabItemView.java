/*
 * Size tab item holding a title and a loading spinner. Selecting it passes the state to the title
 * and starts the spinner, and a task posted two seconds later stops and hides it. Text size
 * depends on the small-size flag, and setIsSmallSize and updateLayout apply different values for
 * it.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 尺码item
 */
@EViewGroup(R.layout.view_detail_size_tab_item)
public class DetailSizeTabItemView extends RelativeLayout {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.iv_loading)
    protected ImageView loadingView;

    /**
     * 是否小尺寸
     */
    private boolean isSmallSize;

    public DetailSizeTabItemView(Context context) {
        super(context);
    }

    public DetailSizeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void hideLoadingAnimation() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 更新布局样式
     */
    public void updateLayout() {
        int padding = ScreenUtils.dp2px(10);

        // The parent must supply margin layout params; any other kind makes this cast throw.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();

        lp.rightMargin = 0;

        titleView.setPadding(padding, 0,
                padding, 0);

        // Sizes here are one sp smaller than in setIsSmallSize: 11 versus 12 and 15 versus 16.
        if (isSmallSize) {
            titleView.setTextSize(11);
        } else {
            titleView.setTextSize(15);
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        // Linear interpolation keeps the rotation speed constant.
        anim.setInterpolator(new LinearInterpolator());
        loadingView.setAnimation(anim);
        loadingView.startAnimation(anim);
        // Hides the spinner after 2000 ms; each showLoading call schedules its own hide.
        loadingView.postDelayed(this::hideLoadingAnimation, 2000);
    }

    public void setIsSmallSize(boolean isSmallSize) {
        this.isSmallSize = isSmallSize;
        // The one-argument setTextSize uses sp, so this is 12 or 16 sp.
        titleView.setTextSize(isSmallSize ? 12 : 16);
    }

    public void setData(String title) {
        // A null title is ignored, keeping the previous text.
        if (title == null) {
            return;
        }
        titleView.setText(title);

    }

    @Override
    public void setSelected(boolean selected) {
        // Only the title receives the selected state; super.setSelected is not called, so this
        // view's own state does not change.
        titleView.setSelected(selected);
        // Deselecting leaves a running spinner alone; only the delayed hide stops it.
        if (selected) {
            showLoading();
        }
    }

}

/*
 * Provides a SmartRefresh footer for horizontal pulls that shows an inflated title and arrow and
 * ends each load-more at once. When the layout initializes it, it stores the RefreshKernel and
 * turns off auto load-more. When the release animation starts it drives the kernel to None and
 * then LoadFinish, so no loading state stays visible. The drag and state callbacks do nothing, and
 * setWhiteStyle can switch the text and icon to a white variant.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class DetailHorizontalFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Looked up once in the constructor; setWhiteStyle null-checks both in case the layout lacks
     * them.
     */
    private ImageView footerIcon;
    private LinearLayout footerTitleLayout;
    /**
     * Set in onInitialized; until then onStartAnimator skips its state changes.
     */
    private RefreshKernel refreshKernel;

    public DetailHorizontalFooter(Context context) {
        this(context, null);
    }

    public DetailHorizontalFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHorizontalFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this RelativeLayout before the child lookups below, which would return
        // null otherwise.
        View.inflate(context, R.layout.view_footer_detail_horizonal, this);

        footerTitleLayout = findViewById(R.id.footer_title);
        footerIcon = findViewById(R.id.footer_icon);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the footer moves along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    /**
     * Resetting to None and then LoadFinish closes the footer as soon as a release triggers
     * loading; the actual loading is left to the layout's load-more listener.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (this.refreshKernel != null) {
            this.refreshKernel.setState(RefreshState.None);
            this.refreshKernel.setState(RefreshState.LoadFinish);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns a delay of zero, so the footer closes without waiting after a finish.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        this.refreshKernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    /**
     * Only direct TextView children of the title layout are recolored; nested text views keep
     * their color.
     */
    public void setWhiteStyle() {
        if (footerTitleLayout != null && footerTitleLayout.getChildCount() > 0) {
            for (int i = 0; i < footerTitleLayout.getChildCount(); i++) {
                if (footerTitleLayout.getChildAt(i) instanceof TextView) {
                    ((TextView) footerTitleLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        if (footerIcon != null) {
            footerIcon.setImageResource(R.drawable.icon_arrow_left_with_bg_white);
        }
    }
}

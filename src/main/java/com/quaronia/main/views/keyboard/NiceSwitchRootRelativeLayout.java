/*
 * A RelativeLayout root that holds its height while the soft keyboard is shown and moves a
 * registered input view up instead. Each measure pass compares the view's last height with the
 * visible window frame. When more than a quarter of the height is hidden, the layout measures at
 * its previous height and sets the input view's bottom margin to the covered distance. It can also
 * scroll its content. Callers supply the input view, scroll offset and extra margin through
 * setters before layout. Without an input view it measures like a plain RelativeLayout.
 */
package com.quaronia.main.views.keyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.LayoutHelper;
import com.quaronia.utils.ScreenUtils;

public class NiceSwitchRootRelativeLayout extends RelativeLayout {
    private static final String TAG = NiceSwitchRootRelativeLayout.class.getSimpleName();
    /**
     * Created by every constructor through initHelper, so onMeasure can use it without a null
     * check.
     */
    private LayoutHelper layoutHelper;
    private View inputView;
    /**
     * A negative value means no scrolling in the keyboard branch. Otherwise the content scrolls by
     * this many pixels and the margin shrinks by the same amount plus one.
     */
    private int touchScrollHeight;
    /**
     * Subtracted from the computed bottom margin, so the input view sits this many pixels lower
     * than the visible frame's edge.
     */
    private int marginBottomHeight;

    public NiceSwitchRootRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        this.layoutHelper = new LayoutHelper(this);
    }

    public void setInputView(View view) {
        this.inputView = view;
    }

    public void setTouchScrollHeight(int height) {
        this.touchScrollHeight = height;
    }

    public void setMarginBottomHeight(int bottomHeight) {
        this.marginBottomHeight = bottomHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper receives the raw spec sizes on every pass, whichever branch follows.
        layoutHelper.measure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (this.inputView != null) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            int height = getHeight();
            // When rect.top is above 0, the navigation bar height is added back. For example, top
            // 60, bottom 1300 and a bar of 120 give a visible height of 1360.
            int visibleHeight = (rect.top > 0) ? (rect.bottom - rect.top + ScreenUtils.getNavigationBarHeight(getContext())) : (rect.bottom - rect.top);
            // getHeight is the size from the previous layout. With height 2000 and visible 1200,
            // the gap is 800, which exceeds 500, so the keyboard branch runs. On the first pass
            // the height is 0, the gap is negative, and the normal branch runs.
            if (height - visibleHeight > height / 4) {
                // Measuring at the old height with EXACTLY stops the root from shrinking to the
                // space left above the keyboard.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                // The context must be an Activity or this cast throws. For example, display 2200,
                // visible 1360 and marginBottomHeight 100 give a margin of 740.
                int bottomMargin = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight() - visibleHeight  - marginBottomHeight;
                // The input view must be a direct child carrying RelativeLayout.LayoutParams, or
                // this cast fails.
                LayoutParams layoutParams = (LayoutParams) this.inputView.getLayoutParams();
                if (touchScrollHeight < 0) {
                    scrollTo(0, 0); // 滚回原位
                    layoutParams.bottomMargin = bottomMargin;
                } else {
                    scrollTo(0, touchScrollHeight);
                    // For example, a margin of 740 with a scroll of 200 becomes 539.
                    layoutParams.bottomMargin = bottomMargin - touchScrollHeight - 1;
                }
                return;
            }
            // Keyboard hidden: normal measure, scroll reset and margin cleared, which undoes the
            // keyboard branch.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            scrollTo(0, 0); // 滚回原位
            LayoutParams layoutParams2 = (LayoutParams) this.inputView.getLayoutParams();
            layoutParams2.bottomMargin = 0;
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Keeps an input area above the soft keyboard by comparing the window's visible frame with the
 * view's available height on every measure. When the covered part is more than a quarter of that
 * height, the view measures itself to the visible height and lifts the input view by raising its
 * bottom margin. Otherwise it measures normally and resets the margin to 0. Until setInputView is
 * called it behaves as a plain RelativeLayout. setTouchScrollHeight scrolls the content, and the
 * next measure resets that scroll.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.utils.ScreenUtils;

public class ChatInputView extends RelativeLayout {

    /** Logger */
    private static final String TAG = ChatInputView.class.getSimpleName();

    /** 当前View的全高度 */
    private int fullHeight = computeFullHeight(getContext());

    /** 屏幕可视区域的位置 */
    private final Rect visibleFrame = new Rect();

    /** 屏幕宽度 */
    private final int screenWidth = ScreenUtils.getScreenWidthPx();

    /** 需要调整的输入区域 */
    private View inputView;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 屏幕高度，导航栏显示时减去导航栏高度 */
    private int computeFullHeight(Context context) {
        int screenHeight = ScreenUtils.getScreenHeightPx();
        if (ScreenUtils.isNavigationBarShowing(context)) {
            screenHeight -= ScreenUtils.getNavigationBarHeight(context);
        }

        return screenHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (inputView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // 屏幕可见区域
            getWindowVisibleDisplayFrame(visibleFrame);

            // 屏幕可见区域的bottom大于全高度时，修正全高度
            if (visibleFrame.bottom > fullHeight) {
                fullHeight = visibleFrame.bottom;
            }

            // 全高度减去可见区域顶部后的高度
            int maxKeyboardHeight = fullHeight - visibleFrame.top;

            // 当前Vew已计算出来的全高度
            int height = getHeight();
            // 已有高度时取其与全高度中的较大者
            int availableHeight = (height > 0 && fullHeight > height) ? fullHeight : height;
            // 键盘实际降低的高度
            int diffInPx = availableHeight - (visibleFrame.bottom - visibleFrame.top);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inputView.getLayoutParams();
            // Example: fullHeight 2000, current height 1940, and visible frame from 60 to 1200.
            // Then availableHeight is 2000 and diffInPx is 2000 - 1140 = 860. That is more than
            // 500, so the keyboard counts as shown: measured height 1940, bottom margin 859.
            if (diffInPx > availableHeight / 4) {
                // 键盘是在显示状态，调整View的高度和输入框的位置
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY));
                // The width is set to the screen width whatever the width spec asks.
                setMeasuredDimension(screenWidth, maxKeyboardHeight);
                lp.bottomMargin = diffInPx - 1;

            } else {
                // 键盘是收缩状态，恢复原样
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                lp.bottomMargin = 0;
            }

            // Every measure resets the scroll, which undoes any offset set by
            // setTouchScrollHeight.
            scrollTo(0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置需要调整的输入区域
     * @param inputView 输入View
     */
    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    /** The height left above the keyboard: the content is scrolled so its part below that height shows. */
    public void setTouchScrollHeight(int height) {
        // Example: height 1940 and a given height of 1200 scroll by 740. A given height at or
        // above the view height scrolls to 0.
        int hidden = getHeight() - height;
        scrollTo(0, hidden > 0 ? hidden : 0);
    }
}

/*
 * Wraps a view's existing margin layout params, writes each size or margin change back with
 * setLayoutParams so the view re-lays out, and reads the stored values back. The view must already
 * hold MarginLayoutParams, or the cast in the constructor throws ClassCastException. All methods
 * share the one params object captured at construction.
 */
package app.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutParamsEditor {
    private View view;
    private ViewGroup.MarginLayoutParams layoutParams;

    public LayoutParamsEditor(View view) {
        this.view = view;
        this.layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // Creating the editor on a LinearLayout child also forces that child's gravity to START.
        if (this.layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)layoutParams).gravity = Gravity.START;
        }
    }

    /**
     * 设置高度
     *
     * @param newHeightPx 单位 px
     */
    public void setHeight(float newHeightPx) {
        // Rounds to the nearest pixel, e.g. 10.5 becomes 11 and 10.4 becomes 10.
        layoutParams.height = Math.round(newHeightPx);
        view.setLayoutParams(layoutParams);
    }

    public void setBottomMargin(int bottomMargin) {
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setLeftMargin(int leftMargin) {
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setRightMargin(int rightMargin) {
        layoutParams.rightMargin = rightMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setTopMargin(int topMargin) {
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置宽度
     *
     * @param newWidthPx 单位 px
     */
    public void setWidth(float newWidthPx) {
        layoutParams.width = Math.round(newWidthPx);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 获取 View 高度
     */
    public int getHeight() {
        // Returns the params value rather than the measured size, so it can be MATCH_PARENT (-1)
        // or WRAP_CONTENT (-2).
        return layoutParams.height;
    }

    public int getBottomMargin() {
        return layoutParams.bottomMargin;
    }

    public int getLeftMargin() {
        return layoutParams.leftMargin;
    }

    public int getRightMargin() {
        return layoutParams.rightMargin;
    }

    public int getTopMargin() {
        return layoutParams.topMargin;
    }

    /**
     * 获取 View 宽度
     */
    public int getWidth() {
        // Like getHeight, this can return MATCH_PARENT or WRAP_CONTENT instead of pixels.
        return layoutParams.width;
    }
}

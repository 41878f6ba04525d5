/*
 * Builds a guide view from a layout resource and places it beside an anchor rectangle inside a
 * container. createView inflates the layout and runs the onViewInflated and onViewBound hooks. It
 * then asks computeMargins for margins based on the anchor's rectangle, lets adjustMargins change
 * them, and adds them to the view's FrameLayout params. The gravity picks which side of the anchor
 * the view sits on, and offset sets the gap between them.
 */
package com.quaronia.main.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.quaronia.main.guide.core.GuideCallback;
import com.quaronia.utils.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RelativeGuide {

    /**
     * createView needs this set, because computeMargins calls find on it directly.
     */
    public AnchorFinder anchorFinder;
    public int gravity;
    @LayoutRes
    public int layoutRes;
    public int offset;

    public RelativeGuide(@LayoutRes int layoutRes, @LimitGravity int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public RelativeGuide(@LayoutRes int layoutRes, @LimitGravity int gravity, int offset) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.offset = offset;
    }

    /**
     * Returns null when the anchor rectangle cannot be found. For TOP and LEFT the view is pinned
     * to the container's bottom or right edge, so its far edge lines up with the anchor. For
     * example, a container height of 1000, r.top of 300 and an offset of 20 give a bottomMargin of
     * 720, which puts the view's bottom 20 px above the anchor. BOTTOM and RIGHT keep gravity 0
     * and use top and left margins. Any other gravity value leaves every field at zero.
     */
    private MarginInfo computeMargins(@LimitGravity int gravity, ViewGroup container, View contentView) {
        MarginInfo info = new MarginInfo();
        RectF r = anchorFinder.find(container);
        if (r == null) {
            return null;
        }
        // 计算最终坐标，topMargin, leftMargin, ... etc
        switch (gravity) {
            case Gravity.TOP:
                // 转换成 bottomMargin
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (container.getHeight() - r.top + offset);
                info.leftMargin = (int) r.left;
                break;
            case Gravity.BOTTOM:
                info.topMargin = (int) (r.bottom + offset);
                info.leftMargin = (int) r.left;
                break;
            case Gravity.LEFT:
                // 转换成 rightMargin
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (container.getWidth() - r.left + offset);
                info.topMargin = (int) r.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (r.right + offset);
                info.topMargin = (int) r.top;
                break;
        }
        return info;
    }

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    '}';
        }
    }

    protected void adjustMargins(MarginInfo info, ViewGroup container, View contentView) {

    }

    /**
     * 绑定点击监听，按钮文本等
     */
    protected void onViewBound(View contentView, GuideCallback callback) {

    }

    /**
     * 初始化布局之后
     *
     * @see #onViewBound
     */
    @Deprecated
    protected void onViewInflated(View contentView) {

    }

    public final View createView(ViewGroup container, GuideCallback callback) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        onViewInflated(contentView);
        onViewBound(contentView, callback);
        // The cast relies on the container making FrameLayout params: inflating with the container
        // as root but without attaching takes the params from it.
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) contentView.getLayoutParams());

        MarginInfo info = computeMargins(gravity, container, contentView);
        // The hooks above have already run even when no anchor is found and null is returned.
        if (info == null) {
            return null;
        }
        Log.e(info.toString());
        adjustMargins(info, container, contentView);// subclass 调整边距
        layoutParams.gravity = info.gravity;
        // These margins are added to any margins set in the layout XML rather than replacing them.
        layoutParams.leftMargin += info.leftMargin;
        layoutParams.topMargin += info.topMargin;
        layoutParams.rightMargin += info.rightMargin;
        layoutParams.bottomMargin += info.bottomMargin;
        contentView.setLayoutParams(layoutParams);
        return contentView;
    }


    @Retention(RetentionPolicy.RUNTIME)
    @interface LimitGravity {
    }

}

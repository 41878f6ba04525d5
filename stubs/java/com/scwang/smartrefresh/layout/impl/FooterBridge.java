// Part of the SmartRefreshLayout 1.x stand-in (com.scwang.smartrefresh, not served): lets a 1.x footer run inside
// the served 2.x layout by passing each 2.x callback on to it.
package com.scwang.smartrefresh.layout.impl;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class FooterBridge extends SimpleComponent implements com.scwang.smart.refresh.layout.api.RefreshFooter {
    private final RefreshFooter footer;

    public FooterBridge(RefreshFooter footer) {
        super(footer.getView());
        this.footer = footer;
    }

    static com.scwang.smartrefresh.layout.api.RefreshLayout old(RefreshLayout layout) {
        return layout instanceof com.scwang.smartrefresh.layout.api.RefreshLayout
                ? (com.scwang.smartrefresh.layout.api.RefreshLayout) layout : null;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        com.scwang.smartrefresh.layout.constant.SpinnerStyle s = footer.getSpinnerStyle();
        return s != null ? s.v2 : SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        footer.setPrimaryColors(colors);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        footer.onInitialized(new com.scwang.smartrefresh.layout.api.RefreshKernel() {
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshLayout getRefreshLayout() {
                return old(kernel.getRefreshLayout());
            }

            @Override
            public com.scwang.smartrefresh.layout.api.RefreshKernel setState(
                    com.scwang.smartrefresh.layout.constant.RefreshState state) {
                kernel.setState(state.toV2());
                return this;
            }
        }, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        footer.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        footer.onReleased(old(layout), height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        footer.onStartAnimator(old(layout), height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return footer.onFinish(old(layout), success);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        footer.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return footer.isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        footer.onStateChanged(old(layout), com.scwang.smartrefresh.layout.constant.RefreshState.fromV2(oldState),
                com.scwang.smartrefresh.layout.constant.RefreshState.fromV2(newState));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return footer.setNoMoreData(noMoreData);
    }
}

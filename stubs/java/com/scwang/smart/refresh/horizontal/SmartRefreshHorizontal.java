// Stand-in for SmartRefreshHorizontal 2.x (com.scwang.smart.refresh.horizontal, not served): the served 2.x layout,
// with the short-named setters its callers use.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshHorizontal V(boolean enableLoadMore) {
        setEnableLoadMore(enableLoadMore);
        return this;
    }

    public SmartRefreshHorizontal s0(boolean enableAutoLoadMore) {
        setEnableAutoLoadMore(enableAutoLoadMore);
        return this;
    }

    public SmartRefreshHorizontal Y(boolean enableRefresh) {
        setEnableRefresh(enableRefresh);
        return this;
    }

    public SmartRefreshHorizontal k(float dragRate) {
        setDragRate(dragRate);
        return this;
    }

    public SmartRefreshHorizontal m(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
        return this;
    }

    public SmartRefreshHorizontal l0(RefreshFooter footer) {
        setRefreshFooter(footer);
        return this;
    }
}

// Stand-in for SmartRefreshHorizontal 1.x (com.scwang.smartrefresh.horizontal, not served): the 1.x layout stand-in
// with the members its callers set; the pull runs along the layout's own axis.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshHorizontal Y(boolean enableRefresh) {
        setEnableRefresh(enableRefresh);
        return this;
    }

    public SmartRefreshHorizontal M(boolean enableAutoLoadMore) {
        setEnableAutoLoadMore(enableAutoLoadMore);
        return this;
    }

    public SmartRefreshHorizontal g(float dragRate) {
        setDragRate(dragRate);
        return this;
    }

    public SmartRefreshHorizontal e0(OnLoadMoreListener listener) {
        setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }
}

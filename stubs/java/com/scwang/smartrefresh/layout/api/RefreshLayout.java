// Stand-in for SmartRefreshLayout 1.x RefreshLayout (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Whether loading more starts by itself when the list reaches its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}

// Stand-in for SmartRefreshLayout 1.x RefreshKernel (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /** The layout this kernel drives. */
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}

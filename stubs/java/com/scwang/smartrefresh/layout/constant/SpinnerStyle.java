// Stand-in for SmartRefreshLayout 1.x SpinnerStyle (com.scwang.smartrefresh, not served): wraps the served 2.x style.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {
    /** Translate: the component moves with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle v2;

    private SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle v2) {
        this.v2 = v2;
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the served 2.x layout does the work;
// this adds the 1.x overloads its callers need and runs 1.x footers (children or set ones) through FooterBridge.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.FooterBridge;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        RefreshFooter oldFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter) {
                oldFooter = (RefreshFooter) child;
                removeViewAt(i);
                break;
            }
        }
        super.onFinishInflate();
        if (oldFooter != null) setRefreshFooter(oldFooter);
    }

    public com.scwang.smart.refresh.layout.api.RefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(new FooterBridge(footer));
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        super.setEnableAutoLoadMore(enabled);
        return this;
    }
}

/*
 * Base for a pull-to-refresh header. It starts with a zero-height content view anchored to the
 * bottom, so its contents appear from below as the height grows. It also declares the state
 * callbacks a concrete header must implement.
 */
package com.quaronia.main.shop.snkrsregister.views.pullmoreandup;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AbRefreshHeadView extends AbRefreshView {
    private int refreshHeight;

    public AbRefreshHeadView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Read once here; any later change in what getRefreshThreshold returns is not seen by
        // getRefreshHeight.
        refreshHeight = getRefreshThreshold();
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0));
        setGravity(Gravity.BOTTOM);
    }

    protected  int getRefreshHeight(){
        return refreshHeight;
    }

    /** 进入刷新状态 */
    protected abstract void startRefreshing();

    /** 重置状态 */
    protected abstract void resetState();

    
    protected abstract void stopRefreshing();

    /** 获取刷新的阈值 */
    protected abstract int getRefreshThreshold();

    protected abstract void onIdle();//闲置状态
 

    protected abstract void showTip();

    protected abstract void onPull(float scaleOfLayout);


}

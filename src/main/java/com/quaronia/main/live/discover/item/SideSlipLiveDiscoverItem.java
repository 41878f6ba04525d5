package com.quaronia.main.live.discover.item;

import android.content.Context;

import com.quaronia.main.live.discover.view.LiveDiscoverItemView;
import com.quaronia.main.views.ViewWrapper;

/**
 * @brief 发现直播页item的基类
 */
public abstract class SideSlipLiveDiscoverItem<V> extends LiveDiscoverItemView implements  ViewWrapper.ItemBinder<V> {
    /**
     * Instantiates a new Side slip live discover item.
     *
     * @param context the context
     */
    public SideSlipLiveDiscoverItem(Context context) {
        // Only this constructor exists, so subclasses cannot reach the attribute-taking
        // constructors through this class.
        super(context);
    }


    /**
     * @brief 绑定数据到item中
     */
    @Override
    abstract public void bindData(V data);
}

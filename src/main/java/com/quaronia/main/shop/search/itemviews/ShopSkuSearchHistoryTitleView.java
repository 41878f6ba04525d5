/*
 * Shows the past-search heading with a btn_clear_history button. It binds no data, and tapping
 * that button posts a SkuRefreshEvent on the default EventBus for whichever subscriber handles it.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import app.events.SkuRefreshEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.greenrobot.eventbus.EventBus;

/**
 * Description:CardsView——历史搜索——历史搜索 title view
 * （含 历史搜索 title text 和 清除历史搜索记录 按钮）
 *
 */
@EViewGroup(R.layout.view_sku_search_history_title)
public class ShopSkuSearchHistoryTitleView extends BaseItemView {

    public ShopSkuSearchHistoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindData() {

    }

    /**
     * Posts an event with no fields; any clearing or refresh is up to the subscribers.
     */
    @Click(R.id.btn_clear_history)
    protected void onClearHistoryClick() {
        EventBus.getDefault().post(new SkuRefreshEvent());
    }

    /**
     * Carries no fields, and bindData reads nothing from the bound item.
     */
    public static class HistoryTitleData {
    }
}

/*
 * Shows one size tab's sizes in a SellSizeSizeView and reacts to SizePriceEvent from the EventBus.
 * The handler sets or clears each size's flag against the event, redraws the whole tab, and
 * scrolls the flagged size up when it sits close to the list's bottom edge. The fragment registers
 * with the EventBus when its views are ready and unregisters in onDestroy.
 */
package com.quaronia.main.shop.sellsize;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.SizePriceEvent;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.sellsize.views.SellOldSizeItemView;
import com.quaronia.main.shop.sellsize.views.SellSizeFeedbackView;
import com.quaronia.main.shop.sellsize.views.SellSizeSizeItemView;
import com.quaronia.main.shop.sellsize.views.SellSizeSizeView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_sell_new_size)
public class SellNewSizeFragment extends BaseFragment {
    @ViewById(R.id.view_size)
    protected SellSizeSizeView sizeView;
    @FragmentArg
    SkuSellSize.TabBean tabBean;

    /**
     * When the tab has a description, the list shows one extra row before the sizes, so the index
     * moves by one. If the row's bottom is within 80dp of the list bottom, it is scrolled so that
     * it ends about 88dp above that bottom. Example with 80dp = 240px: list bottom 1600 and row
     * bottom 1550 give 50 < 240, so the row is scrolled. A row that is not laid out gives a null
     * view and no scroll, and any exception is only logged.
     */
    private void scrollToItem(int index) {
        try {
            if (!TextUtils.isEmpty(tabBean.description)) {
                ++index;
            }

            RecyclerView mRecyclerView = sizeView.getRecyclerView();
            if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                View view = layoutManager.findViewByPosition(index);
                if (view != null) {
                    // 判断当前view是否是尺码的view
                    if (view instanceof SellSizeSizeItemView || view instanceof SellOldSizeItemView || view instanceof SellSizeFeedbackView) {
                        // 判断当前view的位置有没有超出RecyclerView的底部
                        if (mRecyclerView.getBottom() - view.getBottom() < ScreenUtils.dp2px(80.0F)) {
                            layoutManager.scrollToPositionWithOffset(index, mRecyclerView.getBottom() - ScreenUtils.dp2px(88.0F) - view.getMeasuredHeight());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * The registration is guarded because initViews runs again whenever the fragment's view is
     * recreated.
     */
    @AfterViews
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.sizeView.setData(new IndexedItem<>(1, tabBean));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A size's flag becomes true only when its sizeId matches the event's, the event's flag is set
     * and the size has buttons; every other size is cleared. updateIndex ends as the last match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBtnEvent(SizePriceEvent sizePriceEvent) {
        if (sizePriceEvent == null || sizePriceEvent.sizePrice == null || tabBean == null
                || tabBean.sizes == null || tabBean.sizes.isEmpty()
        ) {
            return;
        }
        int updateIndex = -1;
        for (int i = 0; i < tabBean.sizes.size(); i++) {
            SkuSellSize.SizePrice price = tabBean.sizes.get(i);
            boolean flag = price.sizeId == sizePriceEvent.sizePrice.sizeId && sizePriceEvent.sizePrice.flag && price.buttons != null && !price.buttons.isEmpty();
            price.flag = flag;
            if (flag) {
                updateIndex = i;
            }
        }
        this.sizeView.setData(new IndexedItem<>(1, tabBean));
        // -1 means no match; a match at index 0 is redrawn but not scrolled.
        if (updateIndex > 0) {
            this.scrollToItem(updateIndex);
        }
    }

}

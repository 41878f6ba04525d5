/*
 * A selectable entry in a category's value list that coordinates with its siblings over the
 * default EventBus. select() marks the entry selected, redraws it, dismisses any guide tip and
 * posts a SelectTrendGoodsCategoryItemEvent carrying its data. Every attached entry receives the
 * event, and each selected entry with a different item key clears its selection and redraws. The
 * same event also reaches TrendGoodsCategoryItemView, which updates its subtitle.
 */
package com.quaronia.main.views.trendgoodsview;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;
import com.quaronia.main.helpers.events.SelectTrendGoodsCategoryItemEvent;

import unnamed.GuideTipManager;
import unnamed.BaseItemAdapter;
import org.greenrobot.eventbus.EventBus;

public class TrendGoodsCategoryListItemView extends RelativeLayout implements BaseItemAdapter.Bindable {

    protected TextView titleText;

    protected View divider;

    private CategoryListItemData data;

    private static final String TAG = TrendGoodsCategoryListItemView.class.getSimpleName();

    public TrendGoodsCategoryListItemView(Context context) {
        super(context);
    }

    @Override
    public final void bind(Object data) {
        // Unchecked cast: data of another type throws ClassCastException.
        this.data = (CategoryListItemData) data;
        updateView();
    }

    @Override
    protected void onAttachedToWindow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDetachedFromWindow();

    }


    private void updateView() {
        // Selected entries show the divider and orange text. Others hide the divider with
        // INVISIBLE, which keeps its space in the layout, and use black text.
        if (this.data != null) {
            titleText.setText(this.data.item.name);
            if (this.data.selected) {
                divider.setVisibility(View.VISIBLE);
                titleText.setTextColor(getResources().getColor(R.color.text_orange));
            } else {
                divider.setVisibility(View.INVISIBLE);
                titleText.setTextColor(getResources().getColor(R.color.text_black));
            }
        }
    }

    public final void select() {
        // Selecting an entry that is already selected does nothing, so no duplicate event is
        // posted.
        if (!this.data.selected) {
            this.data.selected = true;
            updateView();

            GuideTipManager.dismiss();
            EventBus.getDefault().post(new SelectTrendGoodsCategoryItemEvent(this.data));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SelectTrendGoodsCategoryItemEvent event) {
        // The sender receives its own event too but skips it because the keys match. Any other
        // selected entry deselects; for example, choosing one value clears the previously chosen
        // one.
        if (!((CategoryListItemData) event.data).item.key.equals(this.data.item.key)) {
            if (this.data.selected) {
                this.data.selected = false;
                updateView();
            }
        }
    }


    /**
     * item is the value this row offers; selectedItem is what TrendGoodsCategoryItemView compares
     * against its category's option key.
     */
    public static final class CategoryListItemData {

        public boolean selected;

        public TrendGoodsConfigV2.TrendGoodsBasicItem item;

        public TrendGoodsConfigV2.TrendGoodsBasicItem selectedItem;
    }
}

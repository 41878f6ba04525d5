/*
 * One category row in a trend-goods filter, showing the option name as title, the current default
 * item as subtitle, and a check icon that toggles. While attached to a window it listens on the
 * default EventBus for SelectTrendGoodsCategoryItemEvent. When the event's selected item key
 * matches this category's option key, the event's item becomes the category's default and the
 * subtitle is redrawn. The subclass sets the child views before bindTexts runs.
 */
package com.quaronia.main.views.trendgoodsview;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;
import com.quaronia.main.helpers.events.SelectTrendGoodsCategoryItemEvent;

import org.greenrobot.eventbus.EventBus;

public class TrendGoodsCategoryItemView extends LinearLayout {

    /**
     * onEvent replaces defaultItem on this object, so other holders of the same category see the
     * new default.
     */
    private TrendGoodsConfigV2.TrendGoodsCategory category;

    protected TextView titleText;

    protected TextView subtitleText;

    protected ImageView checkIcon;

    public boolean selected = false;

    private static final String TAG = TrendGoodsCategoryItemView.class.getSimpleName();

    public TrendGoodsCategoryItemView(Context context) {
        super(context);
    }

    public TrendGoodsCategoryItemView(Context context, TrendGoodsConfigV2.TrendGoodsCategory category) {
        super(context);

        this.category = category;
    }

    @Override
    protected void onAttachedToWindow() {
        // Guarded because attach can happen again, and EventBus rejects registering the same
        // subscriber twice.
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


    public final void bindTexts() {
        // Without a category, as with the one-argument constructor, the texts keep their layout
        // defaults.
        if (category != null) {
            titleText.setText(category.option.name);
            subtitleText.setText(category.defaultItem.name);
        }
    }

    public final void toggleSelected() {
        // The state starts false, so the first call shows the pressed icon.
        selected = !selected;

        if (selected) {
            checkIcon.setImageResource(R.drawable.trend_goods_check_press_icon);
        } else {
            checkIcon.setImageResource(R.drawable.trend_goods_check_normal_icon);
        }
    }


    /**
     * POSTING runs the handler on the poster's thread, so the event must be posted from the main
     * thread for the text update to be allowed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SelectTrendGoodsCategoryItemEvent event) {
        // selectedItem in the event data identifies the category and item is the chosen value; for
        // example, a selectedItem key "color" matches a category with option key "color", and that
        // event's item name becomes the subtitle.
        if (((TrendGoodsCategoryListItemView.CategoryListItemData) event.data).selectedItem.key.equals(category.option.key)) {
            category.defaultItem = ((TrendGoodsCategoryListItemView.CategoryListItemData) event.data).item;
            subtitleText.setText(category.defaultItem.name);
        }
    }
}

/*
 * Builds the rows of a category tip once its view exists. Each choice in category.list becomes a
 * bound TrendGoodsCategoryListItemView added to the tip's ViewGroup, and a tap on a row calls that
 * row's select. The activity is held only weakly, so once it has been collected, onViewCreated
 * adds nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.activities.DiscoverTrendGoodsActivity;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryListItemView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryListItemView_;

import java.lang.ref.WeakReference;

/**
 * Fills the category tip of DiscoverTrendGoodsActivity with one row per choice of the category;
 * the category's current choice shows as selected. Tapping a row selects it (the row posts the
 * choice and closes the tip).
 */
public class CategoryDialogCallback implements GuideTipConfig.ViewListener {

    /**
     * A weak reference, so the activity can be collected while this callback still exists;
     * onViewCreated then returns before creating rows.
     */
    private final WeakReference<DiscoverTrendGoodsActivity> activityRef;
    private final TrendGoodsConfigV2.TrendGoodsCategory category;

    public CategoryDialogCallback(DiscoverTrendGoodsActivity activity, TrendGoodsConfigV2.TrendGoodsCategory category) {
        this.activityRef = new WeakReference<>(activity);
        this.category = category;
    }

    @Override
    public void onViewCreated(View view) {
        DiscoverTrendGoodsActivity activity = activityRef.get();
        // There are three early exits with no rows: the activity is gone, the tip's view cannot
        // hold children, or the category has no list. An empty list also adds nothing.
        if (activity == null || !(view instanceof ViewGroup) || category.list == null) {
            return;
        }
        for (TrendGoodsConfigV2.TrendGoodsBasicItem item : category.list) {
            TrendGoodsCategoryListItemView.CategoryListItemData data = new TrendGoodsCategoryListItemView.CategoryListItemData();
            data.item = item;
            data.selectedItem = category.option;
            // Every row gets the same selectedItem, but only a row whose key equals defaultItem's
            // key is marked selected, and both keys must be non-null.
            data.selected = category.defaultItem != null && item.key != null && item.key.equals(category.defaultItem.key);
            // Final so that the anonymous click listener below can capture this row.
            final TrendGoodsCategoryListItemView row = TrendGoodsCategoryListItemView_.create(activity);
            row.bind(data);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.select();
                }
            });
            ((ViewGroup) view).addView(row);
        }
    }
}

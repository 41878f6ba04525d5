package unnamed;

import android.view.View;

import com.quaronia.main.activities.DiscoverTrendGoodsActivity;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;
import com.quaronia.main.photoeditor.data.model.TemplatePackage;
import com.quaronia.main.photoeditor.views.adapter.TemplatePackageCategoryAdapter;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryItemView;

/**
 * Tap on a template category tab: reports the tab's position, as captured at bind time, to the
 * category listener. Nothing happens when no listener was set.
 */
public class CategoryClickListener implements View.OnClickListener {
    private final TemplatePackageCategoryAdapter.CategoryViewHolder holder;
    private final TemplatePackageCategoryAdapter.OnSelectCategoryListener listener;
    private final int index;
    private final TemplatePackage templatePackage;
    private final DiscoverTrendGoodsActivity trendGoodsActivity;
    private final TrendGoodsCategoryItemView categoryView;
    private final TrendGoodsConfigV2.TrendGoodsCategory trendGoodsCategory;

    public CategoryClickListener(TemplatePackageCategoryAdapter.CategoryViewHolder holder,
                                 TemplatePackageCategoryAdapter.OnSelectCategoryListener listener,
                                 int index, TemplatePackage templatePackage) {
        this.holder = holder;
        this.listener = listener;
        this.index = index;
        this.templatePackage = templatePackage;
        this.trendGoodsActivity = null;
        this.categoryView = null;
        this.trendGoodsCategory = null;
    }

    /**
     * Tap on a category item of DiscoverTrendGoodsActivity: toggles the item and opens the tip of
     * its choices under it (or closes the tip when the item turns off).
     */
    public CategoryClickListener(DiscoverTrendGoodsActivity activity, TrendGoodsCategoryItemView categoryView,
                                 TrendGoodsConfigV2.TrendGoodsCategory category) {
        this.holder = null;
        this.listener = null;
        this.index = -1;
        this.templatePackage = null;
        this.trendGoodsActivity = activity;
        this.categoryView = categoryView;
        this.trendGoodsCategory = category;
    }

    @Override
    public void onClick(View v) {
        if (trendGoodsActivity != null) {
            categoryView.toggleSelected();
            DiscoverTrendGoodsActivity.showCategoryDialog(trendGoodsActivity, categoryView, trendGoodsCategory);
            return;
        }
        if (listener != null) {
            listener.onCategorySelected(index);
        }
    }
}

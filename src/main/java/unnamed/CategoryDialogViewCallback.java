package unnamed;

import android.view.View;

import com.quaronia.main.activities.DiscoverTrendGoodsActivity;
import com.quaronia.main.views.trendgoodsview.TrendGoodsCategoryItemView;

import java.lang.ref.WeakReference;

/**
 * Ties the category tip of DiscoverTrendGoodsActivity to the category item it opened under: when
 * the tip goes away, the item is no longer shown as selected.
 */
public class CategoryDialogViewCallback implements GuideTipConfig.ViewListener {

    private final WeakReference<DiscoverTrendGoodsActivity> activityRef;
    private final TrendGoodsCategoryItemView targetView;

    public CategoryDialogViewCallback(DiscoverTrendGoodsActivity activity, TrendGoodsCategoryItemView targetView) {
        this.activityRef = new WeakReference<>(activity);
        this.targetView = targetView;
    }

    @Override
    public void onViewCreated(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (activityRef.get() != null && targetView.selected) {
                    targetView.toggleSelected();
                }
            }
        });
    }
}

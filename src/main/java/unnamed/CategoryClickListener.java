package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.data.model.TemplatePackage;
import com.quaronia.main.photoeditor.views.adapter.TemplatePackageCategoryAdapter;

/**
 * Tap on a template category tab: reports the tab's position, as captured at bind time, to the
 * category listener. Nothing happens when no listener was set.
 */
public class CategoryClickListener implements View.OnClickListener {
    private final TemplatePackageCategoryAdapter.CategoryViewHolder holder;
    private final TemplatePackageCategoryAdapter.OnSelectCategoryListener listener;
    private final int index;
    private final TemplatePackage templatePackage;

    public CategoryClickListener(TemplatePackageCategoryAdapter.CategoryViewHolder holder,
                                 TemplatePackageCategoryAdapter.OnSelectCategoryListener listener,
                                 int index, TemplatePackage templatePackage) {
        this.holder = holder;
        this.listener = listener;
        this.index = index;
        this.templatePackage = templatePackage;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCategorySelected(index);
        }
    }
}

/*
 * Shows one category choice in the shop filter as a text button on the filter background. A
 * CategoryItemData pairs the category with a mutable selected flag. bindData applies the flag and
 * the name, and each click flips the flag on the data and the view's selected state together, so a
 * recycled view shows the right choice.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopFilterConfigResult;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:Cards视图——商品筛选——分类item
 *
 */
@EViewGroup(R.layout.view_shop_filter_category)
public class ShopFilterCategoryItemView extends BaseItemView {
  @ViewById(R.id.txt_name)
  protected TextView nameView;

  public ShopFilterCategoryItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Set once in the constructor, before any bind. Here the standard View selected state drives
    // the look, unlike the brand item, which overrides setSelected.
    this.setBackground(context.getResources()
        .getDrawable(R.drawable.background_button_shop_filter));
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        CategoryItemData itemData = (CategoryItemData) data.getItem();
        // The flag on the data object holds the choice; the view state only mirrors it.
        itemData.selected = !itemData.selected;
        setSelected(itemData.selected);
      }
    });
  }

  @Override
  protected void bindData() {
    CategoryItemData itemData = (CategoryItemData) data.getItem();
    this.setSelected(itemData.selected);
    nameView.setText(itemData.category.categoryName);
  }

  public static class CategoryItemData {
    public final ShopFilterConfigResult.Category category;
    public boolean selected;

    public CategoryItemData(ShopFilterConfigResult.Category category, boolean selected) {
      this.category = category;
      this.selected = selected;
    }
  }
}

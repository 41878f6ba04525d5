/*
 * Shows a section heading in the shop filter list: bindData casts the bound item to TitleItemData
 * and puts its title into titleView.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:Cards视图——商品筛选——分类 title
 *
 */
@EViewGroup(R.layout.view_shop_filter_title)
public class ShopFilterCategoryTitleView extends BaseItemView {
  @ViewById(R.id.txt_title)
  protected TextView titleView;

  public ShopFilterCategoryTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void bindData() {
    // The cast throws if any other item type is bound to this view.
    TitleItemData itemData = (TitleItemData) data.getItem();

    titleView.setText(itemData.title);
  }

  /**
   * Immutable holder; the title string is shown as given.
   */
  public static class TitleItemData {
    public final String title;

    public TitleItemData(String title) {
      this.title = title;
    }
  }
}

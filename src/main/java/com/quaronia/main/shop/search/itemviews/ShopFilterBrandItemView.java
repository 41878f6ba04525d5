/*
 * Shows one brand choice in the shop filter: its name and an icon that switches between the
 * brand's selected and unselected images. A BrandItemData holds the brand and a mutable selected
 * flag. bindData copies that flag into the view, and each click flips the flag on the data object
 * and then calls setSelected, so the choice survives view recycling. setSelected is overridden to
 * update the icon wrapper's state and swap the image.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopFilterConfigResult;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:Cards视图——商品筛选——品牌选择item
 *
 */
@EViewGroup(R.layout.view_shop_filter_brand)
public class ShopFilterBrandItemView extends BaseItemView {
  @ViewById(R.id.img)
  protected RemoteDraweeView imageView;
  @ViewById(R.id.txt_name)
  protected TextView nameView;
  @ViewById(R.id.icon_wrapper)
  protected ViewGroup iconWrapper;

  public ShopFilterBrandItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        BrandItemData itemData = (BrandItemData) data.getItem();
        // The flag is written to the data before the view, so a rebind after recycling shows the
        // same choice.
        itemData.selected = !itemData.selected;
        setSelected(itemData.selected);
      }
    });
  }

  @Override
  protected void bindData() {
    BrandItemData itemData = (BrandItemData) data.getItem();

    // Sets the unselected icon first; setSelected below may replace it at once with the selected
    // one.
    imageView.setUri(Uri.parse(itemData.brand.unselectedIcon));
    nameView.setText(itemData.brand.brandName);

    setSelected(itemData.selected);
  }

  /**
   * Overrides View.setSelected without calling super, so only iconWrapper's state and the image
   * change, not this view's own state. It reads the bound item, so data must be set before it is
   * called.
   */
  @Override
  public void setSelected(boolean selected) {
    BrandItemData itemData = (BrandItemData) data.getItem();
    iconWrapper.setSelected(selected);
    if (selected) {
      imageView.setUri(Uri.parse(itemData.brand.selectedIcon));
    } else {
      imageView.setUri(Uri.parse(itemData.brand.unselectedIcon));
    }
  }

  /**
   * Per-item model: the brand is fixed, while selected is flipped by clicks and read on each bind.
   */
  public static class BrandItemData {
    public final ShopFilterConfigResult.Brand brand;
    public boolean selected;

    public BrandItemData(ShopFilterConfigResult.Brand brand, boolean selected) {
      this.brand = brand;
      this.selected = selected;
    }
  }
}

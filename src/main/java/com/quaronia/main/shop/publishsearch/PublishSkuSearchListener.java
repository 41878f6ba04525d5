/*
 * Callback base class with empty methods for brand and SKU selection, cancel and clear-search
 * events; a subclass overrides only the events it needs.
 */
package com.quaronia.main.shop.publishsearch;

import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;

public class PublishSkuSearchListener
{

    public void onBrandSelected(ShopBrand shopbrand)
    {
    }

    public void onCancel()
    {
    }

    public void onClearSearch()
    {
    }

    public void onSkuSelected(SkuDetail skudetail)
    {
    }
}

/*
 * Pages through a brand's shows by asking the provider for the page at nextKey; the provider's
 * listener is the base callback.
 */
package com.quaronia.main.data.models;

import com.quaronia.common.data.enumerable.Brand;

public class BrandShowListModel extends BaseShowListModel {
    private Brand brand;

    public BrandShowListModel(Brand brand) {
        this.brand = brand;
    }

    @Override
    public void loadMore(boolean refresh) {
        provider.getBrandShows(brand, nextKey);
    }
}

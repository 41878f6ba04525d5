/*
 * Serves sneaker_search links that have no trailing path segment, taking the key from the
 * search_key query parameter instead of the path. It reads the used flag, search type, category
 * ids and price bounds, then returns an SKU search activity intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.search.ShopSkuSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_search$")
public class RouteSkuSearchV1 extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        boolean defaultUsed = false;
        try {
            String used = uri.getQueryParameter("defaultUsed");
            // Only the exact value yes turns the flag on; TextUtils.equals returns false for an
            // absent parameter.
            defaultUsed = TextUtils.equals(used, "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each value has its own catch and starts empty. An absent parameter replaces that default
        // with null, and the builder receives the null.
        String searchKey = "";
        try {
            searchKey = uri.getQueryParameter("search_key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String search_type = "";
        try {
            search_type = uri.getQueryParameter("search_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String category_ids = "";
        try {
            category_ids = uri.getQueryParameter("category_ids");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String min_price = "";
        try {
            min_price = uri.getQueryParameter("min_price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String max_price = "";
        try {
            max_price = uri.getQueryParameter("max_price");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ShopSkuSearchActivity_.intent(listener.getContext())
                .withSelectOld(defaultUsed)
                .searchKey(searchKey)
                .searchType(search_type)
                .minPrice(min_price)
                .maxPrice(max_price)
                .withSearchCategory(category_ids)
                .get();
    }
}

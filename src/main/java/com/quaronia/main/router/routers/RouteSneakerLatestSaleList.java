/*
 * Turns a routed URI into an Intent for the latest-on-sale SKU list, passing on a title, a source
 * and a tab taken from the query. Each value starts from its default and is replaced only by a
 * non-empty parameter, so an empty or absent parameter keeps the default, and an exception while
 * reading the query is logged and keeps it too.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.skulist.LatestSaleSkuActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 最新上架sku.
 */
@Route("/sneaker_latest_sale$")
public class RouteSneakerLatestSaleList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String pageTitle = "最新上架";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                pageTitle = uri.getQueryParameter("title");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The source starts as the constant "lateSaleList" and is replaced by a non-empty "source".
        String source = "lateSaleList";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("source"))) {
                source = uri.getQueryParameter("source");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String selectedTab = "";
        try {
            // Both ?tab= and a URI with no tab leave selectedTab as "", because TextUtils.isEmpty
            // is true for null and for an empty string.
            if (!TextUtils.isEmpty(uri.getQueryParameter("tab"))) {
                selectedTab = uri.getQueryParameter("tab");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // tab is "" when absent.
        return LatestSaleSkuActivity_.builder(listener.getContext())
                                  .title(pageTitle)
                                  .source(source)
                                  .tab(selectedTab)
                                  .get();
    }
}

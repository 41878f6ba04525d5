/*
 * Builds an intent for QuoteListActivity_ from a numeric product_id and a title.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.detail.QuoteListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 出售列表页面
 */
@Route("/sneaker_strategyList")
public class RouteQuoteList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        long productId = 0;
        try {
            // product_id must parse as a long. An absent, empty or non-numeric value leaves 0; for
            // example, product_id=abc sends id 0.
            if (!TextUtils.isEmpty(uri.getQueryParameter("product_id"))) {
                productId = Long.parseLong(uri.getQueryParameter("product_id"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String title = "";
        try {
            // title falls back to an empty string when missing or empty, so the builder never
            // receives null for it.
            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                title = uri.getQueryParameter("title");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return QuoteListActivity_.intentBuilder(this.listener.getContext())
                .setId(productId)
                .title(title)
                .get();
    }
}

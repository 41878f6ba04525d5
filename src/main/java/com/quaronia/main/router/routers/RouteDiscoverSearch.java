/*
 * Opens the composite search screen prefilled with the key, hint and tab index from the query.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.newsearch.DiscoverSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/composite_search$")
public class RouteDiscoverSearch extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        String searchKey = raw.getQueryParameter("key");
        String hint = raw.getQueryParameter("hint");
        String indexStr = raw.getQueryParameter("index");
        // A missing or empty index defaults to 0; a non-numeric one throws NumberFormatException,
        // which nothing here catches.
        int index = TextUtils.isEmpty(indexStr) ? 0 : Integer.parseInt(indexStr);

        // The hint is made searchable only when the hint parameter is present and non-empty.
        return DiscoverSearchActivity_.intent(listener.getContext())
                .setDefaultKey(searchKey)
                .setDefaultHint(hint)
                .setHintSearchable(!TextUtils.isEmpty(hint))
                .setDefaultIndex(index)
                .get();
    }
}

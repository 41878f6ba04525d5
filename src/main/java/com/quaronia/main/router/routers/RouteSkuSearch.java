/*
 * Routes sneaker_search/<key> links to the SKU search activity. The search key comes from the path
 * and the filters from the query. getSearchKey re-reads this class's own Route pattern, so the key
 * is whatever the pattern's capture group matched.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.search.ShopSkuSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route("/sneaker_search/([\\s\\S]+)")
public class RouteSkuSearch extends BaseRouter {

    /**
     * The Route value is compiled and matched with find against the decoded path. Because [\s\S]+
     * also takes slashes, /sneaker_search/a/b yields a/b. If nothing matches, the method returns
     * null.
     */
    public String getSearchKey(Uri uri) {
        Route route = RouteSkuSearch.this.getClass().getAnnotation(Route.class);
        Pattern pattern = Pattern.compile(route.value());
        Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.find()) {
            try {
                return matcher.group(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Intent handle(Uri uri) {
        String searchKey = getSearchKey(uri);
        boolean defaultUsed = false;
        try {
            String used = uri.getQueryParameter("defaultUsed");
            // TextUtils.equals is null-safe, so an absent parameter gives false. Only yes sets the
            // flag passed to withSelectOld.
            defaultUsed = TextUtils.equals(used, "yes");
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
                .searchKey(searchKey)
                .withSelectOld(defaultUsed)
                .searchType(search_type)
                .minPrice(min_price)
                .maxPrice(max_price)
                .withSearchCategory(category_ids)
                .get();
    }
}

/*
 * Builds the Intent for a recommend SKU list whose search key is carried in the URI path rather
 * than in the query. handle reads title, series_id and source from the query, gets the key from
 * getSearchKey by matching the path against this class's own @Route pattern, and sends all four to
 * RecommendSkuListActivity_ with the SNEAKER_NORMAL_RECOMMEND fragment type and
 * setIsForSecond(false).
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 专家推荐列表（可点击）
 */
@Route("/sneaker_normal_recommend/([\\s\\S]+)")
public class RouteSneakerNormalRecommend extends BaseRouter {

    public String getSearchKey(final Uri uri) {
        String searchKey = null;
        final Route route = getClass().getAnnotation(Route.class);
        Pattern pattern = Pattern.compile(route.value());
        java.util.regex.Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.find()) {
            try {
                searchKey = matcher.group(1);
            } catch (Exception ex) {
                ex.printStackTrace();
                searchKey = null;
            }
        }
        return searchKey;
    }

    @Override
    public Intent handle(final Uri uri) {
        String pageTitle = "";
        try {
            // Unlike the routes that check TextUtils.isEmpty first, this assignment replaces the
            // "" default with null when the parameter is absent.
            pageTitle = uri.getQueryParameter("title");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String seriesId = "";
        try {
            seriesId = uri.getQueryParameter("series_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String source = "";
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 从路径中取出search key
        String searchKey = this.getSearchKey(uri);

        return RecommendSkuListActivity_.intentFor(listener.getContext())
                                        .title(pageTitle)
                                        .source(source)
                                        .seriesId(seriesId)
                                        .searchKey(searchKey)
                .setFragmentType(SkuSearchResultFragment.ResultType.SNEAKER_NORMAL_RECOMMEND)
                .setIsForSecond(false).get();
    }
}

/*
 * Builds the Intent for a recommend list tied to one sneaker, sending sneaker_id, title and source
 * with the SNEAKER_RECOMMEND_LIST fragment type and setIsForSecond(false). Each value keeps its
 * default when its parameter is absent or empty: sneakerId is 0, the title is "推荐列表" and the
 * source is "recommendList".
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 推荐列表（不可点击）.
 */
@Route("/sneaker_recommendList$")
public class RouteSneakerRecommendList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        long sneakerId = 0;
        try {
            // A non-numeric sneaker_id such as "x1" throws NumberFormatException, which is logged,
            // and sneakerId stays 0. The title and source reads below still run, because each one
            // has its own try.
            if (!TextUtils.isEmpty(uri.getQueryParameter("sneaker_id"))) {
                sneakerId = Long.parseLong(uri.getQueryParameter("sneaker_id"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String pageTitle = "推荐列表";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                pageTitle = uri.getQueryParameter("title");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The source starts as "recommendList" and is replaced by a non-empty "source".
        String source = "recommendList";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("source"))) {
                source = uri.getQueryParameter("source");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return RecommendSkuListActivity_.intentFor(listener.getContext())
                                        .title(pageTitle)
                                        .source(source)
                                        .sneakerId(sneakerId)
                .setFragmentType(SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST)
                .setIsForSecond(false).get();
    }
}

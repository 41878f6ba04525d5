/*
 * Opens the recommended sku list in second-hand mode, passing recommend_id, title and source as
 * named extras and also every query parameter together as one JSON string.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.skulist.RecommendSkuListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手推荐页
 */


@Route("/sneaker_used_recommend$")
public class RouteSneakerUsedRecommend extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // An absent parameter replaces the empty default with null; the defaults survive only if
        // the read throws.
        String recommendId = "";
        try {
            recommendId = uri.getQueryParameter("recommend_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String title = "";
        try {
            title = uri.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String source = "";
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each query parameter becomes a string entry; putOpt skips null values, and a repeated
        // key contributes only its first value, so ?recommend_id=7&title=Hot gives
        // {"recommend_id":"7","title":"Hot"}.
        JSONObject mappedParams = new JSONObject();
        Set<String> propSet = uri.getQueryParameterNames();
        if (propSet != null && !propSet.isEmpty()) {
            for (String prop : propSet) {
                try {
                    mappedParams.putOpt(prop, uri.getQueryParameter(prop));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return RecommendSkuListActivity_.intentFor(listener.getContext())
                .recommendId(recommendId).title(title).source(source).setIsForSecond(true).setParamsJson(mappedParams.toString())
                .get();
    }
}

/*
 * Builds the Intent for the recommend SKU list from a URI query. recommend_id, title and source
 * are passed as separate extras, and every query parameter, these three included, is also copied
 * into a JSON object that is handed over as a string through setParamsJson.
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
 * 专家推荐列表（进入即购买）.
 */
@Route("/sneaker_recommend$")
public class RouteSneakerRecommend extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String recommendId = "";
        try {
            //从parameter里面获取recommendId
            recommendId = uri.getQueryParameter("recommend_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String pageTitle = "";
        try {
            pageTitle = uri.getQueryParameter("title");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String source = "";
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        JSONObject preRecClkParam = new JSONObject();
        Set<String> params = uri.getQueryParameterNames();
        // Example: ?recommend_id=3&title=Hot gives {"recommend_id":"3","title":"Hot"}. For a
        // repeated key, getQueryParameter returns the first value, and putOpt skips a null value.
        // A JSONException on one key is logged and the loop moves on to the rest.
        if (params != null && !params.isEmpty()) {
            for (String key : params) {
                try {
                    preRecClkParam.putOpt(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return RecommendSkuListActivity_.intentFor(listener.getContext())
                .recommendId(recommendId)
                .title(pageTitle)
                .source(source)
                .setIsForSecond(false)
                .setParamsJson(preRecClkParam.toString()).get();
    }
}

/*
 * Maps a URI matching the sneaker_single_rank route to an intent for SkuSingleRankActivity_,
 * copying every query parameter into a JSON object whose string form is passed through
 * withJsonParams.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.skurank.SkuSingleRankActivity_;
import com.quaronia.router.core.Route;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.router.api.BaseRouter;

/**
 * 鞋单个排行页
 *
 */
@Route(value = "/sneaker_single_rank$")
public class RouteSkuSingleRank extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        JSONObject jsonObject = new JSONObject();
        Set<String> keySet = uri.getQueryParameterNames();
        if (keySet != null && !keySet.isEmpty()) {
            for (String key : keySet) {
                try {
                    // putOpt skips null values, and getQueryParameter gives only the first value
                    // of a repeated key, so "?a=1&a=2" becomes {"a":"1"}.
                    jsonObject.putOpt(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return SkuSingleRankActivity_.intent(this.listener.getContext()).withJsonParams(jsonObject.toString()).get();
    }
}

/*
 * Turns a sneaker_detail link into an intent for the SKU detail activity. It parses sneaker_id as
 * a long, reads size_id and a yes/no show_deal_dialog flag, and copies every query parameter into
 * a JSON object. Goods id and size id go in both as top-level extras and inside a bundle extra,
 * along with the flag and the JSON text. An outer exception yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaronia.main.shop.detail.ShopSkuDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Route("/sneaker_detail$")
public class RouteSkuDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
            long goodsId = 0L;
            try {
                // A missing or non-numeric sneaker_id makes parseLong throw, leaving the goods id
                // at 0.
                goodsId = Long.parseLong(uri.getQueryParameter("sneaker_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sizeId = "";
            try {
                sizeId = uri.getQueryParameter("size_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean showDealDialog = false;
            try {
                // Only the exact lowercase text yes enables the dialog; any other value, or no
                // value, leaves it false.
                showDealDialog = "yes".equals(uri.getQueryParameter("show_deal_dialog"));
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject jsonObject = new JSONObject();
            try {
                Set<String> parameterNames = uri.getQueryParameterNames();

                if (parameterNames != null && !parameterNames.isEmpty()) {
                    for (String s : parameterNames) {
                        try {
                            // putOpt skips null values, so every present parameter is stored as a
                            // string. For example, ?a=1&b=x gives {"a":"1","b":"x"}.
                            jsonObject.putOpt(s, uri.getQueryParameter(s));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String requestInfo = "";
            try {
                requestInfo = uri.getQueryParameter("request_info");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // request_info goes through the builder; the other values are added as plain extras
            // afterwards.
            intent = ShopSkuDetailActivity_.intentBuilder(listener.getContext()).requestInfo(requestInfo).get();
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("sizeId", sizeId);

            Bundle bundle = new Bundle();
            bundle.putLong("goodsId", goodsId);
            bundle.putString("sizeId", sizeId);
            bundle.putBoolean("showDealDialog", showDealDialog);
            bundle.putString("dealParams", jsonObject.toString());
            intent.putExtra("bundle", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}

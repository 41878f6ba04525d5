/*
 * Shows SkuDealActionDialog instead of returning an Intent. Every query parameter is copied into a
 * JSON object, whose string form is passed with want_id and have_id when the listener's context is
 * an Activity. handle returns null in all cases.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.views.SkuDealActionDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Route(value = "/deal_dialog$")
public class RouteDealDialog extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String want_id = "";
        String have_id = "";

        JSONObject array = new JSONObject();

        // A repeated name appears once in this set, and getQueryParameter gives its first value,
        // so only that value is stored.
        Set<String> queryNames = uri.getQueryParameterNames();
        if(queryNames != null && ! queryNames.isEmpty()) {
            for(String qName : queryNames) {
                try {
                    // With org.json putOpt, a null value adds no entry.
                    array.putOpt(qName, uri.getQueryParameter(qName));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            want_id = uri.getQueryParameter("want_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            have_id = uri.getQueryParameter("have_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = this.listener.getContext();
        // With a non-Activity context nothing is shown, and the null result is the same either
        // way.
        if (context instanceof Activity) {
            SkuDealActionDialog.show((Activity) context, array.toString(), want_id, have_id);
        }

        return null;
    }
}

/*
 * Opens ServiceAndHelpActivity_ with show_title as its title and all query parameters serialised
 * as one JSON string; if any step throws, the error is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.servicehelp.ServiceAndHelpActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Route("/sneaker_serviceHelp$")
public class RouteServiceHelp extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            String showTitle = uri.getQueryParameter("show_title");
            JSONObject jsonObject = new JSONObject();
            Set<String> queryKeys = uri.getQueryParameterNames();
            if (queryKeys != null && !queryKeys.isEmpty()) {
                for (String key : queryKeys) {
                    try {
                        // putOpt skips null values and a repeated key keeps only its first value;
                        // show_title also ends up in this params JSON.
                        jsonObject.putOpt(key, uri.getQueryParameter(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A missing show_title passes null as the title.
            return ServiceAndHelpActivity_.intentBuilder(listener.getContext())
                    .setTitle(showTitle)
                    .params(jsonObject.toString())
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Opens the sku settings screen, passing the optional position query parameter on as its default
 * position.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.SkuSettingActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 设置
 */


@Route("/sneaker_setting$")
public class RouteSneakerSetting extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The empty default remains only if reading throws; an absent position is passed on as
        // null.
        String position = "";
        try {
            position = uri.getQueryParameter("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkuSettingActivity_.intent(listener.getContext())
                .defaultPosition(position).get();
    }
}

/*
 * Resolves the /address_manage route to an explicit Intent for AddressManagerActivity_, built from
 * the listener's context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.address.AddressManagerActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 地址管理
 *
 *           nice://address_manage
 */
@Route(value = "/address_manage$")
public class RouteAddressManage extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        try {
            // On any exception the stack trace is printed and null is returned, meaning no Intent
            // for this URI.
            return new Intent(listener.getContext(), AddressManagerActivity_.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

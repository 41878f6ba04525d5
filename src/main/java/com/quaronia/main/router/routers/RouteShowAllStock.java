/*
 * Opens MyStockListActivity_ with the link's type parameter, as read by getQueryParameterValue; if
 * building the intent throws, the error is printed and null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.buy.MyStockListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 全部现货客户端路由。
 */
@Route("/high_bid_my_stock$")
public class RouteShowAllStock extends BaseRouter {

	@Override
	public Intent handle(Uri uri) {
		try {
			String type = getQueryParameterValue(uri, "type");
			
			return MyStockListActivity_.intentBuilder(listener.getContext())
					.type(type)
					.get();
		} catch (Exception e) {
            e.printStackTrace();
        }

		return null;
	}

}

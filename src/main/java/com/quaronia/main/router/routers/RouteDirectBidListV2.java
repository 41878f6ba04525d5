/*
 * Handles its links exactly like RouteDirectBidList, inheriting its handle unchanged.
 */
package com.quaronia.main.router.routers;

import com.quaronia.router.core.Route;

@Route(value = "/direct_bid_list_v2$")
public class RouteDirectBidListV2  extends RouteDirectBidList {
}

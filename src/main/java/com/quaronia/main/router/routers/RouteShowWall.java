/*
 * Route for show_wall links. It fills the banner-type page intent from the api, title, params,
 * optionMenu and pageid query values and starts it.
 */
package com.quaronia.main.router.routers;

import com.quaronia.main.activities.BannerTypeActivity_;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

@Route(path = "/show_wall$")
public class RouteShowWall extends BaseRoute {
    @Override
    final public void navigate() {
        String api = this.uri.getQueryParameter("api");
        String title = this.uri.getQueryParameter("title");
        String params = this.uri.getQueryParameter("params");
        String optionMenu = this.uri.getQueryParameter("optionMenu");
        String pageId = this.uri.getQueryParameter("pageid");
        // Page type 3 selects this variant. Missing query values arrive as null, and any exception
        // from building or starting the intent propagates.
        this.router.startActivity(BannerTypeActivity_.intent(this.router.getContext())
                .withPagePath(api)
                .withPageTitle(title)
                .withPageType(3)
                .withPageParams(params)
                .withOptionMenu(optionMenu)
                .withPageId(pageId)
                .get());
    }
}

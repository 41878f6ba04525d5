/*
 * Route for stickerlist links. It opens the fragment container screen and ignores the link's query
 * string. Failures are printed, not thrown.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;

import com.quaronia.main.activities.FragmentContainerActivity;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

@Route(path = "/stickerlist$")
public class RouteStickerList extends BaseRoute {
    @Override
    final public void navigate() {
        try {
            Intent sticker_list = new Intent(this.router.getContext(),
                    FragmentContainerActivity.class);
            // pageType is always 0 for this route, whatever the link carries.
            sticker_list.putExtra("pageType", 0);
            this.router.startActivity(sticker_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

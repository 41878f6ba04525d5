/*
 * Returns to the main screen on the fashion art tab instead of opening a separate screen.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/fashion_art_list$")
public class RouteFashionArt extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity_ forward and clears the
        // activities above it, and the tab index comes from MainFragment.
        return MainActivity_.newBuilder(listener.getContext())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .tabIndex(MainFragment.getFashionArtTabIndex())
                .get();
    }
}

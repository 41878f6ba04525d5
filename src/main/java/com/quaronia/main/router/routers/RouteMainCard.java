/*
 * Opens MainActivity on the card tab for /main_tab_card after posting a sticky KeyEvent2 that
 * holds the type query value, with "buy" as its default.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.helpers.events.KeyEvent2;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;

@Route("/main_tab_card$")
public class RouteMainCard extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String type = getQueryParameterValue(uri, "type", "buy");
        // The event is posted as sticky before the intent is returned, so a subscriber that
        // registers later, once the tab shows, still receives the type.
        EventBus.getDefault().postSticky(new KeyEvent2(type));
        return MainActivity_.newBuilder(listener.getContext())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .tabIndex(MainFragment.getCardTabIndex())
                .get();
    }
}

/*
 * Brings MainActivity_ forward on the community tab for /discover, after storing the value
 * discover under KEY_HOME_DEFAULT_INDEX through LocalDataPrvdr.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.storage.LocalDataPrvdr;

@Route("/discover$")
public class RouterDiscover extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            LocalDataPrvdr.set("KEY_HOME_DEFAULT_INDEX", "discover");
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and
            // drops the activities above it, instead of stacking a new instance.
            return MainActivity_.newBuilder(
                    listener.getContext()).flags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).tabIndex(
                    MainFragment.getCommunityTabIndex()).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Brings MainActivity_ forward on the community tab for /discover_subcontent, after storing the
 * value hot under KEY_HOME_DEFAULT_INDEX through LocalDataPrvdr.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.storage.LocalDataPrvdr;

@Route("/discover_subcontent$")
public class RouterHomeHotPage extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            // This uses the same key, flags and tab as the /discover route; only the stored value
            // hot sets the two routes apart.
            LocalDataPrvdr.set("KEY_HOME_DEFAULT_INDEX", "hot");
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

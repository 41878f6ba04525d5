/*
 * Returns a plain intent for PrivacyCollectionListActivity whatever the URI holds. A failure while
 * creating the intent is printed and turned into a null result.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.privacy.activity.PrivacyCollectionListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 隐私数据采集列表
 */
@Route("/privacy_collection_list$")
public class RoutePrivacyCollection extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(listener.getContext(), PrivacyCollectionListActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Opens the media picker on its live tab for /video_living_record, passing cover_url and content
 * as the live cover and text and setting web_view as the source.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity_;
import com.quaronia.main.photoeditor.data.model.MediaSourceType;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/video_living_record")
public class RouterProbationLive extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String coverUrl = uri.getQueryParameter("cover_url");
        String content = uri.getQueryParameter("content");
        Context context = listener.getContext();
        Intent intent = NicePhotoSelectActivity_.createIntentBuilder(context).setTabType(MediaSourceType.LIVE).setLiveCoverUrl(coverUrl).setLiveContent(content).
                source("web_view").get();
        // The Intent is built before the WebViewActivityV2 host is finished, so the Context is
        // used while that activity is still alive; a Context of any other type stays open.
        if (context instanceof WebViewActivityV2) {
            ((WebViewActivityV2) context).finish();
        }
        return intent;
    }

}

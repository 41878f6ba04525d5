/*
 * Opens the sticker detail page for the id captured from /sticker/<digits>, building the Intent by
 * hand.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.StickerDetailActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 表情详情页
 */

@Route("/sticker/(\\d+)")
public class RouteSticker extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Sticker sticker = new Sticker();
        sticker.id = getMatchResult(uri);
        // Any exception while building the Intent is printed and null is returned instead.
        try {
            return createIntent(listener.getContext(), sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The id travels only as the "id" extra, and the target class is set explicitly on the Intent.
     */
    private static Intent createIntent(Context context, Sticker sticker) {
        Intent intent = new Intent();
        intent.putExtra("id", sticker.id);
        intent.setClass(context, StickerDetailActivity.class);
        return intent;
    }
}

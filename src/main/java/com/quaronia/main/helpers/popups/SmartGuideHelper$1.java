/*
 * Bitmap download callback that shows a guide once the image arrives. It passes the bitmap, along
 * with the context, anchor view and URL string it captured when it was built, to
 * SmartGuidePresenter.showGuide. A failed request only prints its stack trace.
 */
package com.quaronia.main.helpers.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;

import unnamed.SmartGuidePresenter;

final class SmartGuideHelper$1 extends AsyncHttpTaskBitmapListener {
    final /* synthetic */ Context val$context;
    final /* synthetic */ View val$anchor;
    final /* synthetic */ String val$handleUrl;
    
    SmartGuideHelper$1(final Context context, final View view, final String handleUrl) {
        this.val$context = context;
        this.val$anchor = view;
        this.val$handleUrl = handleUrl;
    }
    
    @Override
    public final void onComplete(final String s, final Bitmap bitmap) {
        // A completed request with no decoded image is dropped silently: no guide is shown and
        // onError is not called.
        if (bitmap != null) {
            SmartGuidePresenter.showGuide(this.val$context, this.val$anchor, bitmap, this.val$handleUrl);
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        t.printStackTrace();
    }
}

package com.quaronia.common.views.photoview.extendsbounds;

import android.view.View;

/**
 * The zoom attacher of PhotoViewExtendsBounds: the same gestures as the photoview one, with the
 * image kept covering the bounds its IGetImageBounds gives (e.g. a crop square).
 */
public class PhotoViewAttacher extends com.quaronia.common.views.photoview.PhotoViewAttacher {
    public PhotoViewAttacher(View view, Host host) {
        super(view, host);
    }
}

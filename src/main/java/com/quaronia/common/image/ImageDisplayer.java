/*
 * Contract for views that show an image from a Uri, with a WebP switch and a listener that is told
 * when loading starts, succeeds with image info, or fails.
 */
package com.quaronia.common.image;

import android.net.Uri;

import com.facebook.imagepipeline.image.ImageInfo;

public interface ImageDisplayer {
    public abstract interface OnImageChangeListener {
        public abstract void onImageLoadError();

        public abstract void onImageLoaded(ImageInfo info);

        public abstract void onImageLoading(int loadType);
    }

    abstract public Uri getUri();

    abstract public void setUri(Uri uri);

    abstract public void setWebPEnabled(boolean enabled);

    abstract public boolean getWebPEnabled();

    abstract public void setOnImageChangeListener(
            OnImageChangeListener listener);
}

/*
 * Abstract contract for loading a Bitmap from a Uri, left to subclasses.
 */
package com.quaronia.nicevideo.gpuimage;

import android.graphics.Bitmap;
import android.net.Uri;

public abstract class AbstractTexturePostProcessEngine {
    public abstract Bitmap loadBitmap(Uri uri);
}

package com.quaronia.main.app;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Set-up that only the main process needs.
 */
public class NiceApplicationForMainProcess {

    /**
     * Starts the universal image loader with its default configuration; a loader that is already
     * started is left as it is.
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }
}

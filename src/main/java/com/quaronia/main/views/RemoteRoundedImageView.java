/*
 * Rounded image view that loads remote pictures through the shared Universal Image Loader
 * instance. Every instance uses one set of display options, and the URI can first be rewritten to
 * a WebP form.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.makeramen.RoundedImageView;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaronia.common.image.ImageDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaronia.common.utils.WebPConfigDelegate;

public class RemoteRoundedImageView extends RoundedImageView {
    private static DisplayImageOptions DEFAULT_OPTIONS;

    static {
        // One placeholder drawable is used while loading, for an empty URI and after a failure.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.remote_rounded_image_view_builder)
                .showImageForEmptyUri(R.drawable.remote_rounded_image_view_builder)
                .showImageOnFail(R.drawable.remote_rounded_image_view_builder);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888, so decoded bitmaps
        // lose transparency.
        DEFAULT_OPTIONS = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    private boolean webPEnabled = false;

    public RemoteRoundedImageView(Context context) {
        this(context, null);
    }

    public RemoteRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否启用webP格式
     */
    public void setWebPEnabled(boolean enable) {
        // This flag is only read inside setUri, so it must be set before the URI for the change to
        // apply.
        webPEnabled = enable;
    }

    public void setUri(Uri uri) {
        Uri realUri = uri;
        if (webPEnabled) {
            realUri = WebPConfigDelegate.getWebpUri(uri);
        }
        final String url = realUri.toString();
        // An empty URL starts no load, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(this), DEFAULT_OPTIONS,
                    null, null);
        }
    }

    public void setOnImageChangeListener(ImageDisplayer.OnImageChangeListener listener) {
        new WeakReference<ImageDisplayer.OnImageChangeListener>(listener);
    }
}

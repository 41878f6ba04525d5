/*
 * ImageView that loads an image from a URL string through the Fresco pipeline and shows the
 * decoded bitmap with setImageBitmap. setImageUri clears the current image and rewrites the URI.
 * It then starts a decoded-image fetch held in pendingDataSource and installs a controller on the
 * DraweeHolder whose listener reads that fetch's result when the final image is reported. The
 * listener keeps the result in imageReference until reset closes it, and forwards each callback to
 * the optional outside listener. The holder follows the view's window attach and detach.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.main.R;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.ErrorReporter;
import com.quaronia.common.utils.WebPConfigDelegate;
import unnamed.ErrorLogger;
import unnamed.TagLogger;

public class FrescoImageView extends ImageView {

    private static final String TAG = FrescoImageView.class.getSimpleName();
    private TagLogger logger = new TagLogger(TAG);
    /**
     * DraweeHolder built in init; setImageUri puts each new controller on it, and window attach
     * and detach are forwarded to it.
     */
    private DraweeHolder<GenericDraweeHierarchy> controller;
    /**
     * Reference to the decoded image whose bitmap is on display. The listener takes it from the
     * data source's result, and reset closes it; every new setImageUri call runs reset first.
     */
    private CloseableReference<CloseableImage> imageReference = null;
    /**
     * Optional outside listener. The internal listener reads this field at callback time, so
     * setting or clearing it after setImageUri still affects callbacks not yet delivered.
     */
    private BaseControllerListener<ImageInfo> controllerListener;
    /**
     * Fetch for the most recent URI; closed when another URI is requested, and by the listener
     * after the final image or a failure.
     */
    private DataSource<CloseableReference<CloseableImage>> pendingDataSource = null;

    public FrescoImageView(Context context) {
        super(context);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setControllerListener(BaseControllerListener<ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Builds a new hierarchy and holder on every call. It runs from each constructor, and the
     * same holder is then kept across detach and attach.
     */
    private void init() {
        // The hierarchy fades new images in over 300 ms.
        GenericDraweeHierarchy hierarchy =
                new GenericDraweeHierarchyBuilder(getResources())
                        .setFadeDuration(300)
                        .build();
        controller = DraweeHolder.create(hierarchy, getContext());
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        // The holder built in the constructor is reattached, keeping its controller.
        controller.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        controller.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases any image reference still held when the view is garbage-collected.
        reset();
        super.finalize();
    }

    public void reset() {
        // The transparent drawable replaces the old bitmap first, so the view stops drawing it
        // before its reference is released.
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        try {
            // closeSafely does nothing for a null reference. If closing throws, the error is
            // reported and the field keeps the old reference.
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    public void setImageUri(String file_url) {
        // A null or empty string does nothing, leaving the current image on display.
        if (!TextUtils.isEmpty(file_url)) {
            logger.log("raw_url:" + file_url);

            // Clears the old image and its reference before the new load starts.
            reset();
            Uri uri;
            // "file:" URIs are parsed as given. Every other URI goes through WebPConfigDelegate.getWebpUri.
            if (file_url.startsWith("file:")) {
                uri = Uri.parse(file_url);
            } else {
                uri = WebPConfigDelegate.getWebpUri(Uri.parse(file_url));
            }
            String url = uri.toString();
            if (url.startsWith("android.resource://")) {
                if (uri.getPath().startsWith("/drawable")) {
                    int resId = url.lastIndexOf("drawable/");
                    String fileName = url.substring(resId + "drawable/".length());
                    int newResId = getContext().getResources().getIdentifier(fileName,
                            "drawable", getContext().getPackageName());
                    Uri newUri = Uri.parse("res://" + uri.getHost() + "/" + newResId);
                    uri = newUri;
                } else {
                    int index = url.indexOf("://");
                    Uri newUri = Uri.parse("res://" + url.substring(index + "://".length(),
                            url.length()));
                    uri = newUri;
                }
            }
            logger.log("uri:" + uri.toString());

            try {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
                // Closing the previous fetch cancels it and releases its result, so only the
                // latest request can supply the bitmap.
                if (pendingDataSource != null) {
                    pendingDataSource.close();
                }
                final DataSource<CloseableReference<CloseableImage>> dataSource =
                        Fresco.getImagePipeline().fetchDecodedImage(request, null);
                pendingDataSource = dataSource;
                BaseControllerListener<ImageInfo> listener =
                        new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {
                                if (controllerListener != null) {
                                    controllerListener.onSubmit(id, callerContext);
                                }
                            }

                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo,
                                                        @Nullable final Animatable animatable) {
                                setFinalImage(id, imageInfo, animatable);
                            }

                            public void setFinalImage(String id, @Nullable ImageInfo imageInfo,
                                                         @Nullable final Animatable animatable) {
                                logger.log("onFinalImageSet");
                                try {
                                    // getResult hands over a new reference that this view owns and
                                    // reset later closes. It is null if the fetch has not produced
                                    // an image or has been closed.
                                    imageReference =
                                            dataSource.getResult();
                                    if (imageReference != null) {
                                        CloseableImage image = imageReference.get();
                                        // Only static bitmaps are shown; other image types, closed
                                        // images and recycled bitmaps are only logged.
                                        if (image != null && image instanceof CloseableStaticBitmap &&
                                                !image.isClosed()) {
                                            Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                setImageBitmap(bitmap);
                                            } else {
                                                logger.log("bitmap == null");
                                            }
                                        } else {
                                            logger.log("image != null && image instanceof " +
                                                    "CloseableStaticBitmap");
                                        }
                                    } else {
                                        logger.log("imageReference == null");
                                    }

                                } catch (Throwable t) {
                                    ErrorLogger.log(t);
                                } finally {
                                    try {
                                        // The data source is closed whether or not the bitmap was
                                        // set; imageReference holds its own reference, so the
                                        // bitmap stays valid.
                                        dataSource.close();
                                    } catch (Exception e) {
                                        logger.logError(e);
                                    }
                                }
                                // The outside listener is told after the bitmap step, even when
                                // that step failed or found no bitmap.
                                if (controllerListener != null) {
                                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                }

                            }

                            @Override
                            public void onIntermediateImageSet(String id,
                                                               @Nullable final ImageInfo imageInfo) {
                                setIntermediateImage(id, imageInfo);
                            }

                            public void setIntermediateImage(String id,
                                                             @Nullable ImageInfo imageInfo) {
                                if (controllerListener != null) {
                                    controllerListener.onIntermediateImageSet(id, imageInfo);
                                }
                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {
                                if (controllerListener != null) {
                                    controllerListener.onIntermediateImageFailed(id, throwable);
                                }
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                // Closes the fetch so its resources are released before the
                                // failure is forwarded.
                                dataSource.close();
                                if (controllerListener != null) {
                                    controllerListener.onFailure(id, throwable);
                                }
                            }
                        };

                AbstractDraweeController draweeController =
                        Fresco.newDraweeControllerBuilder().setOldController(controller.getController())
                                .setImageRequest(request)
                                .setControllerListener(listener)
                                .setAutoPlayAnimations(true)
                                .build();
                // The holder attaches the new controller while it is attached to a window, which
                // submits its request; that controller's callbacks drive the listener above.
                controller.setController(draweeController);
            } catch (Exception e) {
                // Any failure while building the request or controller is logged, and the view
                // stays cleared by the earlier reset.
                logger.logError(e);
            }
        }
    }
}

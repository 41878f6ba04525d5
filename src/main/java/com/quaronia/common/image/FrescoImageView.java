/*
 * Shows one image in a plain ImageView by running two Fresco loads of the same request. A pipeline
 * fetch decodes the bitmap, which is handed to the view with setImageBitmap. A DraweeHolder
 * controller sends callbacks that trigger that step and are forwarded to an optional caller
 * listener. The holder has to follow window attach and detach, so onAttachedToWindow and
 * onDetachedFromWindow pass those events on. setImageUri first calls recycle, which clears the
 * view and closes the previous reference, so each bitmap is held open only until the next load,
 * recycle or finalization.
 */
package com.quaronia.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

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
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.R;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.utils.Log;

public class FrescoImageView extends AppCompatImageView {

    private static final String TAG = "FrescoImageView";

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

    /**
     * Closes the held image reference if the view is collected without an explicit recycle.
     */
    @Override
    protected void finalize() throws Throwable {
        recycle();
        super.finalize();
    }

    /**
     * Holder with a 300 ms fade hierarchy; its controller is replaced on every setImageUri, which
     * passes the current one to setOldController.
     */
    private DraweeHolder<GenericDraweeHierarchy> controller;
    /**
     * Result of the last completed fetch; it is kept open so the bitmap passed to setImageBitmap
     * stays usable until recycle closes it.
     */
    private CloseableReference<CloseableImage> imageReference = null;
    /**
     * Fetch started by the latest setImageUri; an earlier one is closed when a new one starts.
     */
    private DataSource<CloseableReference<CloseableImage>> pendingDataSource = null;

    private void init() {
        controller = DraweeHolder.create(
                new GenericDraweeHierarchyBuilder(getResources())
                        .setFadeDuration(300)
                        .build(),
                getContext());
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.e(TAG, "onAttachedToWindow");
        if (controller == null) {
            init();
        }
        // The holder must be attached for its controller to submit the request; until then no
        // listener callback arrives.
        controller.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.e(TAG, "onDetachedFromWindow");
        // Detaching the holder detaches its controller until the next onAttachedToWindow.
        controller.onDetach();
        super.onDetachedFromWindow();
    }

    /**
     * Puts the transparent drawable in place before closing the reference, so the view stops
     * showing the bitmap before its memory is released; errors are only printed.
     */
    public void recycle() {
        try {
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent));
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input is ignored and leaves the current image. Plain file: URLs are parsed as
     * given, and every other URL goes through WebPConfigDelegate first.
     */
    public void setImageUri(final String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        Log.i(TAG, "raw_url:" + fileUrl);
        recycle();
        Uri uri = null;
        if (fileUrl.startsWith("file:")) {
            uri = Uri.parse(fileUrl);
        } else {
            uri = WebPConfigDelegate.getWebpUri(Uri.parse(fileUrl));
        }
        String resourceUrl = uri.toString();
        if (resourceUrl.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")) {
            String path = uri.getPath();
            if (path.startsWith("/drawable")) {
                String iconName = resourceUrl.substring(resourceUrl.lastIndexOf(
                        "drawable/") + "drawable/".length());
                int id = getContext().getResources().getIdentifier(iconName,
                        "drawable", getContext().getPackageName());
                uri = Uri.parse("res://" + uri.getHost() + "/" + id);
            } else {
                String resource = resourceUrl.substring(
                        resourceUrl.indexOf("://") + "://".length(),
                        resourceUrl.length());
                uri = Uri.parse("res://" + resource);
            }
        }
        Log.i(TAG, "uri:" + uri.toString());
        try {
            ImageRequest request = ImageRequestBuilder.
                    newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // This fetch runs alongside the controller's own load of the same request;
            // onFinalImageSet reads its result.
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(request, null);
            if (pendingDataSource != null) {
                pendingDataSource.close();
            }
            pendingDataSource = dataSource;
            // setOldController lets the builder reuse the holder's current controller instead of
            // creating a fresh one.
            final AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                    .setOldController(controller.getController())
                    .setImageRequest(request)
                    .setControllerListener(
                            new BaseControllerListener<ImageInfo>() {

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                    Log.e(TAG, "onFailure");
                                    // Closes the fetch for this request, since no result will be
                                    // read from it.
                                    dataSource.close();
                                    if (controllerListener != null) {
                                        controllerListener.onFailure(id, throwable);
                                    }
                                }

                                @Override
                                public void onSubmit(String id, Object callerContext) {
                                    Log.e(TAG, "onSubmit");
                                    if (controllerListener != null) {
                                        controllerListener.onSubmit(id, callerContext);
                                    }
                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {
                                    Log.i(TAG, "onIntermediateImageFailed");
                                    if (controllerListener != null) {
                                        controllerListener.onIntermediateImageFailed(id, throwable);
                                    }
                                }

                                @Override
                                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                              @Nullable Animatable animatable) {
                                    Log.e(TAG, "onFinalImageSet");
                                    try {
                                        // The fetch may not have finished when the controller's
                                        // load reports success; in that case getResult is null and
                                        // only the log runs.
                                        imageReference = dataSource.getResult();
                                        if (imageReference != null) {
                                            CloseableImage image = imageReference.get();
                                            // Only a live static bitmap is shown; animated or
                                            // closed images are logged and leave the transparent
                                            // drawable in place.
                                            if (image == null
                                                    || !(image instanceof CloseableStaticBitmap)
                                                    || image.isClosed()) {
                                                Log.i(TAG,
                                                        "image != null && image instanceof CloseableStaticBitmap");
                                            } else {
                                                Bitmap bitmap = ((CloseableStaticBitmap) image)
                                                        .getUnderlyingBitmap();
                                                if (bitmap == null || bitmap.isRecycled()) {
                                                    Log.i(TAG, "bitmap == null");

                                                } else {
                                                    setImageBitmap(bitmap);
                                                }
                                            }
                                        } else {
                                            Log.i(TAG, "imageReference == null");
                                        }

                                    } catch (Throwable r) {
                                        r.printStackTrace();
                                    } finally {
                                        try {
                                            // The data source is closed whether or not a bitmap
                                            // was taken, while imageReference stays open until
                                            // recycle.
                                            dataSource.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The caller's listener is told about success after the bitmap
                                    // step, even when no bitmap was set.
                                    if (controllerListener != null) {
                                        controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                    }
                                }

                                @Override
                                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                    Log.e(TAG, "onIntermediateImageSet");
                                    if (controllerListener != null) {
                                        controllerListener.onIntermediateImageSet(id, imageInfo);
                                    }
                                }
                            })
                    .setTapToRetryEnabled(true)
                    .build();
            // Installing the controller in the holder starts the load once the holder is attached.
            controller.setController(controller1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional caller listener, read each time a callback fires, so it can be set before or after
     * setImageUri; when it is null, callbacks are only logged.
     */
    private BaseControllerListener<ImageInfo> controllerListener;

    public void setControllerListener(
            BaseControllerListener<ImageInfo> listener) {
        this.controllerListener = listener;
    }
}

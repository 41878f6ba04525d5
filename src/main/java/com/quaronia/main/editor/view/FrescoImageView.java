package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.main.R;

import unnamed.aag;
import unnamed.aba;
import unnamed.abk;
import unnamed.abs;
import unnamed.abu;
import unnamed.acs;
import unnamed.act;
import unnamed.ade;
import unnamed.ahk;
import unnamed.ahl;
import unnamed.ahn;
import unnamed.aku;
import unnamed.ExceptionReporter;
import unnamed.UriConverter;
import unnamed.ErrorLogger;
import unnamed.TagLogger;

/**
 * ImageView that fetches an image through Fresco and copies the decoded bitmap in with
 * setImageBitmap. A drawee controller is attached alongside for the listener callbacks.
 */
public class FrescoImageView extends ImageView {

    private static final String TAG = FrescoImageView.class.getSimpleName();
    private TagLogger logger = new TagLogger(TAG);
    private ade<acs> controller;
    /**
     * Reference to the decoded image whose bitmap is on screen. reset() releases it before each
     * new load.
     */
    private aag<ahk> imageReference = null;
    private abu<ahn> controllerListener;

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

    public void setControllerListener(abu<ahn> controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Builds a new hierarchy and holder on every call. It runs from each constructor and again on
     * every attach, so the holder in use before a detach is replaced.
     */
    private void init() {
        acs hierarchy =
                new act(getResources())
                        .a(300)
                        .s();
        controller = ade.a(hierarchy, getContext());
        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        // init() comes first so that b() is called on the new holder rather than the one detached
        // earlier.
        init();
        controller.b();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        controller.c();
        super.onDetachedFromWindow();
    }

    /**
     * Runs reset() once more at collection, so an image reference still held is released.
     */
    @Override
    protected void finalize() throws Throwable {
        reset();
        super.finalize();
    }

    /**
     * The transparent drawable goes in first, so the view stops showing the bitmap before its
     * reference is released. If the release throws, the error is reported and imageReference keeps
     * its old value.
     */
    public void reset() {
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        try {
            aag.c(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * A null or empty url does nothing, and the current image stays.
     */
    public void setImageUri(String file_url) {
        if (!TextUtils.isEmpty(file_url)) {
            logger.log("raw_url:" + file_url);

            reset();
            Uri uri;
            // "file:" URIs are parsed as given. Every other URI goes through UriConverter.convert.
            if (file_url.startsWith("file:")) {
                uri = Uri.parse(file_url);
            } else {
                uri = UriConverter.convert(Uri.parse(file_url));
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
                aku request = ImageRequestBuilder.a(uri).o();
                // The fetch is submitted here, separately from the controller built below.
                // setFinalImage reads its result.
                final aba<aag<ahk>> dataSource =
                        abk.c().a(request, null);
                abu<ahn> listener =
                        new abu<ahn>() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {
                                if (controllerListener != null) {
                                    controllerListener.onSubmit(id, callerContext);
                                }
                            }

                            @Override
                            public void onFinalImageSet(String id, ahn imageInfo,
                                                        @Nullable final Animatable animatable) {
                                setFinalImage(id, imageInfo, animatable);
                            }

                            public void setFinalImage(String id, @Nullable ahn imageInfo,
                                                         @Nullable final Animatable animatable) {
                                logger.log("onFinalImageSet");
                                try {
                                    imageReference =
                                            dataSource.d();
                                    if (imageReference != null) {
                                        ahk image = imageReference.a();
                                        // Only a static bitmap whose c() is false is shown.
                                        // Anything else leaves the transparent drawable set by
                                        // reset().
                                        if (image != null && image instanceof ahl &&
                                                !image.c()) {
                                            Bitmap bitmap = ((ahl) image).f();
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
                                    // dataSource.h() runs whether or not the bitmap was applied. A
                                    // failure here is only logged.
                                    try {
                                        dataSource.h();
                                    } catch (Exception e) {
                                        logger.logError(e);
                                    }
                                }
                                // The outer listener is told after the bitmap step, even when that
                                // step failed.
                                if (controllerListener != null) {
                                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                }

                            }

                            @Override
                            public void onIntermediateImageSet(String id,
                                                               @Nullable final ahn imageInfo) {
                                setIntermediateImage(id, imageInfo);
                            }

                            public void setIntermediateImage(String id,
                                                             @Nullable ahn imageInfo) {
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
                                if (controllerListener != null) {
                                    controllerListener.onFailure(id, throwable);
                                }
                            }
                        };

                // The controller is built from controller.d() and the same request, and forwards
                // its callbacks to the listener above.
                abs draweeController =
                        abk.a().a(controller.d())
                                .b(request)
                                .a(listener)
                                .a(true)
                                .k();
                controller.a(draweeController);
            } catch (Exception e) {
                logger.logError(e);
            }
        }
    }
}

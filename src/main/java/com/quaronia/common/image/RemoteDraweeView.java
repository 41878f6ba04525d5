/*
 * Loads images into a Fresco drawee from a string, Uri or ImageRequest. Each non-empty setUri ends
 * in setUri(ImageRequest, boolean), which may swap in a WebP Uri, rewrites resource Uris, skips
 * reloading the stored Uri, and installs a controller with one shared listener. That listener
 * records the outcome in loadState and lastImage. A repeated setUri replays that outcome to the
 * caller's weak or strong listener without fetching. An ExtraInfo can also choose the scale type,
 * including the white-border crop, and whether animations autoplay.
 */
package com.quaronia.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.R;
import com.quaronia.common.network.dns.DNSNativeManager;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.utils.WebPConfigDelegate;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class RemoteDraweeView extends SimpleDraweeView implements
        ImageDisplayer {
    private static final String TAG = RemoteDraweeView.class.getSimpleName();

    /**
     * Per-image options read by setUri(ImageRequest, ExtraInfo): a scale type, whether animations
     * autoplay, and the image ratio plus white-border flag that decide the crop; getShapeRatio is
     * not read in this class.
     */
    public interface ExtraInfo {
        public ScalingUtils.ScaleType getScaleType();

        public boolean getSupportGif();

        public float getShapeRatio();

        public float getImageRatio();

        public boolean hasWhiteBorder();
    }

    private boolean webPEnabled = false;

    public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RemoteDraweeView(Context context) {
        this(context, null, 0);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A uri attribute in XML starts a load during inflation through setUri(Uri); errors are
        // printed, and the attribute array is recycled in every case.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemoteDraweeView);
            try {
                String uri = typedArray.getString(R.styleable.RemoteDraweeView_uri);
                if (!TextUtils.isEmpty(uri)) {
                    setUri(Uri.parse(uri));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Uri of the most recent load after WebP and resource rewriting; used to skip reloading the
     * same Uri.
     */
    private Uri uri;
    private boolean progressiveRendering = false;
    // -1: not settled, 0: loaded, 1: failed
    private int loadState = -1;

    /**
     * Replaces the remembered Uri with an empty one, so a following setUri with a non-empty Uri
     * reloads.
     */
    public void clearOldUri() {
        uri = Uri.parse("");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void setWebPEnabled(boolean enabled) {
        this.webPEnabled = enabled;
    }

    @Override
    public boolean getWebPEnabled() {
        return webPEnabled;
    }

    /**
     * Static helper that reads only the view's WebP flag. When the flag is on and
     * WebPConfigDelegate returns a Uri, that Uri is used; otherwise the input is reparsed from its
     * string form, giving an equal Uri.
     */
    public static Uri getTransformedUri(Uri uri, RemoteDraweeView draweeView) {
        Boolean isWebpImage = false;
        Uri webpUri = null;
        if (draweeView.getWebPEnabled()) {
            webpUri = WebPConfigDelegate.getWebpUri(uri);
            if (webpUri != null) {
                isWebpImage = true;
            }
        }

        if (isWebpImage == false || webpUri == null) {
            uri = Uri.parse(uri.toString());
            return uri;
        } else {
            return webpUri;
        }
    }

    public void setProgressiveRendering(boolean progressiveRendering) {
        this.progressiveRendering = progressiveRendering;
    }

    public boolean getProgressiveRendering() {
        return progressiveRendering;
    }

    private boolean postProcess = true;

    public void setPostProcess(boolean postProcess) {
        this.postProcess = postProcess;
    }

    public boolean getPostProcess() {
        return postProcess;
    }

    /**
     * Weak listener, set by the interface method, so the caller must keep its own reference; it
     * takes priority and is the only one told that loading started.
     */
    private WeakReference<OnImageChangeListener> weakListener;
    /**
     * Strong listener, used only when no weak listener is set or the weak one has been cleared.
     */
    private OnImageChangeListener listener;

    @Override
    public void setOnImageChangeListener(OnImageChangeListener listener) {
        setOnImageChangeListener(false, listener);
    }

    /**
     * Each kind is stored separately; setting one leaves the other in place.
     */
    public void setOnImageChangeListener(boolean isStrong, OnImageChangeListener listener) {
        if (isStrong) {
            this.listener = listener;
        } else {
            this.weakListener = new WeakReference<OnImageChangeListener>(listener);
        }
    }

    /**
     * ImageInfo of the last successful load, replayed when the same Uri is set again.
     */
    private ImageInfo lastImage;

    /**
     * Tries the weak listener first and the strong one as fallback; exceptions thrown by the
     * listener are printed, not propagated.
     */
    private void notifyLoaded(ImageInfo imageInfo) {
        try {
            if (weakListener != null && weakListener.get() != null) {
                weakListener.get().onImageLoaded(imageInfo);
            } else if (listener != null) {
                listener.onImageLoaded(imageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyLoadError() {
        try {
            if (weakListener != null && weakListener.get() != null) {
                weakListener.get().onImageLoadError();
            } else if (listener != null) {
                listener.onImageLoadError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when postProcess is on, the image has a white border, and the ratio is positive
     * and not 1: a ratio of 0.75 crops, while 1.0, 0 or a null ExtraInfo does not.
     */
    public boolean isNeedClearWhiteBorder(ExtraInfo extraInfo) {
        if (extraInfo == null) {
            return false;
        } else if (postProcess && extraInfo.hasWhiteBorder()
                && extraInfo.getImageRatio() > 0.0f && extraInfo.getImageRatio() != 1.0f) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @Override
    public void setImageBitmap(Bitmap bm) {
        // Logs a stack trace through DebugUtils before setting the bitmap, so direct bitmap use on
        // this drawee shows where it was called from.
        DebugUtils.log(new Exception("setImageBitmap"));
        super.setImageBitmap(bm);
    }

    /**
     * Shared by every controller this view builds, so results always land in this view's loadState
     * and lastImage.
     */
    private final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            loadState = 1;
            if (throwable != null) {
                Log.d(RemoteDraweeView.TAG, " message is: " + throwable.getMessage());
                if (throwable instanceof FileNotFoundException) {
                    // a missing file turns the native DNS off for the rest of the session
                    DNSNativeManager.getInstance().forceDisableForSession();
                }
            }
            notifyLoadError();
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // A success without ImageInfo keeps loadState at -1 and tells no listener.
            if (imageInfo == null) {
                return;
            }
            loadState = 0;
            lastImage = imageInfo;
            notifyLoaded(imageInfo);
        }
    };

    @Override
    public void setUri(Uri uri) {
        setUri(uri, false);
    }

    public void setUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            // Null or empty forgets the remembered Uri and goes straight to setImageURI.
            clearOldUri();
            setImageURI(uri);
            return;
        }
        // Parse errors are printed instead of thrown.
        try {
            setUri(Uri.parse(uri), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUri(ImageRequest imageRequest) {
        setUri(imageRequest, false);
    }

    public void setUri(ImageRequest imageRequest, boolean supportGif) {
        if (imageRequest == null) {
            return;
        }

        Uri uri = imageRequest.getSourceUri();
        if (this.getWebPEnabled() == true && uri.toString().startsWith("file://")) {
            Log.i(TAG, "reset webp enabled, start with file://");
            this.setWebPEnabled(false);
        }

        Uri transformedUri = RemoteDraweeView.getTransformedUri(uri, this);
        // The same Uri as last time does not reload. A settled result is replayed to the listener,
        // and a load still pending gets nothing. New options such as supportGif are not applied.
        if (transformedUri.equals(getUri())) {
            if (loadState == 0) {
                notifyLoaded(lastImage);
            } else if (loadState == 1) {
                notifyLoadError();
            }
            return;
        }

        loadState = -1;

        String url = transformedUri.toString();
        if (url.startsWith(ContentResolver.SCHEME_CONTENT)) {
            DebugUtils.log(new Exception("Content Uri " + url));
        }

        Context context = getContext();
        // android.resource Uris become Fresco resource Uris through ImageUtils, and the converted
        // Uri is the one stored.
        if (url.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://")) {
            transformedUri = ImageUtils.getFrescoResourceUri(context, transformedUri);
        }
        this.uri = transformedUri;

        // Copies the caller's request but swaps in the rewritten source; progressive rendering is
        // on if either the request or this view asks for it.
        ImageRequestBuilder builder = ImageRequestBuilder
                .fromRequest(imageRequest)
                .setSource(transformedUri)
                .setProgressiveRenderingEnabled(imageRequest.getProgressiveRenderingEnabled() || progressiveRendering);
        ImageRequest realImageRequest = builder.build();
        // Only the weak listener is told that loading started, with type 0.
        if (weakListener != null && weakListener.get() != null) {
            weakListener.get().onImageLoading(0);
        }
        try {
            // Reuses the old controller and installs the shared listener; supportGif decides
            // whether animated images autoplay.
            PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
            controllerBuilder.setOldController(getController());
            controllerBuilder.setControllerListener(controllerListener).setAutoPlayAnimations(supportGif);
            controllerBuilder.setImageRequest(realImageRequest);
            setController(controllerBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUri(Uri uri, ExtraInfo extraInfo) {
        setUri(ImageRequestBuilder.newBuilderWithSource(uri).build(), extraInfo);
    }

    public void setUri(Uri uri, boolean supportGif) {
        if (uri == null) {
            return;
        }

        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        setUri(imageRequest, supportGif);
    }

    public void setUri(ImageRequest imageRequest, ExtraInfo extraInfo) {
        // The white-border crop takes precedence over the ExtraInfo's own scale type, and a null
        // ExtraInfo leaves the scale type alone and turns autoplay off. The chosen scale type
        // stays on the hierarchy for later loads, since no other setUri resets it.
        if (isNeedClearWhiteBorder(extraInfo)) {
            getHierarchy().setActualImageScaleType(
                    new ClearWhiteBorderScaleType(extraInfo.getImageRatio()));
            Log.d(TAG, "clear white border >>>" + imageRequest.getSourceUri().toString());
        } else if (postProcess && extraInfo != null && extraInfo.getScaleType() != null) {
            getHierarchy().setActualImageScaleType(extraInfo.getScaleType());
        }
        setUri(imageRequest, extraInfo != null ? extraInfo.getSupportGif() : false);
    }
}

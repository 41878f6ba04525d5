/*
 * Hosts an audio-style live broadcast screen around a StreamingController. Public methods pass
 * start, pause, resume, stop, microphone, config and message calls to the controller, while
 * controller events and reconnect-tag requests flow back out to listeners set from outside. The
 * cover image turns slowly and also supplies a blurred background. A subclass fills the subview
 * fields before setupViews runs, and setupViews is what creates the controller. Until then the
 * null-guarded methods do nothing, while sendMessage, sendMessageWithExtra and getConfigBuilder
 * need the controller to exist.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.view.FmTitleAutoScrollView;

import java.lang.ref.WeakReference;

import com.quaronia.main.tagdetail.util.BlurHelper;
import com.facebook.cache.common.CacheKey;
import unnamed.CoverImageHelper;
import unnamed.BitmapPostprocessor;
import com.facebook.cache.common.SimpleCacheKey;
import unnamed.StreamConfigs;
import unnamed.StreamEvent;
import unnamed.StreamingController;
import unnamed.ThreadUtils;
import unnamed.ThumbnailRequest;

public class NiceFmStreamingView extends RelativeLayout {
    /**
     * Receives end, error, reconnect and raw stream events; each call to it is skipped while it is
     * null.
     */
    private NiceStreamingListener streamingListener;
    protected StreamingController streamer;
    /**
     * Asked for the reconnect tag whenever the controller needs one; with none set the controller
     * gets null.
     */
    private ReconnectListener reconnectListener;
    private RotateAnimation rotateAnimation;
    /**
     * Optional receiver of start, ready, pause and hide notices, and the source of the elapsed
     * time.
     */
    protected AbsStreamingView.OnTimeStateChangeListener timeStateListener;
    protected SquareDraweeView bgImage;
    protected ImageButton exitButton;
    protected ImageView headerBackground;
    protected RemoteDraweeView coverView;
    protected FmTitleAutoScrollView titleView;

    public interface ReconnectListener {
        String getReconnectTag();
    }

    public interface NiceStreamingListener {
        void onStreamingEnd();

        void onStreamEvent(StreamEvent event, Object data);

        void onStreamingError();

        /**
         * The returned flag is ignored by this view's onReconnect.
         */
        boolean onReconnect();
    }

    public NiceFmStreamingView(Context context) {
        super(context);
    }

    public NiceFmStreamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceFmStreamingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs coverView and exitButton bound first, or it throws. The rotation is built before the
     * controller. The lambdas call back through this view, so listeners set or replaced later
     * still receive events.
     */
    protected void setupViews() {
        setupRotateAnimation();
        this.streamer = new StreamingController(getContext());
        this.streamer.setOnStreamEventListener((event, data) -> {
            NiceFmStreamingView.this.dispatchStreamEvent(event, data);
        });
        this.streamer.setReconnectTagProvider(() -> {
            return NiceFmStreamingView.this.getReconnectTag();
        });
        this.exitButton.setImageDrawable(CoverImageHelper.getTintedDrawable(getContext(), R.drawable.common_close_gray, R.color.white));
    }

    private void dispatchStreamEvent(StreamEvent event, Object data) {
        if (this.streamingListener != null) {
            this.streamingListener.onStreamEvent(event, data);
        }
    }

    private String getReconnectTag() {
        if (this.reconnectListener != null) {
            return this.reconnectListener.getReconnectTag();
        }
        return null;
    }

    /**
     * Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes turns the cover about its
     * own centre: one full turn per 30 seconds at constant speed, restarting without end.
     */
    private void setupRotateAnimation() {
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.rotateAnimation.setDuration(30000L);
        this.rotateAnimation.setFillAfter(true);
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.rotateAnimation.setRepeatMode(Animation.RESTART);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        // setAnimation only attaches the animation; setLiveCover starts it.
        this.coverView.setAnimation(this.rotateAnimation);
    }

    public void sendMessage(String msg) {
        this.streamer.sendMessage(msg);
    }

    public void sendMessageWithExtra(String msg, String extra) {
        this.streamer.sendMessage(msg, extra);
    }

    /**
     * Shows the cover URI directly and a blurred copy of the same URI behind it, then starts the
     * spin. If releaseStreaming dropped the animation, it is rebuilt first.
     */
    public void setLiveCover(Uri coverUri) {
        this.coverView.setUri(coverUri);
        this.bgImage.setUri(buildThumbnailRequest(coverUri));
        if (this.rotateAnimation == null) {
            setupRotateAnimation();
        }
        if (this.rotateAnimation != null) {
            this.rotateAnimation.start();
        }
    }

    /**
     * Tap handler for the reconnect views bound by the subclass; the listener's boolean answer is
     * dropped.
     */
    protected void onReconnect() {
        if (this.streamingListener != null) {
            this.streamingListener.onReconnect();
        }
    }

    // Blurred background image built from the cover, cached under its own key
    private ThumbnailRequest buildThumbnailRequest(final Uri coverUri) {
        // The application context is held weakly so a pending postprocess does not pin it; if it
        // is gone, get() returns null and the blur call receives null.
        final WeakReference<Context> appContext = new WeakReference<>(getContext().getApplicationContext());
        BitmapPostprocessor bitmapPostprocessor = new BitmapPostprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                // For a cover URI u the key is "u-fm-zoomed", so the blurred result is cached
                // apart from the plain cover yet shared by every request for that URI.
                return new SimpleCacheKey(coverUri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    // Blurs the bitmap in place at radius 15; any failure is printed and swallowed
                    // rather than failing the image request.
                    BlurHelper.blur((Context) appContext.get(), bitmap, 15.0f);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }
        };
        return ImageRequestBuilder.newBuilderWithSource(coverUri).setPostprocessor(bitmapPostprocessor).build();
    }

    public void setLiveTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setTitle(title);
        }
    }

    /**
     * onStreamingReady goes through ThreadUtils.runOnUiThread because it touches views. The
     * controller start and timeStateListener.onStart run on the calling thread, so whether onReady
     * comes before or after them depends on that helper.
     */
    public void startStreaming() {
        ThreadUtils.runOnUiThread(() -> {
            NiceFmStreamingView.this.onStreamingReady();
        });
        if (this.streamer != null) {
            this.streamer.startStreaming();
        }
        if (this.timeStateListener != null) {
            this.timeStateListener.onStart();
        }
    }

    private void onStreamingReady() {
        // The exit button appears only once streaming is ready.
        this.exitButton.setVisibility(View.VISIBLE);
        if (this.timeStateListener != null) {
            this.timeStateListener.onReady();
        }
    }

    public void pauseStreaming() {
        if (this.streamer != null) {
            this.streamer.pauseStreaming();
        }
        if (this.timeStateListener != null) {
            this.timeStateListener.onPause();
        }
    }

    public void resumeStreaming() {
        if (this.streamer != null) {
            this.streamer.resumeStreaming();
        }
    }

    public void stopStreaming() {
        if (this.streamer != null) {
            this.streamer.stopStreaming();
        }
    }

    public void setStreamConfig(StreamConfigs.Config config) {
        if (this.streamer != null) {
            this.streamer.setStreamConfig(config);
        }
    }

    /**
     * true opens and false closes the microphone; before setupViews nothing happens.
     */
    public void setMicphoneOpened(boolean open) {
        if (this.streamer != null) {
            if (open) {
                this.streamer.openMicphone();
            } else {
                this.streamer.closeMicphone();
            }
        }
    }

    public void onTimeTick() {
        if (this.timeStateListener != null) {
            this.timeStateListener.onPause();
        }
    }

    /**
     * Elapsed time from the time listener, or 0 when none is set.
     */
    public int getTime() {
        if (this.timeStateListener != null) {
            return this.timeStateListener.getTime();
        }
        return 0;
    }

    public PublishConfig.Config.Builder getConfigBuilder() {
        // Throws if called before setupViews has created the controller.
        return this.streamer.getConfigBuilder();
    }

    protected void onStreamingEnd() {
        if (this.streamingListener != null) {
            this.streamingListener.onStreamingEnd();
        }
    }

    public void cancelRotation() {
        if (this.rotateAnimation != null) {
            this.rotateAnimation.cancel();
        }
    }

    /**
     * Stops the spin, stops the controller, then pauses it, which also sends onPause to the time
     * listener. Unlike releaseStreaming, it keeps the controller and the animation object.
     */
    public void resetStreaming() {
        cancelRotation();
        stopStreaming();
        pauseStreaming();
    }

    /**
     * The released controller stays referenced, so later calls still reach it; the animation is
     * dropped and rebuilt by the next setLiveCover.
     */
    public void releaseStreaming() {
        if (this.streamer != null) {
            this.streamer.release();
        }
        if (this.rotateAnimation != null) {
            this.rotateAnimation.cancel();
            this.rotateAnimation = null;
        }
    }

    public void onStreamingError() {
        if (this.streamingListener != null) {
            this.streamingListener.onStreamingError();
        }
    }

    /**
     * Cover, background and title stay visible; only the header and exit button are removed from
     * layout.
     */
    public void hideViews() {
        this.headerBackground.setVisibility(View.GONE);
        this.exitButton.setVisibility(View.GONE);
        if (this.timeStateListener != null) {
            this.timeStateListener.onHide();
        }
    }

    /**
     * Each setter replaces the previous listener; passing null turns those callbacks off.
     */
    public void setOnNiceStreamingListener(NiceStreamingListener streamingListener) {
        this.streamingListener = streamingListener;
    }

    public void setOnReconnectListener(ReconnectListener reconnectListener) {
        this.reconnectListener = reconnectListener;
    }

    public void setOnTimeStateChangeListener(AbsStreamingView.OnTimeStateChangeListener listener) {
        this.timeStateListener = listener;
    }
}

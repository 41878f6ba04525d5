/*
 * One show's video item. bindData passes the Show to a VideoTagView, which the click handlers and
 * praise view are layered over. The single-click, double-click and tag handlers are created per
 * instance and reach its state through the static accessors. The praise view is inflated from a
 * stub on first use. Event registration is posted to the main thread through enableEvents and
 * disableEvents: activate enables events and starts playback, and destroyDrawingCache disables
 * them. onKeyDown forwards volume keys and saves the mute flag.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.views.feedview.DoubleClickListener;
import unnamed.MainThreadPoster;
import unnamed.PreferenceUtils;
import unnamed.RegisterEventsTask;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.ViewWrapper;
import unnamed.UnregisterEventsTask;
import unnamed.VideoDoubleClickHandler;
import unnamed.VideoSingleClickHandler;
import unnamed.VideoTagClickHandler;

@EViewGroup
public class DiscoverVideoView extends RelativeLayout implements ViewWrapper.ItemBinder<Show> {

    /**
     * Holds the context weakly and is set in the three-argument constructor that all constructors
     * reach. It is exposed only through getContextRef.
     */
    private WeakReference<Context> contextRef;

    @ViewById
    public VideoTagView videoTag;

    @ViewById
    protected ViewStub stub;
    /**
     * Null until showPraise first inflates the stub.
     */
    public PraiseRightHandView praiseView;

    public Show show;

    @SuppressWarnings("unused")
    private static final String TAG = DiscoverVideoView.class.getSimpleName();
    private ImagesClickListener singleClickListener = new VideoSingleClickHandler(this);

    private DoubleClickListener doubleClickListener = new VideoDoubleClickHandler(this);

    private TagView.TagClickListener tagClickListener = new VideoTagClickHandler(this);



    // Accessors used by the listener classes
    public static WeakReference getContextRef(DiscoverVideoView view) {
        return view.contextRef;
    }

    /**
     * The first call inflates the stub and finds the praise view by id; later calls reuse that
     * view. Either way the view is then shown with true.
     */
    public static void showPraise(DiscoverVideoView view, boolean cancelable) {
        if (view.praiseView == null) {
            view.stub.inflate();
            view.praiseView = (PraiseRightHandView) view.findViewById(R.id.id_praise_right_view);
        }

        view.praiseView.show(true);
    }

    public static Show getShow(DiscoverVideoView view) {
        return view.show;
    }

    public final void onKeyDown(KeyDownEvent event) {
        if (videoTag != null) {
            videoTag.onVolumeKey(event);
            // Runs after the videoTag has handled the key. It saves true only when the show, its
            // shortVideo and disableAudio are all set, and false in every other case, including a
            // null show.
            PreferenceUtils.save("key_discover_video_voice_mute", show != null && show.shortVideo != null && show.shortVideo.disableAudio);
        }
    }


    @Override
    public final void bindData(Show item) {
        Show showData = item;
        // A null item is ignored, so the previously bound show stays in place.
        if (showData != null) {
            this.show = showData;
            videoTag.setData(show);
        }
    }

    public DiscoverVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    public DiscoverVideoView(Context context) {
        this(context, null);
    }

    public DiscoverVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @AfterViews
    protected final void setupPlayer() {
        // Starts when shown; this tree's VideoTagView always loops and shows its own loading,
        // so it has no loop, loading or completion settings (and a looping video never completes).
        videoTag.setStartIfVISIBLE(true);
        videoTag.setIsNeedShowTag(true);
        // All three handlers are created when the fields initialize and keep a reference to this
        // view.
        videoTag.setOnSingleClickListenerWithStr(singleClickListener);
        videoTag.setOnDoubleClickListener(doubleClickListener);
        videoTag.setOnTagClickListener(tagClickListener);

    }

    /**
     * Delegates to the videoTag, which is null until onViewChanged has run.
     */
    public final boolean isPlaying() {
        return videoTag.isPlaying();
    }

    public final void enableEvents() {
        // The registration task is posted to the main thread instead of being run in place.
        MainThreadPoster.post(new RegisterEventsTask(this));
    }

    public final void disableEvents() {
        MainThreadPoster.post(new UnregisterEventsTask(this));
    }

    /** Makes this the page's active video: its events are on and it plays. */
    public final void activate() {
        // Events are enabled before playback is started.
        enableEvents();
        videoTag.startVideo();
    }

    @Override
    public void destroyDrawingCache() {
        // Event registration is turned off whenever the drawing cache is destroyed.
        disableEvents();
        super.destroyDrawingCache();
    }

}

/*
 * Builds the concrete ShowPhotoView. create() constructs it and inflates R.layout.show_photo_view
 * into it. onViewChanged then fills the parent's protected view fields, attaches click listeners,
 * resets contextRef, registers with EventBus and creates the ApiRequest controller. A private
 * OnViewChangedNotifier links inflation to onViewChanged, so the fields are usable only after
 * onFinishInflate has run.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import unnamed.ApiRequest;
import unnamed.ContentClickListener;
import unnamed.LikeViewClickListener;
import unnamed.PhotoCommentClickListener;
import unnamed.PhotoLikeCountClickListener;
import unnamed.CommentCountClickListener;
import unnamed.RightClickListener;
import com.quaronia.main.activities.ShareClickListener;
import unnamed.ViewsCountClickListener;
import unnamed.ExpandTextClickListener;
import unnamed.MultiImgViewFactory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPhotoView_ extends ShowPhotoView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    /**
     * Registers this view with its own notifier by making it the current one, then puts back the
     * previous notifier; attrs is not used.
     */
    private ShowPhotoView_(Context context, AttributeSet attrs, MultiImgViewFactory factory) {
        super(context, factory);
        OnViewChangedNotifier previous = OnViewChangedNotifier
                .replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * The only way to build the class, since the constructor is private. null is passed instead of
     * attrs, and onFinishInflate is called by hand because the view is made in code, not from XML.
     */
    public static ShowPhotoView create(Context context, AttributeSet attrs, MultiImgViewFactory factory) {
        ShowPhotoView_ instance = new ShowPhotoView_(context, null, factory);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates the layout as children of this view; the notifier then calls onViewChanged
            // with this view as the finder.
            inflate(getContext(), R.layout.show_photo_view, this);
            viewHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {

        // The stubs found here are inflated later by ShowPhotoView on demand.
        viewsCountText = (TextView) finder.internalFindViewById(R.id.views_count_text);
        imageContainer = (FrameLayout) finder.internalFindViewById(R.id.show_photo_content);
        contentView = (LinearLayout) finder.internalFindViewById(R.id.feed_content_layout);
        likeCountText = (TextView) finder.internalFindViewById(R.id.like_count_text);
        likeCountBackText = (TextView) finder.internalFindViewById(R.id.like_count_back_text);
        rightStub = (ViewStub) finder.internalFindViewById(R.id.right_stub);
        commentCountText = (TextView) finder.internalFindViewById(R.id.comment_count_text);
        praiseStub = (ViewStub) finder.internalFindViewById(R.id.praise_stub);
        shareStub = (ViewStub) finder.internalFindViewById(R.id.share_stub);
        shareButton = (ImageButton) finder.internalFindViewById(R.id.share_button);
        likeButton = (ImageButton) finder.internalFindViewById(R.id.like_button);
        tagStub = (ViewStub) finder.internalFindViewById(R.id.tag_stub);
        expandText = (TextView) finder.internalFindViewById(R.id.expand_text);
        idStub = (ViewStub) finder.internalFindViewById(R.id.id_stub);

        View view = finder.internalFindViewById(R.id.line2);
        // Each listener is attached only when the layout contains that view.
        if (view != null) {
            view.setOnClickListener(new ContentClickListener(this));
        }

        if (likeButton != null) {
            likeButton.setOnClickListener(new LikeViewClickListener(this));
        }

        if (commentCountText != null) {
            commentCountText.setOnClickListener(new PhotoCommentClickListener(this));
        }

        if (likeCountText != null) {
            likeCountText.setOnClickListener(new PhotoLikeCountClickListener(this));
        }

        if (likeCountBackText != null) {
            likeCountBackText.setOnClickListener(new CommentCountClickListener(this));
        }

        view = finder.internalFindViewById(R.id.line1_2);
        if (view != null) {
            view.setOnClickListener(new RightClickListener(this));
        }

        if (shareButton != null) {
            shareButton.setOnClickListener(new ShareClickListener(this));
        }

        if (viewsCountText != null) {
            viewsCountText.setOnClickListener(new ViewsCountClickListener(this));
        }

        if (expandText != null) {
            expandText.setOnClickListener(new ExpandTextClickListener(this));
        }

        // Replaces the weak reference made in the constructor with one to getContext().
        this.contextRef = new WeakReference<>(getContext());

        // EventBus throws if the same subscriber registers twice, hence the check; the parent's
        // onEvent unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The controller reports to the parent's clickListener.
        controller = new ApiRequest();
        controller.listener = clickListener;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

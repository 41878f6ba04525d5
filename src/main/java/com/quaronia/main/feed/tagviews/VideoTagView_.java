/*
 * Builds and binds the video cell. Each constructor loads the animations while this instance's
 * notifier is swapped in. onFinishInflate inflates the layout once and notifies, and onViewChanged
 * then binds the view fields, wires img_pic click and long click, and calls afterViews. The build
 * factories call onFinishInflate themselves so instances created in code are bound. isInflated
 * keeps a second onFinishInflate, such as one from XML inflation, from inflating twice.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTagView_ extends VideoTagView implements HasViews, OnViewChangedListener {

    private boolean isInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VideoTagView_(Context context) {
        super(context);
        init();
    }

    public static VideoTagView build(Context context) {
        VideoTagView_ instance = new VideoTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs) {
        VideoTagView_ instance = new VideoTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VideoTagView build(Context context, AttributeSet attrs, int defStyleAttr) {
        VideoTagView_ instance = new VideoTagView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The previous notifier is restored at the end, so the registration applies only to this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        loadingUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_up);
        loadingLowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_low);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.root);
        coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_video_tag_cover_pic);
        renderView = (AliyunRenderView) hasViews.internalFindViewById(R.id.videoRenderView);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time_bottom);
        loadingImage = (ImageView) hasViews.internalFindViewById(R.id.img_loading);
        videoIcon = (ImageView) hasViews.internalFindViewById(R.id.video_icon);
        clickView = hasViews.internalFindViewById(R.id.click_view);
        View view_img_pic = hasViews.internalFindViewById(R.id.img_pic);
        // Click handlers are attached only if the layout contains img_pic.
        if (view_img_pic != null) {
            view_img_pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoTagView_.this.onPicClick(view);
                }
            });
            view_img_pic.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    VideoTagView_.this.onPicLongClick();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        // Runs last, once every field is bound, because afterViews uses renderView, videoIcon and
        // clickView.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            // Adds the layout's views as children of this view, then notifies so that
            // onViewChanged binds them.
            inflate(getContext(), R.layout.video_tag_view_layout, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public VideoTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}

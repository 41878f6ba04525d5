/*
 * Subclass that supplies the clips fragment's view and its startup order. onCreate registers this
 * fragment with its own notifier and reads the duration limits from the arguments before the
 * superclass runs. onViewCreated then triggers onViewChanged, which binds the views, attaches the
 * back and next click handlers and finally calls initPlayer. Because of this order, the limits and
 * every view field are set before initPlayer uses them. The nested builder creates the subclass
 * and attaches its arguments.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.AspectVideoTextureView;
import com.quaronia.main.videoeditor.views.DraggableLayout;
import com.quaronia.main.videoeditor.views.VideoEditClipsView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoEditClipsFragment_ extends VideoEditClipsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public VideoEditClipsFragment_() {
    }

    public static VideoEditClipsFragmentBuilder_ builder() {
        return new VideoEditClipsFragmentBuilder_();
    }

    /**
     * Returns null until onCreateView has produced the content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ registers, and the previous one is restored
        // afterwards, so registration goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the clips layout when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_video_clips, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoView = ((AspectVideoTextureView) hasViews.internalFindViewById(R.id.video_view));
        progressbarContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.progressbar_container));
        clipsView = ((VideoEditClipsView) hasViews.internalFindViewById(R.id.video_edit_clips_view));
        durationText = ((TextView) hasViews.internalFindViewById(R.id.tv_duration));
        draggableLayout = ((DraggableLayout) hasViews.internalFindViewById(R.id.draggable_layout));
        recropTips = ((TextView) hasViews.internalFindViewById(R.id.recrop_tips));
        {
            View view = hasViews.internalFindViewById(R.id.iv_return);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VideoEditClipsFragment_.this.goBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.titlebar_next_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VideoEditClipsFragment_.this.gotoEdit();
                    }

                }
                );
            }
        }
        // Called last, so every field that initPlayer touches is already bound.
        initPlayer();
    }

    /**
     * With no arguments, or without either key, the defaults from the superclass stay in place.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("maxDurationS")) {
                maxDurationSeconds = args.getFloat("maxDurationS");
            }
            if (args.containsKey("minDurationS")) {
                minDurationSeconds = args.getFloat("minDurationS");
            }
        }
    }

    /**
     * Any arguments collected by the builder become the fragment's arguments, which
     * injectFragmentArguments_ reads in onCreate.
     */
    public static class VideoEditClipsFragmentBuilder_
            extends FragmentBuilder<VideoEditClipsFragmentBuilder_, VideoEditClipsFragment>
    {


        @Override
        public VideoEditClipsFragment build() {
            return buildFragment();
        }

        public VideoEditClipsFragment buildFragment() {
            VideoEditClipsFragment_ fragment_ = new VideoEditClipsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

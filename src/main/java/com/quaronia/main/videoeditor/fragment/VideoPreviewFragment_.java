/*
 * Subclass that supplies the preview fragment's view and its startup order. onCreate registers
 * this fragment with its own notifier before the superclass runs. onViewCreated notifies it, and
 * onViewChanged binds the preview view, attaches the back and next click handlers, and then calls
 * initPreview, so previewView is set before it is used. This class reads no arguments; the nested
 * builder creates the subclass and attaches whatever arguments were collected.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.VideoPreviewView_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class VideoPreviewFragment_ extends VideoPreviewFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public VideoPreviewFragment_() {
    }

    public static VideoPreviewFragmentBuilder_ builder() {
        return new VideoPreviewFragmentBuilder_();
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
        // The notifier is swapped in only during registration, and the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the preview layout when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_video_preview, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // The preview view is looked up by the video_container id; the back and next buttons get
        // handlers only if they exist in the layout.
        previewView = ((VideoPreviewView_) hasViews.internalFindViewById(R.id.video_container));
        {
            View view = hasViews.internalFindViewById(R.id.titlebar_icon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VideoPreviewFragment_.this.goBack();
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
                        VideoPreviewFragment_.this.finishEditor();
                    }

                }
                );
            }
        }
        // Runs after binding so that initPreview finds previewView set.
        initPreview();
    }

    public static class VideoPreviewFragmentBuilder_
            extends FragmentBuilder<VideoPreviewFragmentBuilder_, VideoPreviewFragment>
    {


        @Override
        public VideoPreviewFragment build() {
            return buildFragment();
        }

        public VideoPreviewFragment buildFragment() {
            VideoPreviewFragment_ fragment_ = new VideoPreviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

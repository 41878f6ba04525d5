package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.ActionTextClickListener;
import unnamed.BucketLayoutClickListener;
import unnamed.TitleLayoutClickListener;
import unnamed.FragmentBuilder;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class GalleryFragment_ extends GalleryFragment
        implements ViewFinder, unnamed.InjectionTarget
{

    private View rootView;

    private final unnamed.ViewInjector viewHelper = new unnamed.ViewInjector();

    public static GalleryFragmentBuilder newBuilder() {
        return new GalleryFragmentBuilder();
    }

    @Override
    public final View findViewById(int id) {
        return ((rootView) == null) ? (null) : (rootView.findViewById(id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        unnamed.ViewInjector previous = unnamed.ViewInjector.replace(viewHelper);
        unnamed.ViewInjector.register(this);
        super.onCreate(savedInstanceState);
        unnamed.ViewInjector.replace(previous);
    }

    @Override
    public final void onViewChanged(unnamed.ViewFinder finder) {
        bucketImageView = ((ImageView) (finder.findViewById(2131624871)));
        photoBucketsView = ((PopupPhotoBucketsView) (finder.findViewById(2131624344)));
        titleTextView = ((NiceEmojiconTextView) (finder.findViewById(2131624323)));
        bucketLayout = ((RelativeLayout) (finder.findViewById(2131624870)));
        finder.findViewById(2131624869);
        finder.findViewById(2131624324);
        titleLayout = ((RelativeLayout) (finder.findViewById(2131624322)));
        recyclerView = ((RecyclerView) (finder.findViewById(2131624389)));
        finder.findViewById(2131624327);
        actionTextView = ((TextView) (finder.findViewById(2131624325)));
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new TitleLayoutClickListener(this));
        }
        if (actionTextView != null) {
            actionTextView.setOnClickListener(new ActionTextClickListener(this));
        }
        if (bucketLayout != null)
            bucketLayout.setOnClickListener(new BucketLayoutClickListener(this));
        afterViews();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static final class GalleryFragmentBuilder
            extends FragmentBuilder<GalleryFragmentBuilder, GalleryFragment>
    {


        public final GalleryFragment build() {
            GalleryFragment_ fragment = new GalleryFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}

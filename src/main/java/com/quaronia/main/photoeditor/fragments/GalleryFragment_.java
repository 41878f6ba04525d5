package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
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
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryFragment_ extends GalleryFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static GalleryFragmentBuilder newBuilder() {
        return new GalleryFragmentBuilder();
    }

    @Override
    public final View internalFindViewById(int id) {
        return ((rootView) == null) ? (null) : (rootView.findViewById(id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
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

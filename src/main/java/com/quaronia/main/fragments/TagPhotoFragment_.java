/*
 * Wires the tag fragment to its arguments and views. onCreate reads longitude, latitude and tags
 * from the arguments before the base onCreate runs. onViewCreated then triggers onViewChanged,
 * which looks up each view by id, attaches click and touch listeners and finally calls initViews.
 * internalFindViewById searches the root view kept between onCreateView and onDestroyView. The
 * nested builder collects the same three arguments into a Bundle and creates the fragment with
 * them.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.SquareDraweeView;

import java.util.ArrayList;

import unnamed.BrandButtonClickListener;
import unnamed.GeoButtonClickListener;
import unnamed.TagContainerTouchListener;
import unnamed.TagHintClickListener;
import unnamed.UserButtonClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagPhotoFragment_
        extends TagPhotoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; null before it and after onDestroyView, when lookups return
     * null.
     */
    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own during onCreate, so listener
        // registration lands in viewBinder, and it is restored at the end.
        OnViewChangedNotifier savedViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args_ = getArguments();
        // Missing arguments or keys leave longitude and latitude at 0 and tags null, in which case
        // restoreTags adds nothing.
        if (args_ != null) {
            if (args_.containsKey("longitude")) {
                longitude = args_.getDouble("longitude");
            }
            if (args_.containsKey("latitude")) {
                latitude = args_.getDouble("latitude");
            }
            if (args_.containsKey("tags")) {
                tags = args_.getParcelableArrayList("tags");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedViewBinder);
    }

    public final View internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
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
        // Runs onViewChanged with this fragment as the finder, after the base onViewCreated.
        viewBinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A lookup returns null for an id absent from the layout; the listeners below are attached
        // only to views that were found.
        photoContainer = (RelativeLayout) finder.internalFindViewById(R.id.photo_container);
        tagContainer = (FrameLayout) finder.internalFindViewById(R.id.tag_container);
        tipLayout = (RelativeLayout) finder.internalFindViewById(R.id.tip_layout);
        userButton = (ImageButton) finder.internalFindViewById(R.id.ibtn_user);
        tagHintLayout = (LinearLayout) finder.internalFindViewById(R.id.tag_hint_layout);
        userTagLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_add_tag);
        watermarkView = (ImageView) finder.internalFindViewById(R.id.watermark);
        brandTagLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_add_brand);
        geoButton = (ImageButton) finder.internalFindViewById(R.id.ibtn_geo);
        tipText = (TextView) finder.internalFindViewById(R.id.tip_text);
        fragmentContainer = (FrameLayout) finder.internalFindViewById(R.id.fragment_container);
        geoTagLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_add_geo);
        brandButton = (ImageButton) finder.internalFindViewById(R.id.ibtn_brand);
        noticeContainer = (RelativeLayout) finder.internalFindViewById(R.id.notice_container);
        photoView = (SquareDraweeView) finder.internalFindViewById(R.id.photo_view);

        if (tagHintLayout != null) {
            tagHintLayout.setOnClickListener(new TagHintClickListener(this));
        }

        if (brandButton != null) {
            brandButton.setOnClickListener(new BrandButtonClickListener(this));
        }

        if (geoButton != null) {
            geoButton.setOnClickListener(new GeoButtonClickListener(this));
        }

        if (userButton != null) {
            userButton.setOnClickListener(new UserButtonClickListener(this));
        }

        if (tagContainer != null) {
            tagContainer.setOnTouchListener(new TagContainerTouchListener(this));
        }

        // initViews runs last because it uses photoView and the other fields assigned above.
        initViews();
    }

    public static TagPhotoFragmentBuilder builder() {
        return new TagPhotoFragmentBuilder();
    }

    public static final class TagPhotoFragmentBuilder extends FragmentBuilder<TagPhotoFragmentBuilder, TagPhotoFragment> {

        @Override
        public TagPhotoFragment build() {
            // The binding subclass is created, so view wiring takes place, and the collected
            // arguments go with it.
            TagPhotoFragment_ fragment_ = new TagPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagPhotoFragmentBuilder withLongitude(double longitude) {
            args.putDouble("longitude", longitude);
            return this;
        }

        public TagPhotoFragmentBuilder withLatitude(double latitude) {
            args.putDouble("latitude", latitude);
            return this;
        }

        public TagPhotoFragmentBuilder tags(ArrayList<Tag> tags) {
            // Stored as a parcelable list and read back into tags in onCreate.
            args.putParcelableArrayList("tags", tags);
            return this;
        }
    }

}

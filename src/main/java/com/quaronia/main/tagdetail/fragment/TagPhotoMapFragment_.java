/*
 * Extends the map fragment to copy its arguments from the Bundle into fields, bind the back button
 * and tag view, and offer a Builder that creates it with those arguments. onCreate installs its
 * own view-change notifier around super.onCreate, and onViewCreated later fires it. onViewChanged
 * then finds the views and calls setupMap, so the map is set up only after onCreateView has
 * created the map view.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverTagView;
import com.quaronia.main.tagdetail.bean.LocationInfo;

import unnamed.BackButtonListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagPhotoMapFragment_ extends TagPhotoMapFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle icicle) {
        // The notifier is swapped in only for the span of super.onCreate and the previous one is
        // restored afterwards, so this fragment's registration goes to its own injector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("tagType")) {
                this.tagType = args.getString("tagType");
            }
            if (args.containsKey("locationInfo")) {
                args.getParcelable("locationInfo");
            }
            if (args.containsKey("sense")) {
                this.sense = args.getString("sense");
            }
            if (args.containsKey("tagId")) {
                this.tagId = args.getLong("tagId");
            }
            if (args.containsKey("tagName")) {
                this.tagName = args.getString("tagName");
            }
        }
        super.onCreate(icicle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in those spans find
        // no view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call so later lookups cannot reach the destroyed view
        // hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Starts a Builder; call its setters, then build().
     */
    public static Builder buildTag() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Views missing from the layout stay null, and the back button only gets its listener when
        // found.
        this.backButton = (ImageButton) finder.internalFindViewById(R.id.back_btn);
        this.tagView = (DiscoverTagView) finder.internalFindViewById(R.id.tagView);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackButtonListener(this));
        }
        // setupMap runs here because it reads tagView and mapView, and both exist only after this
        // lookup and onCreateView.
        setupMap();
    }

    /**
     * Each setter writes one argument under the key onCreate reads; build() creates this subclass,
     * so the argument copying and view binding above take effect.
     */
    public static final class Builder
            extends FragmentBuilder<Builder, TagPhotoMapFragment> {
        public final TagPhotoMapFragment build() {
            TagPhotoMapFragment_ fragment = new TagPhotoMapFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final Builder tagType(String tagType) {
            this.args.putString("tagType", tagType);
            return this;
        }

        public final Builder locationInfo(LocationInfo locationInfo) {
            this.args.putParcelable("locationInfo", locationInfo);
            return this;
        }

        public final Builder sense(String sense) {
            this.args.putString("sense", sense);
            return this;
        }

        public final Builder tagId(long tagId) {
            this.args.putLong("tagId", tagId);
            return this;
        }

        public final Builder tagName(String tagName) {
            this.args.putString("tagName", tagName);
            return this;
        }
    }
}

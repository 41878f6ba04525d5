/*
 * Concrete subclass of SearchFragment, normally created through builder(). In onCreate it reads
 * type, coordinates, intelligent tags and thumbnail URI from the fragment arguments into the
 * inherited fields. After onViewCreated it looks up the list view and progress bar in the root
 * view, then calls initViews, which needs the list to exist. During onCreate, componentHelper
 * temporarily becomes the current notifier so the view-change registration reaches this instance.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SearchFragment_
    extends SearchFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Triggers onViewChanged once the views exist.
     */
    private final OnViewChangedNotifier componentHelper = new OnViewChangedNotifier();
    /**
     * Bundle keys shared by the builder setters and readArguments. Each one names the field it
     * fills.
     */
    public final static String ARG_TYPE = "type";
    public final static String ARG_LONGITUDE = "longitude";
    public final static String ARG_LATITUDE = "latitude";
    public final static String ARG_INTELLIGENT_TAG_LIST = "intelligentTagList";
    public final static String ARG_UPLOAD_THUMB_URI = "uploadThumbUri";

    /**
     * Registers with the notifier that onCreate has just installed.
     */
    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Keys that are missing keep the field defaults: BRAND for type, 0 for the coordinates, an
        // empty tag list and a null URI.
        if (args != null) {
            if (args.containsKey(ARG_TYPE)) {
                // Type and tag list are stored as Serializable, so they are cast back on read.
                type = ((Brand.Type) args.getSerializable(ARG_TYPE));
            }
            if (args.containsKey(ARG_LONGITUDE)) {
                longitude = (args.getDouble(ARG_LONGITUDE));
            }
            if (args.containsKey(ARG_LATITUDE)) {
                latitude = (args.getDouble(ARG_LATITUDE));
            }
            if (args.containsKey(ARG_INTELLIGENT_TAG_LIST)) {
                intelligentTagList = ((ArrayList<IntelligentTag> ) args.getSerializable(ARG_INTELLIGENT_TAG_LIST));
            }
            if (args.containsKey(ARG_UPLOAD_THUMB_URI)) {
                uploadThumbUri = (args.getString(ARG_UPLOAD_THUMB_URI));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in componentHelper only while arguments are injected, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so rootView is set when the lookups happen.
        componentHelper.notifyViewChanged(this);
    }

    public static SearchFragmentBuilder builder() {
        return new SearchFragmentBuilder();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root returned by the superclass for later id lookups.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class SearchFragmentBuilder
         extends FragmentBuilder<SearchFragmentBuilder, SearchFragment> {

        @Override
        public SearchFragment build() {
            // Builds this subclass so the argument reading and view binding run. The accumulated
            // arguments bundle is attached before the fragment is returned.
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * The list is stored as Serializable and read back as an ArrayList.
         */
        public SearchFragmentBuilder setIntelligentTagList(ArrayList<IntelligentTag> intelligentTags) {
            args.putSerializable(ARG_INTELLIGENT_TAG_LIST, intelligentTags);
            return this;
        }

        public SearchFragmentBuilder setLatitude(double latitude) {
            args.putDouble(ARG_LATITUDE, latitude);
            return this;
        }

        public SearchFragmentBuilder setLongitude(double longitude) {
            args.putDouble(ARG_LONGITUDE, longitude);
            return this;
        }

        /**
         * The enum is stored as Serializable and cast back to Brand.Type on read.
         */
        public SearchFragmentBuilder setType(Brand.Type type) {
            args.putSerializable(ARG_TYPE, type);
            return this;
        }

        public SearchFragmentBuilder setUploadThumbUri(String uploadThumbUri) {
            args.putString(ARG_UPLOAD_THUMB_URI, uploadThumbUri);
            return this;
        }

    }

}

/*
 * Finds the panel views once the fragment's view exists, then starts loading. onCreate registers
 * this class as the listener of its own notifier, onCreateView keeps the root view for
 * internalFindViewById, and onViewCreated fires that notifier, which calls onViewChanged to assign
 * pointInfoView, introductionView and dividerView and then call loadData. Builder creates this
 * subclass and sets the arguments that the parent's onAttach reads.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.view.TagLocationDescView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TagLocationDescFragmentV3_ extends TagLocationDescFragmentV3
        implements HasViews, OnViewChangedListener {

    private View rootView;
    
    private final OnViewChangedNotifier injectionHolder_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHolder_ the current notifier so that the registration in
        // inject attaches to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHolder_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root, so a lookup made that early would
        // leave the fields null.
        View view = rootView == null ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
    
    private void inject(Bundle savedInstanceState) {

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fired after super.onViewCreated, when the view tree is complete; it leads to
        // onViewChanged and so to loadData.
        injectionHolder_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pointInfoView = (TagLocationDescView) hasViews.internalFindViewById(R.id.point_info);
        introductionView = (TagLocationDescView) hasViews.internalFindViewById(R.id.introduction_info);
        dividerView = hasViews.internalFindViewById(R.id.divider);
        // Called last because loadData sets the visibility of the three views assigned just above.
        loadData();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentBuilder<Builder, TagLocationDescFragmentV3> {

        @Override
        public TagLocationDescFragmentV3 build() {
            return buildFragment();
        }

        public TagLocationDescFragmentV3 buildFragment() {
            // build is declared to return the parent type, but the instance is this subclass, so
            // the view lookup and loading still happen.
            TagLocationDescFragmentV3_ fragment_ = new TagLocationDescFragmentV3_();
            // args holds the keys the caller set through the builder, which onAttach later reads.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

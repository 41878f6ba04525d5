/*
 * Subclass of MessageFragmentV2 that binds its views and the back-button click through the
 * AndroidAnnotations view-change notifier. onCreate registers this fragment with its own notifier,
 * and onCreateView keeps the root view. onViewCreated then fires the notifier, which calls
 * onViewChanged to look up fields by id and run initViews. onDestroyView clears the root view and
 * the bound fields, and Builder creates instances that carry an argument bundle.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.notice.SegmentControllerWithRedDot;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragmentV2_ extends MessageFragmentV2 implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static MessageFragmentV2_.Builder builder() {
        return new MessageFragmentV2_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById, which reads from rootView. They run from
        // onViewCreated, after onCreateView has set rootView.
        viewPager = hasViews.internalFindViewById(R.id.messageViewPager);
        segmentController = hasViews.internalFindViewById(R.id.segment_controller);
        tipViewContainer = hasViews.internalFindViewById(R.id.tip_view_container);
        border = hasViews.internalFindViewById(R.id.border1);
        View view_titlebar_return = hasViews.internalFindViewById(R.id.titlebar_return);
        // The back click is bound only if the layout contains a titlebar_return view.
        if (view_titlebar_return != null) {
            view_titlebar_return.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the static current notifier. viewHelper is therefore swapped in
        // around super.onCreate and the previous notifier restored afterwards, leaving other
        // components' notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed view hierarchy. Any lookup made before
        // the next onCreateView returns null.
        rootView = null;
        viewPager = null;
        segmentController = null;
        tipViewContainer = null;
        border = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    private void registerViewHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T)rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<MessageFragmentV2_.Builder, MessageFragmentV2> {


        @Override
        public MessageFragmentV2 build() {
            MessageFragmentV2_ fragment_ = new MessageFragmentV2_();
            // Attaches the builder's accumulated argument bundle to the new instance before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

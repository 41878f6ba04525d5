/*
 * Binds the arguments, views and click handler that DiscoverLiveFragment declares through
 * annotations, and builds new instances with their arguments set. onCreate loads the arguments
 * into the fields before the parent's onCreate runs. onViewCreated then triggers onViewChanged,
 * which finds the views, wires the back button and calls initViews. FragmentBuilder_ writes each
 * value into a Bundle under the key constants that loadArguments reads back.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.views.SegmentController;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DiscoverLiveFragment_
        extends DiscoverLiveFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and loadArguments. Changing one side alone loses
     * that argument.
     */
    public static final String PAGE_TYPE_ARG = "pageType";
    public static final String SINGLE_CHANNEL_ARG = "singleChannel";
    public static final String PAGE_ID_ARG = "pageId";
    public static final String TITLE_ARG = "title";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private View rootView;

    private void initFromBundle(Bundle bundle) {
        // Registers with whichever notifier onCreate has just installed, so a later
        // notifyViewChanged call reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        // Only keys present in the bundle overwrite a field, so unset arguments keep their
        // defaults; for example, singleChannel stays null.
        if (args != null) {
            if (args.containsKey(SINGLE_CHANNEL_ARG)) {
                this.singleChannel = (LiveDiscoverChannelItem) args.getParcelable(SINGLE_CHANNEL_ARG);
            }
            if (args.containsKey(PAGE_ID_ARG)) {
                this.pageId = args.getString(PAGE_ID_ARG);
            }
            if (args.containsKey(TITLE_ARG)) {
                this.title = args.getString(TITLE_ARG);
            }
            if (args.containsKey(PAGE_TYPE_ARG)) {
                this.pageType = args.getString(PAGE_TYPE_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up inside rootView, and any id missing from the layout yields null.
        titleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_title);
        segmentController = (SegmentController) hasViews.internalFindViewById(R.id.segment_controller);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
        View view;
        view = hasViews.internalFindViewById(R.id.img_return);
        // The back button is optional. Without it, no click handler is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DiscoverLiveFragment_.this.onBackClicked();
                                        }
                                    }
            );
        }
        // initViews runs last, so it sees every view bound above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes initFromBundle register with this instance's notifier, and the previous
        // notifier is restored once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the layout exists, so the lookups in onViewChanged can succeed.
        notifier.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        rootView = view;
        return rootView;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has returned there is no root view, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, DiscoverLiveFragment> {

        @Override
        public DiscoverLiveFragment build() {
            DiscoverLiveFragment_ fragment = new DiscoverLiveFragment_();
            // The builder's args bundle becomes the fragment's arguments, which loadArguments
            // reads later in onCreate.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ setPageId(String pageId) {
            args.putString(PAGE_ID_ARG, pageId);
            return this;
        }

        public FragmentBuilder_ setPageType(String pageType) {
            args.putString(PAGE_TYPE_ARG, pageType);
            return this;
        }

        public FragmentBuilder_ setSingleChannel(LiveDiscoverChannelItem singleChannel) {
            args.putParcelable(SINGLE_CHANNEL_ARG, singleChannel);
            return this;
        }

        public FragmentBuilder_ setTitle(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

    }
}

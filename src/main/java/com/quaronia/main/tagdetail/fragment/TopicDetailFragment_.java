/*
 * Subclass of TopicDetailFragment that fills in its arguments, view fields and back-button click
 * handling through the AndroidAnnotations view-notification API. The builder stores a topic name
 * in the arguments, and onCreate copies it into topicId before the parent's onCreate runs. After
 * onCreateView supplies the root view, onViewCreated fires the notifier, which calls onViewChanged
 * to look up views and then initViews. onDestroyView drops every view reference.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverCardView;
import com.quaronia.main.tagdetail.view.TopicHeadInfoView;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TopicDetailFragment_
    extends TopicDetailFragment
    implements HasViews, OnViewChangedListener
{

    public final static String TOPIC_NAME = "topicName";
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(TOPIC_NAME)) {
                // The value stored under the topicName key goes into topicId; when the key or
                // bundle is missing, topicId keeps its earlier value.
                topicId = args.getString(TOPIC_NAME);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so a field ends up null if rootView is
        // null or the layout lacks that id.
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        headInfoView = ((TopicHeadInfoView) hasViews.internalFindViewById(R.id.view_info));
        bannerView = ((DiscoverCardView) hasViews.internalFindViewById(R.id.view_banner));
        tabLayout = ((ScrollableTabLayout) hasViews.internalFindViewById(R.id.view_tab));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
        {
            View view = hasViews.internalFindViewById(R.id.behavior_back_container);
            // If the layout has no back container, no click handler is bound.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onBackClicked();
                    }

                }
                );
            }
        }
        // Runs only after every view field above has been assigned.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in initInjections attach
        // this listener to viewNotifier, and restoring it afterwards leaves the outer notifier
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            // Used only when the parent supplies no view; attachToRoot is false because the
            // fragment's container attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_topic_detail, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which relies on rootView having been set in onCreateView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView null, internalFindViewById returns null until the next onCreateView.
        rootView = null;
        refreshLayout = null;
        appBar = null;
        headInfoView = null;
        bannerView = null;
        tabLayout = null;
        viewPager = null;
    }

    public static TopicDetailFragmentBuilder builder() {
        return new TopicDetailFragmentBuilder();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class TopicDetailFragmentBuilder
        extends FragmentBuilder<TopicDetailFragmentBuilder, TopicDetailFragment>
    {


        @Override
        public TopicDetailFragment build() {
            TopicDetailFragment_ fragment_ = new TopicDetailFragment_();
            // args holds whatever setTopicName put in before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TopicDetailFragmentBuilder setTopicName(String topicName) {
            // Returns the builder so calls can be chained, for example
            // builder().setTopicName(name).build().
            args.putString(TOPIC_NAME, topicName);
            return this;
        }
    }

}

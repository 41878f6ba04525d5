/*
 * Subclass of VideoListFragment that wires its views and arguments through AndroidAnnotations'
 * notifier. During onCreate it registers itself on the notifier and copies the "entranceShow"
 * argument into show. After the view exists, onViewCreated fires onViewChanged, which looks up the
 * views, attaches the close handler and then calls initViews. The nested builder puts the show
 * into the arguments bundle that the setup step later reads.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.VideoCenterRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListFragment_
    extends VideoListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it collects the listeners registered while it is swapped in
     * during onCreate.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Set in onCreateView; view lookups return null until it is set.
     */
    private View rootView;

    public VideoListFragment_() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes binder the current notifier so the registration inside restoreArguments attaches
        // to it, then restores the previous notifier so nested fragments created in super.onCreate
        // are unaffected.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(binder);
        restoreArguments(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return rootView == null ? null : (T)rootView.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Falls back to inflating fragment_video_list only when the parent class supplies no view.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_video_list, viewgroup, false);
        }
        return rootView;
    }

    private void restoreArguments(Bundle bundle)
    {
        // Registering here means binder calls onViewChanged once onViewCreated runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setupInputView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Must follow super.onViewCreated so the views exist before they are bound and initViews
        // runs.
        binder.notifyViewChanged(this);
    }

    public static VideoListFragmentBuilder builder()
    {
        return new VideoListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        chatInputView = (ChatInputView)hasviews.internalFindViewById(R.id.main);
        recyclerView = (VideoCenterRecyclerView)hasviews.internalFindViewById(R.id.recycler_view);
        swipeRefreshLayout = (NiceSwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresh_layout);
        // The close view may be absent from the layout, so the handler is attached only when the
        // lookup finds it.
        View view = hasviews.internalFindViewById(R.id.iv_close);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClicked();
                }
            });
        }
        // Runs last, after every view field above has been assigned.
        initViews();
    }

    private void setupInputView()
    {
        Bundle bundle = getArguments();
        // Without the key, show keeps its current value.
        if (bundle != null && bundle.containsKey("entranceShow"))
        {
            show = (Show)bundle.getParcelable("entranceShow");
        }
    }

    public static class VideoListFragmentBuilder extends FragmentBuilder<VideoListFragmentBuilder, VideoListFragment>
    {

        @Override
        public VideoListFragment build()
        {
            return buildFragment();
        }

        public VideoListFragment buildFragment()
        {
            VideoListFragment_ videolistfragment_ = new VideoListFragment_();
            videolistfragment_.setArguments(args);
            return videolistfragment_;
        }

        public VideoListFragmentBuilder entranceShow(Show show)
        {
            // Uses the same key that setupInputView reads back in the fragment.
            args.putParcelable("entranceShow", show);
            return this;
        }

        public VideoListFragmentBuilder()
        {
        }
    }

}

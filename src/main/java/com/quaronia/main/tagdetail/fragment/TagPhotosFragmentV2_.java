/*
 * Concrete subclass that runs initRecyclerView once the fragment's view exists, using the
 * AndroidAnnotations view-change notifier, and supplies a builder that creates it with an
 * arguments bundle.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public  final class TagPhotosFragmentV2_
    extends TagPhotosFragmentV2
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // During super.onCreate this fragment's notifier is the current one; the previous notifier
        // is restored afterwards so other components keep theirs.
        OnViewChangedNotifier old$injector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registers this fragment so the notifyViewChanged call in onViewCreated reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old$injector);
    }

    @Override
    public final View internalFindViewById(int i)
    {
        // Null before onCreateView and after onDestroyView.
        return rootView != null ? rootView.findViewById(i) : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        // Cleared before the superclass tears down, so no lookup returns the old view.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    public static com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2_.TagPhotosFragmentBuilder builder()
    {
        return new com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2_.TagPhotosFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        // Runs on every view creation, so a recreated view gets a new adapter and request helper.
        initRecyclerView();
    }

    public static final class TagPhotosFragmentBuilder extends FragmentBuilder<TagPhotosFragmentV2_.TagPhotosFragmentBuilder, TagPhotosFragmentV2>
    {
        public final TagPhotosFragmentV2 build()
        {
            TagPhotosFragmentV2_ fragment = new TagPhotosFragmentV2_();
            // These are the arguments onAttach reads; without them getArguments returns null
            // there.
            fragment.setArguments(args);
            return fragment;
        }
    }
}

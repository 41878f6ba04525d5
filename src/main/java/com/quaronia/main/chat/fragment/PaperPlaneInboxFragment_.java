/*
 * Subclass that binds headerText by id and then runs PaperPlaneInboxFragment's initViews. It
 * follows the same notifier pattern as the other binding subclass. onCreate registers this
 * instance with its own notifier, onCreateView stores the root view used for lookups, and
 * onViewCreated triggers onViewChanged. Builder produces instances of this subclass carrying the
 * collected arguments.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneInboxFragment_ extends PaperPlaneInboxFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PaperPlaneInboxFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(int id)
    {
        // Yields null while no view exists, that is, before the first onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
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
        // Cleared before the parent's teardown, so lookups made during it return null instead of
        // views from the discarded hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        headerText = (TextView)finder.internalFindViewById(R.id.header_text);
        // Must follow the binding, because initViews sets a click listener on headerText.
        initViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, PaperPlaneInboxFragment>
    {

        public final PaperPlaneInboxFragment build()
        {
            PaperPlaneInboxFragment_ paperPlaneInboxFragment = new PaperPlaneInboxFragment_();
            paperPlaneInboxFragment.setArguments(args);
            return paperPlaneInboxFragment;
        }
    }

}

package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

import unnamed.ContactsSearchInputClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceContactsFragment_ extends NiceContactsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // This leads to a(ivu), which binds listView and runs setupContacts.
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // listView must be bound before setupContacts, which uses it as the list with the empty
        // view.
        this.listView = (IndexableListView) hasViews.internalFindViewById(R.id.list_view);
        hasViews.internalFindViewById(R.id.clear);
        // search_input gets a click listener only when the layout contains it.
        View view = hasViews.internalFindViewById(R.id.search_input);
        if (view != null) {
            view.setOnClickListener(new ContactsSearchInputClickListener(this));
        }

        setupContacts();
    }

    public final static class Builder extends FragmentBuilder<Builder, NiceContactsFragment> {
        public final NiceContactsFragment build() {
            NiceContactsFragment_ fragment = new NiceContactsFragment_();
            // The Builder's bundle becomes this fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

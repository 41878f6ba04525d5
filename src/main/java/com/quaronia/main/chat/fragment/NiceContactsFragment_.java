package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

import unnamed.ContactsSearchInputClickListener;
import unnamed.ivs;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

public final class NiceContactsFragment_ extends NiceContactsFragment implements ivu, ivv {
    private View rootView;
    private final ivw injector = new ivw();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ivw injector = ivw.a(this.injector);
        ivw.a((ivv) this);
        super.onCreate(savedInstanceState);
        ivw.a(injector);
    }

    @Override
    public final View findViewById(int id) {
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
        this.injector.a((ivu) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void a(ivu hasViews) {
        // listView must be bound before setupContacts, which uses it as the list with the empty
        // view.
        this.listView = (IndexableListView) hasViews.findViewById(R.id.list_view);
        hasViews.findViewById(R.id.clear);
        // search_input gets a click listener only when the layout contains it.
        View view = hasViews.findViewById(R.id.search_input);
        if (view != null) {
            view.setOnClickListener(new ContactsSearchInputClickListener(this));
        }

        setupContacts();
    }

    public final static class Builder extends ivs<Builder, NiceContactsFragment> {
        public final NiceContactsFragment a() {
            NiceContactsFragment_ fragment = new NiceContactsFragment_();
            // The Builder's bundle becomes this fragment's arguments.
            fragment.setArguments(this.a);
            return fragment;
        }
    }
}

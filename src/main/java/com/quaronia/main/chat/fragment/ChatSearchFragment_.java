package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quaronia.main.R;

import unnamed.ChatSearchBodyClickListener;
import unnamed.ChatSearchClearClickListener;
import unnamed.ChatSearchCloseClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatSearchFragment_ extends ChatSearchFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ivw.a gets this.injector before super.onCreate, and the returned value is passed back
        // afterwards. Unlike the Giphy fragment, no arguments are read.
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
        // This leads to a(ivu), which binds the views and calls setupSearchInput.
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static ChatSearchFragment_.Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views are looked up by id, and any of them may be absent. Body and close get listeners
        // only if found.
        this.clearButton = (ImageButton) hasViews.internalFindViewById(R.id.clear);
        this.searchInput = (EditText) hasViews.internalFindViewById(R.id.search_input);
        View view = hasViews.internalFindViewById(R.id.body);
        if (view != null) {
            view.setOnClickListener(new ChatSearchBodyClickListener(this));
        }

        View closeView = hasViews.internalFindViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(new ChatSearchCloseClickListener(this));
        }

        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new ChatSearchClearClickListener(this));
        }

        // Called last, because it needs searchInput bound above.
        setupSearchInput();
    }

    public static final class Builder extends FragmentBuilder<Builder, ChatSearchFragment> {
        public final ChatSearchFragment build() {
            ChatSearchFragment_ fragment = new ChatSearchFragment_();
            // No setters exist, so the arguments hold only what the base builder put in.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}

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
import unnamed.ivs;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

public final class ChatSearchFragment_ extends ChatSearchFragment implements ivu, ivv {
    private View rootView;
    private final ivw injector = new ivw();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ivw.a gets this.injector before super.onCreate, and the returned value is passed back
        // afterwards. Unlike the Giphy fragment, no arguments are read.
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
        // This leads to a(ivu), which binds the views and calls setupSearchInput.
        this.injector.a((ivu) this);
    }

    public static ChatSearchFragment_.Builder builder() {
        return new Builder();
    }

    @Override
    public final void a(ivu hasViews) {
        // Views are looked up by id, and any of them may be absent. Body and close get listeners
        // only if found.
        this.clearButton = (ImageButton) hasViews.findViewById(R.id.clear);
        this.searchInput = (EditText) hasViews.findViewById(R.id.search_input);
        View view = hasViews.findViewById(R.id.body);
        if (view != null) {
            view.setOnClickListener(new ChatSearchBodyClickListener(this));
        }

        View closeView = hasViews.findViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(new ChatSearchCloseClickListener(this));
        }

        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new ChatSearchClearClickListener(this));
        }

        // Called last, because it needs searchInput bound above.
        setupSearchInput();
    }

    public static final class Builder extends ivs<Builder, ChatSearchFragment> {
        public final ChatSearchFragment a() {
            ChatSearchFragment_ fragment = new ChatSearchFragment_();
            // No setters exist, so the arguments hold only what the base builder put in.
            fragment.setArguments(this.a);
            return fragment;
        }
    }
}

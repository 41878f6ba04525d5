/*
 * Binds the @ViewById fields and @Click handlers of InviteSearchUserFragment. During onCreate it
 * registers itself on its own OnViewChangedNotifier. After the parent's onViewCreated, that
 * notifier calls onViewChanged, which looks views up in the stored root view, routes clicks to
 * onViewClicked and finally calls initViews. The builder creates this subclass so the binding is
 * kept.
 */
package com.quaronia.main.invite.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteSearchUserFragment_ extends InviteSearchUserFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView; internalFindViewById returns null until then.
     */
    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while the listener registers, then the previous one
        // is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerOnViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs first, so showSearchFragment is called before the fields
        // are bound; notifying afterwards runs onViewChanged.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static InviteSearchUserFragmentBuilder builder() {
        return new InviteSearchUserFragmentBuilder();
    }

    public static class InviteSearchUserFragmentBuilder extends FragmentBuilder<InviteSearchUserFragmentBuilder, InviteSearchUserFragment> {

        @Override
        public InviteSearchUserFragment build() {
            InviteSearchUserFragment_ fragment = new InviteSearchUserFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchCancelButton = (ImageButton) hasViews.internalFindViewById(R.id.btnSearchCancel);
        searchEditText = (EditText) hasViews.internalFindViewById(R.id.txtSearch);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        // Null checks let the layout omit either button; both buttons route to the parent's
        // onViewClicked.
        if (view_btnCancel != null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        if (searchCancelButton != null) {
            searchCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        // Runs last, after every field is assigned.
        initViews();
    }

    private void registerOnViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}

/*
 * Binds the views and the click handler of RecommendContactsFriendsFragment through
 * AndroidAnnotations. onCreate registers this fragment as a listener on its own
 * OnViewChangedNotifier. onCreateView keeps the inflated root. onViewCreated then fires the
 * notifier, so onViewChanged looks up avatarContainer, tips and i_know in that root, hooks i_know
 * to onCloseClicked and finally calls initViews. The nested builder produces this subclass, the
 * type whose lifecycle does the binding.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AvatarsContainerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactsFriendsFragment_
        extends RecommendContactsFriendsFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier_ the current one, so the registration in
        // registerViewChangedListener lands on it. The previous notifier is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The root is kept for internalFindViewById; until this line runs, lookups return null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow super.onViewCreated. Notifying runs onViewChanged, which binds the
        // fields and calls initViews on a view that already exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContactsFriendsFragmentBuilder builder() {
        return new ContactsFriendsFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a root view, every id lookup returns null instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarContainer = (AvatarsContainerView) hasViews.internalFindViewById(R.id.avatar_container);
        tips = (TextView) hasViews.internalFindViewById(R.id.tips);
        View view_i_know = hasViews.internalFindViewById(R.id.i_know);
        // The click handler is attached only when the layout contains i_know.
        if (view_i_know != null) {
            view_i_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }
            });
        }
        // Called last, so initViews sees avatarContainer and tips already assigned.
        initViews();
    }

    public static class ContactsFriendsFragmentBuilder
            extends FragmentBuilder<ContactsFriendsFragmentBuilder, RecommendContactsFriendsFragment> {
        @Override
        public RecommendContactsFriendsFragment build() {
            // The builder returns this subclass. A plain RecommendContactsFriendsFragment would
            // never have onViewChanged called, so its fields would stay unbound and initViews
            // would not run.
            RecommendContactsFriendsFragment_ fragment_ =
                    new RecommendContactsFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

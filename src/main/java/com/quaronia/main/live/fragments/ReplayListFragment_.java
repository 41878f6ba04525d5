/*
 * Extends ReplayListFragment with AndroidAnnotations wiring. A builder packs a User and a source
 * string into the fragment's argument Bundle, and onCreate copies them into the inherited user and
 * source fields before the parent's onCreate runs. View lookups go through the content view kept
 * from onCreateView, and onViewCreated then fires this fragment's own view-change notifier.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ReplayListFragment_ extends ReplayListFragment implements HasViews {

    /**
     * Bundle keys shared by the builder and injectArguments; the source value travels under the
     * preStatId key.
     */
    public static final String USER_KEY = "user";
    public static final String PRE_STAT_ID_KEY = "preStatId";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only for the span of onCreate, and the previous one
        // is restored afterwards so registrations made elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate so the parent already sees user and source
        // set; a missing key leaves that field at its existing value.
        injectArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id until onCreateView has stored a content view, and also when the
        // id is absent from that view.
        if (contentView_ == null) {
            return null;
        }
        View view = contentView_.findViewById(id);
        if (view == null) {
            return null;
        }
        return (T) view;
    }

    public static ReplayListFragment_.ReplayListFragmentBuilder builder() {
        return new ReplayListFragmentBuilder();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("user")) {
                user = args.getParcelable("user");
            }
            if (args.containsKey("preStatId")) {
                source = args.getString("preStatId");
            }
        }
    }

    public static class ReplayListFragmentBuilder extends FragmentBuilder<ReplayListFragmentBuilder, ReplayListFragment> {

        @Override
        public ReplayListFragment build() {
            ReplayListFragment_ fragment_ = new ReplayListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ReplayListFragmentBuilder source(String source) {
            args.putString(ReplayListFragment_.PRE_STAT_ID_KEY, source);
            return this;
        }

        public ReplayListFragmentBuilder user(User user) {
            args.putParcelable(ReplayListFragment_.USER_KEY, user);
            return this;
        }
    }
}

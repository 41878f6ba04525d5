/*
 * Subclass that Builder instantiates. It copies tab, select and uid from the arguments Bundle into
 * the parent's fields during onCreate, before super.onCreate runs. It also keeps the inflated root
 * view so internalFindViewById can look up children. Builder writes values under the same keys
 * that readArguments reads.
 */
package com.quaronia.main.shop.ownrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class OwnRankFragment_ extends OwnRankFragment
        implements HasViews {

    public final static String TAB_ARG = "tab";
    public final static String SELECT_ARG = "select";
    public final static String UID_ARG = "uid";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one for the duration of creation, then
        // puts the previous one back.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Arguments are injected before super.onCreate, so the parent's creation code already sees
        // tab, select and uid.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Until this runs, rootView is null and internalFindViewById returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the parent's onViewCreated has run.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    public static OwnRankFragment_.Builder builder() {
        return new OwnRankFragment_.Builder();
    }

    private void injectArguments(Bundle savedInstanceState) {
        readArguments();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        // A missing key leaves that field unchanged, and a null Bundle leaves all three unchanged.
        if (args_!= null) {
            if (args_.containsKey(TAB_ARG)) {
                this.tab = args_.getString(TAB_ARG);
            }
            if (args_.containsKey(SELECT_ARG)) {
                this.select = args_.getString(SELECT_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                this.uid = args_.getString(UID_ARG);
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<OwnRankFragment_.Builder, OwnRankFragment> {

        @Override
        public OwnRankFragment build() {
            // build always creates this subclass, so argument injection runs whatever type the
            // caller declares.
            OwnRankFragment_ fragment_ = new OwnRankFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OwnRankFragment_.Builder setSelect(String select) {
            args.putString(SELECT_ARG, select);
            return this;
        }

        public OwnRankFragment_.Builder setTab(String tab) {
            args.putString(TAB_ARG, tab);
            return this;
        }

        public OwnRankFragment_.Builder setUid(String uid) {
            args.putString(UID_ARG, uid);
            return this;
        }
    }
}

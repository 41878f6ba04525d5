/*
 * Hooks the connect button of CollectNoResultFragment2 to onConnectClick and provides a builder
 * that creates this subclass. onCreate makes this fragment's notifier current while it registers
 * as a listener, then restores the previous one. Once the view exists, onViewCreated notifies it,
 * and onViewChanged looks up the button in the stored root view.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CollectNoResultFragment2_ extends CollectNoResultFragment2
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static CollectNoResultFragment2_.CollectNoResultFragment2Builder builder() {
        return new CollectNoResultFragment2_.CollectNoResultFragment2Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass call; by then onCreateView has stored rootView, so the
        // button lookup can succeed.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_connect = hasViews.internalFindViewById(R.id.btn_connect);
        // If the layout lacks btn_connect, no listener is set and the click does nothing.
        if (view_btn_connect!=null) {
            view_btn_connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectNoResultFragment2_.this.onConnectClick();
                }
            });
        }
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // There are no arguments to read. Registration has to happen while this fragment's
        // notifier is the current one, which onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        return this.rootView == null? null: this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class CollectNoResultFragment2Builder extends FragmentBuilder<CollectNoResultFragment2Builder, CollectNoResultFragment2> {
        public CollectNoResultFragment2Builder() {
        }

        @Override
        public CollectNoResultFragment2 build() {
            CollectNoResultFragment2_ fragment_ = new CollectNoResultFragment2_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}

/*
 * Extends TwoImgADLauncherFragment to bind its views and its config argument. onCreate registers
 * this fragment as a listener on its own notifier and reads the serialized LauncherConfig from the
 * arguments. onViewCreated then fires onViewChanged, which looks up the four views in the stored
 * root and calls initViews, so the ad starts only after every view field is set. Builder puts the
 * config into the arguments Bundle under CONFIG_ARG.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TwoImgADLauncherFragment_
    extends TwoImgADLauncherFragment
    implements HasViews, OnViewChangedListener
{

    public final static String CONFIG_ARG = "config";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static TwoImgADLauncherFragment_.Builder newBuilder() {
        return new TwoImgADLauncherFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call in initInjection attach this
        // fragment to viewNotifier; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that internalFindViewById, and therefore onViewChanged, can find
        // views in it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the call that triggers onViewChanged below, once the root view exists.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the root kept in onCreateView; an id missing from the layout leaves
        // its field null.
        imageOne = ((ImageView) hasViews.internalFindViewById(R.id.img_one_screen_open));
        imageTwo = ((ImageView) hasViews.internalFindViewById(R.id.img_two_screen_open));
        skipText = ((TextView) hasViews.internalFindViewById(R.id.txt_skip));
        detailImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_detail));
        // initViews is called only after all four fields are assigned, because it and
        // loadCachedImages use them right away.
        initViews();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        final Bundle args_ = this.getArguments();
        // Without this argument, launcherConfig keeps whatever value it already holds.
        if ((args_!= null)&&args_.containsKey(CONFIG_ARG)) {
            this.launcherConfig = ((LauncherConfig) args_.getSerializable(CONFIG_ARG));
        }
    }

    public static class Builder
        extends FragmentBuilder<TwoImgADLauncherFragment_.Builder, TwoImgADLauncherFragment>
    {


        @Override
        public TwoImgADLauncherFragment build() {
            TwoImgADLauncherFragment_ fragment_ = new TwoImgADLauncherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TwoImgADLauncherFragment_.Builder setConfig(LauncherConfig config) {
            // Stored with putSerializable and read back with getSerializable in loadArguments when
            // the fragment is created.
            args.putSerializable(CONFIG_ARG, config);
            return this;
        }

    }

}

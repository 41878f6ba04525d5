/*
 * Fills OneImgADLauncherFragment's launcherConfig from the argument Bundle and binds its image,
 * skip and detail views, using the AndroidAnnotations runtime. The config is read in onCreate,
 * before the parent's onCreate. Once the view exists, onViewCreated fires onViewChanged, which
 * finds the three views in the stored root and then calls initViews to start the ad. The nested
 * builder stores the config under the same key.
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

public final class OneImgADLauncherFragment_ extends OneImgADLauncherFragment implements HasViews, OnViewChangedListener {

    /**
     * Key shared by setConfig and readArguments; the value is stored and read as a Serializable.
     */
    public static final String CONFIG_ARG = "config";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the registration, then restores the previous one
        // after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        prepareInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void prepareInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CONFIG_ARG)) {
                // Missing key leaves launcherConfig null, which makes initViews exit to main
                // without showing anything.
                launcherConfig = (LauncherConfig) args.getSerializable(CONFIG_ARG);
            }
        }
    }

    public static OneImgADLauncherFragmentBuilder newBuilder() {
        return new OneImgADLauncherFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.img);
        skipText = (TextView) hasViews.internalFindViewById(R.id.txt_skip);
        detailImage = (ImageView) hasViews.internalFindViewById(R.id.iv_detail);
        // Called after all three views are bound, since initViews and showCachedImage use each of
        // them.
        initViews();
    }

    public static class OneImgADLauncherFragmentBuilder extends FragmentBuilder<OneImgADLauncherFragmentBuilder, OneImgADLauncherFragment> {


        @Override
        public OneImgADLauncherFragment build() {
            OneImgADLauncherFragment_ fragment_ = new OneImgADLauncherFragment_();
            // The fragment receives the Bundle that setConfig filled.
            fragment_.setArguments(args);
            return fragment_;
        }

        public OneImgADLauncherFragmentBuilder setConfig(LauncherConfig config) {
            args.putSerializable(CONFIG_ARG, config);
            return this;
        }

    }
}

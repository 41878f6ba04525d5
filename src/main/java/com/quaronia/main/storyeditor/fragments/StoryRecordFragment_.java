/*
 * Concrete StoryRecordFragment that connects the record screen's five controls (camera switch,
 * flash, back, beauty and night mode) to the superclass methods of the same purpose, and declares
 * camera and audio-recording permissions through @RequirePermissions. It follows the same
 * lifecycle as StoryFragment_: its notifier is swapped in during onCreate, the view from the
 * superclass onCreateView is kept, and onViewCreated triggers onViewChanged, where the click
 * listeners are attached. StoryFragment creates its record child through RecordFragmentBuilder.
 */
package com.quaronia.main.storyeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

@RequirePermissions(value = { android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO })
public final class StoryRecordFragment_
    extends StoryRecordFragment
    implements HasViews, OnViewChangedListener {

    // Root for every id lookup; set only in onCreateView.
    private View contentView_;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration inside registerViewChangedListener must target this instance's
        // notifier, so it is installed for the duration of super.onCreate and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView runs, every lookup yields null, and then no listeners get attached.
        return (contentView_ == null)? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike StoryFragment_, there is no fallback layout; the view is whatever the superclass
        // returns.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once per view creation, so listeners are attached again to each new
        // view.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    // Builder used by StoryFragment.createChildFragments.
    public static RecordFragmentBuilder builder() {
        return new RecordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids may be missing from the layout; the null checks below skip the listener
        // for each missing control without failing.
        View view_switch_camera = hasViews.internalFindViewById(R.id.switch_camera);
        View view_button_flash = hasViews.internalFindViewById(R.id.flash_mode);
        View back_button = hasViews.internalFindViewById(R.id.return_to_main);
        View view_button_beauty = hasViews.internalFindViewById(R.id.beauty_auto);
        View night_mode = hasViews.internalFindViewById(R.id.night_mode);
        if (view_switch_camera!= null) {
                    view_switch_camera.setOnClickListener( new OnClickListener() {
                            @Override
                    public void onClick(View view) {
            // Each click is forwarded to the superclass handler on the fragment instance, not on
            // the view.
            StoryRecordFragment_.this.switchCamera();
                        }
                    } );
        }

        if (view_button_flash!= null) {
                    view_button_flash.setOnClickListener( new OnClickListener() {
                            @Override
                    public void onClick(View view) {
            StoryRecordFragment_.this.changeFlashMode();
                        }
                    } );
        }

        if (back_button!= null) {
                    back_button.setOnClickListener( new OnClickListener() {
                            @Override
                    public void onClick(View view) {
            // The return_to_main control calls returnToMainFragment.
            StoryRecordFragment_.this.returnToMainFragment();
                        }
                    } );
        }

        if (view_button_beauty!= null) {
                    view_button_beauty.setOnClickListener( new OnClickListener() {
                            @Override
                    public void onClick(View view) {
            StoryRecordFragment_.this.changeBeautyMode();
                        }
                    } );
        }

        if (night_mode!= null) {
                    night_mode.setOnClickListener( new OnClickListener() {
                            @Override
                    public void onClick(View view) {
            // The night_mode control calls changeNightMode.
            StoryRecordFragment_.this.changeNightMode();
                        }
                    } );
        }
    }

    public static class RecordFragmentBuilder
        extends FragmentBuilder<RecordFragmentBuilder, StoryRecordFragment> {

        @Override
        public StoryRecordFragment build() {
            // build simply delegates to createFragment.
            return createFragment();
        }

        public StoryRecordFragment createFragment() {
            StoryRecordFragment_ fragment_ = new StoryRecordFragment_();
            // args is the builder's bundle, which becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

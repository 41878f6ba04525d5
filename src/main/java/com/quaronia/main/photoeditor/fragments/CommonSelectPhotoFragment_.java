/*
 * Binds CommonSelectPhotoFragment to its layout and arguments. onCreate reads needCamera and
 * preview from the arguments and registers for view-change notification. Once the view exists,
 * onViewChanged looks up the title, popup and overlay views, attaches click handlers and calls
 * initGallery. onAfterCreate and startCamera go through PhotoPermissionsDispatcher before their
 * parent bodies run, each behind its own flag that onRequestPermissionsResult clears.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.PhotoPermissionsDispatcher;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonSelectPhotoFragment_ extends CommonSelectPhotoFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private boolean permissionRequested;
    private boolean cameraPermissionRequested;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is made the current notifier only while dependencies are injected, so this
        // fragment registers with it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate so that needCamera and preview from the arguments are set
        // before the parent calls onAfterCreate.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView, so view lookups only succeed after
        // the view is inflated.
        return ((T) (rootView == null ? null : rootView.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's handling, which binds the views and then starts
        // initGallery.
        injector.notifyViewChanged(this);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        PhotoPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Clears the guards once the result is handled, so a denied request does not make the next
        // call skip the check.
        permissionRequested = false;
        cameraPermissionRequested = false;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (NiceEmojiTextView) finder.internalFindViewById(R.id.titlebar_center_title);
        this.bucketsView = (PopupPhotoBucketsView) finder.internalFindViewById(R.id.dropdown_wrapper);
        this.titleWrapper = (RelativeLayout) finder.internalFindViewById(R.id.title_wrapper);
        this.overlayList = finder.internalFindViewById(R.id.overlay_list);
        View returnButton = finder.internalFindViewById(R.id.titlebar_return);
        // A layout without these ids just skips the handler instead of failing.
        if (returnButton!= null) {
            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelEditing();
                }
            });
        }
        if (titleWrapper!= null) {
            titleWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleBuckets();
                }
            });
        }
        // Called last so that bucketsView, overlayList and the title views are already bound when
        // initGallery uses them.
        initGallery();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Missing keys keep the parent's default of true; the keys match the ones Builder
            // writes.
            if (args_.containsKey("needCamera")) {
                needCamera = args_.getBoolean("needCamera");
            }
            if (args_.containsKey("preview")) {
                preview = args_.getBoolean("preview");
            }
        }
    }

    @Override
    public void onAfterCreate() {
        // The first call goes through the permission check. A second call while the flag is set
        // clears it and runs the real body. startCamera uses its own flag.
        if (!permissionRequested) {
            permissionRequested = true;
            PhotoPermissionsDispatcher.onAfterCreateWithPermissionCheck(this);
            return;
        }
        permissionRequested = false;
        super.onAfterCreate();
    }

    @Override
    public void startCamera() {
        if (!cameraPermissionRequested) {
            cameraPermissionRequested = true;
            PhotoPermissionsDispatcher.startCameraWithPermissionCheck(this);
            return;
        }
        cameraPermissionRequested = false;
        super.startCamera();
    }

    public static class Builder extends FragmentBuilder<Builder, CommonSelectPhotoFragment> {

        @Override
        public CommonSelectPhotoFragment build() {
            return createFragment();
        }

        public CommonSelectPhotoFragment createFragment() {
            // The Builder's args bundle becomes the fragment arguments, which
            // injectFragmentArguments reads back in onCreate.
            CommonSelectPhotoFragment_ fragment_ = new CommonSelectPhotoFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public CommonSelectPhotoFragment_.Builder needCamera(boolean needCamera) {
            args.putBoolean("needCamera", needCamera);
            return this;
        }

        public CommonSelectPhotoFragment_.Builder preview(boolean preview) {
            args.putBoolean("preview", preview);
            return this;
        }
    }

}

/*
 * Extends the photo picker to bind its views and click handlers by id once the view exists, read
 * the needCamera argument, and put album loading and camera opening behind a runtime permission
 * check. onCreate registers the fragment with its own notifier, onViewCreated fires it, and
 * onViewChanged then binds the fields and calls initView. loadBuckets and openCamera share one
 * flag: the first call starts the check in SelectPhotoPermissions, and the next call runs the base
 * method. The Builder produces instances of this subclass.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.SelectPhotoPermissions;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPhotoFragment_ extends SelectPhotoFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    // set while a permission check is running; the check calls back into the same method
    private boolean checkingPermission;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static SelectPhotoFragment_.Builder builder() {
        return new SelectPhotoFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around the argument step, so that
        // registerOnViewChangedListener attaches this fragment to its own notifier; the previous
        // notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, which is why onViewChanged checks
        // each lookup.
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, when the root is already stored, so the lookups in
        // onViewChanged can find their views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.titlebar_center_title);
        this.bucketsView = (PopupPhotoBucketsView) hasViews.internalFindViewById(R.id.dropdown_wrapper);
        this.titleWrapper = (RelativeLayout) hasViews.internalFindViewById(R.id.title_wrapper);
        this.overlayView = hasViews.internalFindViewById(R.id.overlay_list);
        View view = hasViews.internalFindViewById(R.id.titlebar_return);
        View titleBarContainer = hasViews.internalFindViewById(R.id.titlebar_container);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.onReturn();
                }
            });
        }
        if (titleBarContainer != null) {
            titleBarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.onTitleBarClick();
                }
            });
        }
        if (this.titleWrapper != null) {
            this.titleWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectPhotoFragment_.this.toggleBucketList();
                }
            });
        }
        // The overlay consumes every touch by returning true, so taps outside the album list close
        // it and never reach the grid.
        if (this.overlayView != null) {
            this.overlayView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    SelectPhotoFragment_.this.dismissOverlay();
                    return true;
                }
            });
        }
        // Called last because initView moves bucketsView, which is bound above.
        this.initView();
    }

    private void readFragmentArguments() {
        Bundle bundle_ = this.getArguments();
        if (bundle_ != null) {
            // Without the key, needCamera keeps its default of false.
            if (bundle_.containsKey("needCamera")) {
                this.needCamera = bundle_.getBoolean("needCamera");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SelectPhotoPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
        // Cleared after every permission result, so a result that does not lead back into
        // loadBuckets or openCamera still leaves the flag down for the next call.
        checkingPermission = false;
    }

    @Override
    public void loadBuckets() {
        // One flag serves both this method and openCamera: e.g. a first call sets it and starts
        // the check, and a later call made while it is set clears it and loads the albums.
        if (!checkingPermission) {
            checkingPermission = true;
            SelectPhotoPermissions.loadBucketsWithCheck(this);
        } else {
            checkingPermission = false;
            super.loadBuckets();
        }
    }

    @Override
    public void openCamera() {
        if (!checkingPermission) {
            checkingPermission = true;
            SelectPhotoPermissions.openCameraWithCheck(this);
        } else {
            checkingPermission = false;
            super.openCamera();
        }
    }

    public static class Builder extends FragmentBuilder<Builder, SelectPhotoFragment> {

        /**
         * Creates this subclass, so fragments from the builder get the view binding and permission
         * checks.
         */
        public SelectPhotoFragment buildFragment() {
            SelectPhotoFragment_ fragment_ = new SelectPhotoFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        @Override
        public SelectPhotoFragment build() {
            return buildFragment();
        }

        /**
         * Stored under the same key that readFragmentArguments reads.
         */
        public SelectPhotoFragment_.Builder needCamera(boolean needCamera) {
            this.args.putBoolean("needCamera", needCamera);
            return this;
        }
    }
}

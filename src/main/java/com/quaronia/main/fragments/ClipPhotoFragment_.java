/*
 * Binds ClipPhotoFragment's views and arguments and puts a storage permission request in front of
 * image loading. onCreate installs its own notifier, registers itself and copies the arguments
 * into the parent's fields, then restores the previous notifier. Once the view is created,
 * onViewChanged looks up each view by id, wires the rotate and scale-in-box buttons and calls
 * setupViews. FragmentBuilder_ creates it with arguments set. permissionRequested makes
 * requestReadStorage alternate between asking for permission and decoding.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.ui.TouchPinchImageView;

import com.quaronia.main.activities.PhotoEditorActivity.PhotoEditorType;
import unnamed.ClipPhotoPermissionHelper;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClipPhotoFragment_ extends ClipPhotoFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys written by FragmentBuilder_ and read in injectFragmentArguments; both sides
     * must use the same strings.
     */
    public static final String TITLE_STR_ARG = "titleStr";
    public static final String ACTION_STR_ARG = "actionStr";
    public static final String URI_ARG = "uri";
    public static final String TYPE_ARG = "type";
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Makes requestReadStorage alternate between the permission request and the actual decode;
     * cleared whenever a permission result arrives.
     */
    private boolean permissionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in initInjection reaches this fragment's notifier only while it
        // is installed; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root, so lookups work only once the view
        // exists.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = null;
        view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;
        return view;
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that the view exists, which binds the views and runs
        // setupViews.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if its id is missing from the layout; listeners below are attached
        // only to buttons that were found.
        clipImageView = (ImageView) hasViews.internalFindViewById(R.id.clipImageView);
        boardView = (TouchPinchImageView) hasViews
                .internalFindViewById(R.id.board);
        clipTopView = hasViews.internalFindViewById(R.id.clipTop);
        clipBottomView = hasViews.internalFindViewById(R.id.clipBottom);
        rotateButton = (ImageButton) hasViews.internalFindViewById(R.id.btnRotate);
        scaleInBoxButton = (ImageButton) hasViews.internalFindViewById(R.id.btnScaleInBox);
        buttonContainer = (RelativeLayout) hasViews
                .internalFindViewById(R.id.btnContainer);
        if (scaleInBoxButton != null) {
            scaleInBoxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipPhotoFragment_.this.toggleScaleInBox();
                }
            });
        }
        if (rotateButton != null) {
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipPhotoFragment_.this.rotateLeft();
                }
            });
        }
        // setupViews runs last because it uses every view bound above.
        setupViews();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // Each field keeps its default when its key is missing; with no uri, imageUri stays null
        // and loadImage does nothing.
        if (args != null) {
            if (args.containsKey(TITLE_STR_ARG)) {
                titleText = args.getString(TITLE_STR_ARG);
            }
            if (args.containsKey(ACTION_STR_ARG)) {
                actionText = args.getString(ACTION_STR_ARG);
            }
            if (args.containsKey(URI_ARG)) {
                imageUri = ((Uri) args.getParcelable(URI_ARG));
            }
            if (args.containsKey(TYPE_ARG)) {
                photoType = ((PhotoEditorType) args.getSerializable(TYPE_ARG));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ClipPhotoPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        // Cleared after the helper has seen the result, so the next requestReadStorage asks again.
        permissionRequested = false;
    }

    @Override
    public void requestReadStorage() {
        // A call with the flag clear sets it and asks the helper; a call with the flag set clears
        // it and decodes through the base method. So the calls run request, decode, request, and
        // so on.
        if (!permissionRequested) {
            permissionRequested = true;
            ClipPhotoPermissionHelper.requestReadStorage(this);
        } else {
            permissionRequested = false;
            super.requestReadStorage();
        }
    }

    /**
     * Each setter stores one argument and returns the builder for chaining; build sets the
     * collected arguments on a new ClipPhotoFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClipPhotoFragment> {


        @Override
        public ClipPhotoFragment build() {
            ClipPhotoFragment_ fragment = new ClipPhotoFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ClipPhotoFragment_.FragmentBuilder_ titleStr(String titleStr) {
            args.putString(ClipPhotoFragment_.TITLE_STR_ARG, titleStr);
            return this;
        }

        public ClipPhotoFragment_.FragmentBuilder_ actionStr(String actionStr) {
            args.putString(ClipPhotoFragment_.ACTION_STR_ARG, actionStr);
            return this;
        }

        public ClipPhotoFragment_.FragmentBuilder_ uri(Uri uri) {
            args.putParcelable(ClipPhotoFragment_.URI_ARG, uri);
            return this;
        }

        public ClipPhotoFragment_.FragmentBuilder_ type(PhotoEditorType type) {
            args.putSerializable(ClipPhotoFragment_.TYPE_ARG, type);
            return this;
        }
    }

}

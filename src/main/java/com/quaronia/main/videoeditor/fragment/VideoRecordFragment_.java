/*
 * Extends VideoRecordFragment with view binding, argument reading and permission routing through
 * the AndroidAnnotations notifier API. onCreate registers this fragment with its own notifier and
 * copies builder arguments into base-class fields before super.onCreate runs. onCreateView keeps
 * the root view, and onViewCreated fires the notifier, so onViewChanged looks up views by id,
 * attaches listeners that forward to base-class methods and calls initViews. onPermissionGranted
 * and onRequestPermissionsResult share the permissionPending flag, so the base grant handling runs
 * only after VideoRecordFragmentPermissionHelper's check. The nested builder stores the same keys
 * that the argument reader consumes.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.PermissionAllowView;
import com.quaronia.media.widget.AspectFrameLayout;
import com.quaronia.ui.progressbar.DonutProgress;

import unnamed.VideoRecordFragmentPermissionHelper;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoRecordFragment_ extends VideoRecordFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root returned from onCreateView; internalFindViewById searches only inside it, so lookups
     * before the view exists return null.
     */
    private View rootView;
    /**
     * True while a check started by onPermissionGranted is outstanding; it selects the branch of
     * the next call and is cleared by that call or by a permission result.
     */
    private boolean permissionPending;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier as the current one and returns the old
        // one, so the registration in injectDependencies targets onViewChangedNotifier_; the old
        // notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so both the listener registration and the argument values
        // are in place when the base onCreate executes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView; onViewChanged null-checks each view before attaching
        // listeners, so missing views are skipped there.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the inflate below only runs when the base returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_video_record, container, false);
        }
        return rootView;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the arguments here, ahead of super.onCreate, means the base onCreate already
        // sees the builder's values.
        updateFlashIcon();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After super, this calls onViewChanged(this), which binds fields from rootView and then
        // runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoRecordFragmentBuilder builder() {
        return new VideoRecordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when an id is missing from the layout; a cast throws
        // ClassCastException if the view type differs.
        cameraContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.panel_container);
        shootProgress = (DonutProgress) hasViews.internalFindViewById(R.id.progressbar);
        controlsLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.titlebar_container);
        coverLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.mask_container);
        hintView = (TextView) hasViews.internalFindViewById(R.id.press_to_video_tip);
        flashOverlay = hasViews.internalFindViewById(R.id.light_mask);
        actionButton = (Button) hasViews.internalFindViewById(R.id.record);
        pauseOverlay = hasViews.internalFindViewById(R.id.big_white);
        guideStub = (ViewStub) hasViews.internalFindViewById(R.id.guide_night_mode);
        permissionView = (PermissionAllowView) hasViews.internalFindViewById(R.id.no_permission_view);
        flashIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_switch_flash);
        beautyIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_beauty);
        nightIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_night_mode);
        focusView = hasViews.internalFindViewById(R.id.focus_index);
        loadingView = hasViews.internalFindViewById(R.id.content_loading_container);
        aspectLayout = (AspectFrameLayout) hasViews.internalFindViewById(R.id.aspect_frame_layout);
        surfaceView = (SurfaceView) hasViews.internalFindViewById(R.id.camera_preview);
        // Kept only as locals because they are needed just to attach click handlers.
        View view_titlebar_switch_camera = hasViews.internalFindViewById(R.id.titlebar_switch_camera);
        View view_titlebar_return = hasViews.internalFindViewById(R.id.titlebar_return);
        if (view_titlebar_switch_camera != null) {
            view_titlebar_switch_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragment_.this.switchCamera();
                }
            });
        }
        if (flashIcon != null) {
            flashIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragment_.this.changeFlashMode();
                }
            });
        }
        if (view_titlebar_return != null) {
            view_titlebar_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragment_.this.goBack();
                }
            });
        }
        if (beautyIcon != null) {
            beautyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragment_.this.onBeautyClicked();
                }
            });
        }
        if (nightIcon != null) {
            nightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragment_.this.onNightModeClicked();
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning the handler's result controls consumption; under Android touch
                    // dispatch, false on ACTION_DOWN stops the rest of that gesture from reaching
                    // this listener.
                    return VideoRecordFragment_.this.onRecordTouch(view, motionEvent);
                }
            });
        }
        // The camera container routes its touches to the same onRecordTouch as the record button,
        // passing itself as the view argument.
        if (cameraContainer != null) {
            cameraContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return VideoRecordFragment_.this.onRecordTouch(view, motionEvent);
                }
            });
        }
        // Runs last, once every field is bound and every listener attached.
        initViews();
    }

    // Reads the fragment arguments set through the builder
    private void updateFlashIcon() {
        // With no arguments, or for a key that is absent, the target field keeps whatever value it
        // already had.
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Example: builder.setOnlyVideo(true) stores onlyVideo=true, so this branch assigns
            // true to permissionTipShown.
            if (args_.containsKey("onlyVideo")) {
                permissionTipShown = args_.getBoolean("onlyVideo");
            }

            if (args_.containsKey("onlyImage")) {
                permissionFlag = args_.getBoolean("onlyImage");
            }

            // The int stored by setMaxRecordTime lands in requestedCameraId; for example
            // setMaxRecordTime(15) gives requestedCameraId = 15.
            if (args_.containsKey("maxRecordTime")) {
                requestedCameraId = args_.getInt("maxRecordTime");
            }

            // minRecordDuration takes the int stored by setMinRecordTime, e.g. 3 gives 3.
            if (args_.containsKey("minRecordTime")) {
                minRecordDuration = args_.getInt("minRecordTime");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is reset after the helper call, so a callback into onPermissionGranted made
        // while the helper handles this result still sees true and runs the base method;
        // afterwards, even after a denial, the next call triggers a fresh check.
        VideoRecordFragmentPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionPending = false;
    }

    // First call goes through the permission check, which calls back in here once granted
    @Override
    public void onPermissionGranted() {
        // Example: with the flag false, the first call sets it true and defers to the helper; the
        // next call, with the flag true, resets it and runs the base handling.
        if (!permissionPending) {
            permissionPending = true;
            VideoRecordFragmentPermissionHelper.runWithPermissionCheck(this);
        } else {
            permissionPending = false;
            super.onPermissionGranted();
        }
    }

    public static class VideoRecordFragmentBuilder extends FragmentBuilder<VideoRecordFragmentBuilder, VideoRecordFragment> {

        @Override
        public VideoRecordFragment build() {
            return this.create();
        }

        public VideoRecordFragment create() {
            // The concrete subclass is created here, so a caller holding the base type still gets
            // a fragment with bound views and argument reading.
            VideoRecordFragment_ _fragment = new VideoRecordFragment_();
            // The builder's bundle becomes the fragment's arguments, which updateFlashIcon reads
            // back during onCreate.
            _fragment.setArguments(this.args);
            return _fragment;
        }

        /**
         * Each setter writes one key that updateFlashIcon reads back and returns this for
         * chaining; calling the same setter twice keeps only the last value, since a Bundle put
         * replaces any earlier value.
         */
        public VideoRecordFragmentBuilder setOnlyVideo(boolean onlyVideo) {
            args.putBoolean("onlyVideo", onlyVideo);
            return this;
        }

        public VideoRecordFragmentBuilder setOnlyImage(boolean onlyImage) {
            args.putBoolean("onlyImage", onlyImage);
            return this;
        }

        /**
         * Stored under maxRecordTime as an int; no range is checked, so zero or negative values
         * pass through unchanged.
         */
        public VideoRecordFragmentBuilder setMaxRecordTime(int maxRecordTime) {
            args.putInt("maxRecordTime", maxRecordTime);
            return this;
        }

        public VideoRecordFragmentBuilder setMinRecordTime(int minRecordTime) {
            args.putInt("minRecordTime", minRecordTime);
            return this;
        }

    }

}

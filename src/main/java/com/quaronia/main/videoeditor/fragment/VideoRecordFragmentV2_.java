/*
 * Extends VideoRecordFragmentV2 with view binding and lifecycle wiring through the
 * AndroidAnnotations notifier API. onCreate registers this fragment with its own
 * OnViewChangedNotifier, and onCreateView keeps the root view. onViewCreated then fires the
 * notifier, so onViewChanged looks up each view by id in that root, attaches click and touch
 * listeners that forward to base-class methods, and calls initViews. hidePermissionAndResume and
 * onRequestPermissionsResult share the permissionPending flag, so a resume request goes through
 * VideoRecordFragmentV2PermissionHelper before the base behavior runs. Instances come from the
 * nested builder, which attaches its argument bundle.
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

import unnamed.VideoRecordFragmentV2PermissionHelper;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoRecordFragmentV2_ extends VideoRecordFragmentV2
        implements HasViews, OnViewChangedListener {
    /**
     * Root returned from onCreateView; internalFindViewById searches only inside it, and it is
     * null before the view exists and after onDestroyView.
     */
    private View rootView;
    /**
     * True while a permission check started by hidePermissionAndResume is outstanding; it decides
     * which branch the next call takes, and both that second call and any permission result clear
     * it.
     */
    private boolean permissionPending;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // displaced, so the registration in injectDependencies lands on onViewChangedNotifier_;
        // restoring the previous notifier afterwards keeps later registrations elsewhere from
        // landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener is already registered whatever the base
        // onCreate does.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView; onViewChanged null-checks each view
        // before attaching listeners, so a missing view does not throw there.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the base class takes precedence; the layout below is only a fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_video_record_v2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // super runs first so the base class can still use its view fields during teardown;
        // clearing them afterwards drops references to the destroyed hierarchy.
        super.onDestroyView();
        rootView = null;
        previewContainer = null;
        recordProgress = null;
        controlsLayout = null;
        maskLayout = null;
        pressHintText = null;
        flashIndicator = null;
        actionButton = null;
        pauseView = null;
        guideStub = null;
        permissionView = null;
        flashIcon = null;
        beautyIcon = null;
        nightIcon = null;
        focusView = null;
        processingView = null;
        previewFrame = null;
        surfaceView = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, this triggers onViewChanged(this) and binds the fields from
        // rootView, so those fields are not yet bound while the base onViewCreated runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoRecordFragmentV2Builder builder() {
        return new VideoRecordFragmentV2Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches rootView and yields null for an id absent from the layout; a cast
        // throws ClassCastException if the view has a different type.
        previewContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.panel_container);
        recordProgress = (DonutProgress) hasViews.internalFindViewById(R.id.progressbar);
        controlsLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.titlebar_container);
        maskLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.mask_container);
        pressHintText = (TextView) hasViews.internalFindViewById(R.id.press_to_video_tip);
        flashIndicator = hasViews.internalFindViewById(R.id.light_mask);
        actionButton = (Button) hasViews.internalFindViewById(R.id.record);
        pauseView = hasViews.internalFindViewById(R.id.big_white);
        guideStub = (ViewStub) hasViews.internalFindViewById(R.id.guide_night_mode);
        permissionView = (PermissionAllowView) hasViews.internalFindViewById(R.id.no_permission_view);
        flashIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_switch_flash);
        beautyIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_beauty);
        nightIcon = (ImageView) hasViews.internalFindViewById(R.id.titlebar_night_mode);
        focusView = hasViews.internalFindViewById(R.id.focus_index);
        processingView = hasViews.internalFindViewById(R.id.content_loading_container);
        previewFrame = (AspectFrameLayout) hasViews.internalFindViewById(R.id.aspect_frame_layout);
        surfaceView = (SurfaceView) hasViews.internalFindViewById(R.id.camera_preview);
        // These two views are not kept as fields; they are only needed long enough to attach click
        // handlers.
        View view_titlebar_switch_camera = hasViews.internalFindViewById(R.id.titlebar_switch_camera);
        View view_titlebar_return = hasViews.internalFindViewById(R.id.titlebar_return);
        if (view_titlebar_switch_camera != null) {
            view_titlebar_switch_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragmentV2_.this.switchCamera();
                }
            });
        }
        if (flashIcon != null) {
            flashIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragmentV2_.this.changeFlashMode();
                }
            });
        }
        if (view_titlebar_return != null) {
            view_titlebar_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragmentV2_.this.goBack();
                }
            });
        }
        if (beautyIcon != null) {
            beautyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragmentV2_.this.toggleBeautyMode();
                }
            });
        }
        if (nightIcon != null) {
            nightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoRecordFragmentV2_.this.toggleNightMode();
                }
            });
        }
        if (actionButton != null) {
            actionButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The handler's result decides whether the touch is consumed; under Android
                    // touch dispatch, returning false on ACTION_DOWN keeps the rest of that
                    // gesture from reaching this listener.
                    return VideoRecordFragmentV2_.this.onRecordTouch(view, motionEvent);
                }
            });
        }
        // The preview container shares onRecordTouch with the record button, so the handler
        // receives either view as its first argument.
        if (previewContainer != null) {
            previewContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return VideoRecordFragmentV2_.this.onRecordTouch(view, motionEvent);
                }
            });
        }
        // Runs last, after every field is bound and every listener attached.
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is cleared only after the helper call. If the helper calls back into
        // hidePermissionAndResume while handling this result, the flag is still true and the base
        // method runs. Afterwards, including after a denial, the next call starts a fresh check.
        VideoRecordFragmentV2PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionPending = false;
    }

    // First call goes through the permission check, which calls back in here once granted
    @Override
    public void hidePermissionAndResume() {
        // Example: with the flag false, a first call sets it true and hands off to the helper; a
        // later call while it is true resets it and runs the base method.
        if (!permissionPending) {
            permissionPending = true;
            VideoRecordFragmentV2PermissionHelper.runWithPermissionCheck(this);
        } else {
            permissionPending = false;
            super.hidePermissionAndResume();
        }
    }

    public static class VideoRecordFragmentV2Builder extends FragmentBuilder<VideoRecordFragmentV2Builder, VideoRecordFragmentV2> {

        @Override
        public VideoRecordFragmentV2 build() {
            return this.create();
        }

        public VideoRecordFragmentV2 create() {
            // The concrete subclass is created here, so callers that hold the base type still get
            // the fragment with bound views and wired listeners.
            VideoRecordFragmentV2_ _fragment = new VideoRecordFragmentV2_();
            // Whatever the caller put into FragmentBuilder's args bundle becomes the fragment's
            // arguments, which the fragment can read back later through getArguments.
            _fragment.setArguments(this.args);
            return _fragment;
        }

    }

}

/*
 * Subclass of SkuSellCameraFragment that binds its views, reads the SkuDetail argument and puts
 * two camera actions behind a permission check. onCreate swaps in this fragment's own notifier,
 * then registers this fragment as its listener and reads the arguments, and then restores the
 * previous notifier. onCreateView keeps the root view, and onViewCreated fires the notifier. As a
 * result onViewChanged looks up each view from that root, attaches click handlers and finally
 * calls initView. The nested builder stores the SkuDetail under the same "skuDetail" key that
 * configurePreview reads, so the two keys must stay equal.
 */
package com.quaronia.main.shop.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.discretescrollview.DiscreteScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.PermissionHelper2;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SkuSellCameraFragment_ extends SkuSellCameraFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this fragment. onViewCreated fires it, and it calls back onViewChanged on the
     * listener registered during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Each flag is true between the call that started a check and the call that runs the real
     * method. onRequestPermissionsResult resets both flags.
     */
    private boolean permissionPending;
    private boolean takePicturePermissionPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, registerOnViewChangedListener inside initialize
        // attaches the listener to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SkuSellCameraBuilder builder() {
        return new SkuSellCameraBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one. Otherwise fragment_sku_sell_camera is
        // inflated without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sku_sell_camera, container, false);
        }
        return rootView;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        configurePreview();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after super.onViewCreated, because rootView is set by then and
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null. Only the three views that get
        // click listeners are checked for null.
        tipView = ((TextView) hasViews.internalFindViewById(R.id.tv_camera_shoes_des));
        captureButton = ((TextView) hasViews.internalFindViewById(R.id.tv_take_photo));
        photoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_image_action));
        photoView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_camera_above));
        photoOverlay = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.sdv_shoot_pic_mask));
        thumbView1 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_camera_return));
        thumbView2 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_camera_next));
        thumbView3 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_camera_done));
        photoScroller = ((DiscreteScrollView) hasViews.internalFindViewById(R.id.rv_camera_picker));
        progressText = ((TextView) hasViews.internalFindViewById(R.id.tv_indicator));
        bottomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_camera_return));
        nextButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_camera_next));
        submitButton = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_camera_done));
        cameraPreview = ((Preview_V2) hasViews.internalFindViewById(R.id.preview));
        View titleIconView = hasViews.internalFindViewById(R.id.titlebar_icon);
        View actionButtonView = hasViews.internalFindViewById(R.id.titlebar_action_btn);

        if (titleIconView != null) {
            titleIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSellCameraFragment_.this.onViewsClick(view);
                }
            });
        }

        if (actionButtonView != null) {
            actionButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSellCameraFragment_.this.onViewsClick(view);
                }
            });
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuSellCameraFragment_.this.onViewsClick(view);
                }
            });
        }

        // Runs last, after every field above has been assigned.
        initView();
    }

    private void configurePreview() {
        // If there are no arguments or no "skuDetail" key, skuDetail keeps its existing value.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("skuDetail")) {
                skuDetail = (SkuDetail) args_.getParcelable("skuDetail");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is given the result first. After that, both flags go back to false, so the
        // next call to either action starts with a check again.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionPending = false;
        takePicturePermissionPending = false;
    }

    // The first call goes through the permission check; the next one runs the real method.
    @Override
    void onCameraPlaceholder() {
        // Each method has its own flag, so a check pending for one does not let the other run.
        if (!permissionPending) {
            // On the first call, the flag is set and the call is routed to the helper instead of
            // running the camera action.
            permissionPending = true;
            PermissionHelper2.onCameraPlaceholderWithPermissionCheck(this);
        } else {
            // On the next call while the flag is set, the flag is cleared before the parent method
            // runs.
            permissionPending = false;
            super.onCameraPlaceholder();
        }
    }

    @Override
    void takePicture() {
        if (!takePicturePermissionPending) {
            takePicturePermissionPending = true;
            PermissionHelper2.takePictureWithPermissionCheck(this);
        } else {
            // Follows the same two-step pattern as onCameraPlaceholder, but uses its own flag.
            takePicturePermissionPending = false;
            super.takePicture();
        }
    }

    public static class SkuSellCameraBuilder extends FragmentBuilder<SkuSellCameraBuilder, SkuSellCameraFragment> {

        @Override
        public SkuSellCameraFragment build() {
            return buildFragment();
        }

        public SkuSellCameraFragment buildFragment() {
            // The concrete subclass is built, so the view binding and argument reading above
            // happen when the fragment is created.
            SkuSellCameraFragment_ fragment = new SkuSellCameraFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SkuSellCameraBuilder setSkuDetail(SkuDetail skuDetail) {
            // Stored under "skuDetail", the same key that configurePreview reads back.
            args.putParcelable("skuDetail", skuDetail);
            return this;
        }
    }
}

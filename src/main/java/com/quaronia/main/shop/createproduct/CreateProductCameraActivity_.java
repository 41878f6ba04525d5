/*
 * Binds the layout's views, reads the creation request from the launch intent, wires the click
 * handlers, and sends onCameraReady and takePicture through a permission dispatcher. onCreate
 * installs its own notifier, registers itself and injects extras before super.onCreate, then
 * setContentView fires notifyViewChanged. That runs onViewChanged, which finds the views, attaches
 * the clicks and calls initViews last. So initViews runs only after extras are injected and the
 * views are looked up. IntentBuilder builds the launch intent, putting the request under the same
 * key that injectExtras reads.
 */
package com.quaronia.main.shop.createproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.CreateProductRequest;

import unnamed.CreateProductCameraPermissionsDispatcher;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateProductCameraActivity_ extends CreateProductCameraActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Extra key read by injectExtras. IntentBuilder.request writes the same literal.
     */
    public static final String REQUEST_EXTRA = "request";
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Each flag is true while a permission check for its method is in progress. When it is false,
     * the next call to that method starts a new check.
     */
    private boolean permissionPending1;
    private boolean permissionPending2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewNotifier_ so the listener registration in restoreState lands on this
        // activity's notifier; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier_);
        this.restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Routes through the override below, which fires notifyViewChanged and so starts
        // onViewChanged.
        this.setContentView(R.layout.activity_create_product_camera);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier_.notifyViewChanged((HasViews) this);
    }

    public static CreateProductCameraActivity_.IntentBuilder intent(Context context) {
        return new CreateProductCameraActivity_.IntentBuilder(context);
    }

    public static CreateProductCameraActivity_.IntentBuilder intent(Fragment fragment) {
        return new CreateProductCameraActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each lookup returns null when the layout lacks that id. Only the img_gallery and
        // iv_complete click hookups check for null.
        this.cameraPreview = view.internalFindViewById(R.id.preview);
        this.pic_result = view.internalFindViewById(R.id.pic_result);
        this.img_gallery = view.internalFindViewById(R.id.img_gallery);
        this.tv_take_photo = view.internalFindViewById(R.id.tv_take_photo);
        this.tv_top_tips = view.internalFindViewById(R.id.tv_top_tips);
        this.tv_bottom_tips = view.internalFindViewById(R.id.tv_bottom_tips);
        this.tv_retake = view.internalFindViewById(R.id.tv_retake);
        this.tv_next = view.internalFindViewById(R.id.tv_next);
        this.ll_image_action = view.internalFindViewById(R.id.ll_image_action);
        this.ll_gallery = view.internalFindViewById(R.id.ll_gallery);
        View view_iv_complete = view.internalFindViewById(R.id.iv_complete);
        if (this.img_gallery != null) {
            this.img_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateProductCameraActivity_.this.onViewClick(view);
                }
            });
        }
        if (view_iv_complete != null) {
            view_iv_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateProductCameraActivity_.this.onViewClick(view);
                }
            });
        }
        // Called last, so initViews sees every bound view and the injected createRequest.
        this.initViews();
    }

    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without the extra, createRequest keeps its current value, which is null on a first
        // launch.
        if (extras_ != null && extras_.containsKey(REQUEST_EXTRA)) {
            this.createRequest = ((CreateProductRequest) (extras_.getParcelable(REQUEST_EXTRA)));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Injects again so that createRequest follows any intent set later.
        super.setIntent(newIntent);
        this.injectExtras();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flags are cleared only after the dispatcher. A granted result calls back into the
        // guarded method, which must still see its flag set to run the real code.
        CreateProductCameraPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        this.permissionPending1 = false;
        this.permissionPending2 = false;
    }

    // The first call goes through the permission check; the call made back once it passes runs the real method.
    @Override
    public void onCameraReady() {
        if (!this.permissionPending1) {
            this.permissionPending1 = true;
            CreateProductCameraPermissionsDispatcher.onCameraReadyWithPermissionCheck(this);
        } else {
            // Clears the flag so the next call goes through the check again.
            this.permissionPending1 = false;
            super.onCameraReady();
        }
    }

    @Override
    public void takePicture() {
        // takePicture has its own flag, so a pending check for onCameraReady does not let a call
        // here skip its own check.
        if (!this.permissionPending2) {
            this.permissionPending2 = true;
            CreateProductCameraPermissionsDispatcher.takePictureWithPermissionCheck(this);
        } else {
            this.permissionPending2 = false;
            super.takePicture();
        }
    }

    /**
     * Builds a launch intent for CreateProductCameraActivity_ from either a Context or a Fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<CreateProductCameraActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreateProductCameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CreateProductCameraActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int resultRequestCode) {
            // A fragment is preferred so the result returns to it. An Activity context starts for
            // a result with the last options, and any other context starts the screen with no
            // result.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, resultRequestCode);

            } else if (this.context instanceof Activity) {
                Activity activity = ((Activity) this.context);
                ActivityCompat.startActivityForResult(activity, this.intent, resultRequestCode, this.lastOptions);

            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public CreateProductCameraActivity_.IntentBuilder request(CreateProductRequest request) {
            return super.extra("request", request);
        }

    }

}

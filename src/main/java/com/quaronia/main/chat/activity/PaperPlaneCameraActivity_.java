/*
 * Launchable form of the paper plane camera screen. onCreate reads the intent extras first, so
 * showUri and the parent's fields are set before super.onCreate runs. It puts its notifier in
 * place around super.onCreate, then sets activity_paper_plane_camera. Setting the content view
 * triggers onViewChanged, which binds the views, attaches click listeners to those that exist and
 * finally calls setupViews, which needs all of them. The IntentBuilder carries showUri as an
 * extra, and loadExtras reads it back.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.common.camera.Preview_V2;
import com.quaronia.main.views.PaperPlaneCameraBottomView;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.CloseClickListener;
import unnamed.BackClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PreviewClickListener;
import unnamed.SendIconClickListener;
import unnamed.ShutterClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PaperPlaneCameraActivity_ extends PaperPlaneCameraActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before super.onCreate so that code run from it already sees them.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Content is set only after super.onCreate, whose no-title request must come before it.
        setContentView(R.layout.activity_paper_plane_camera);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams param) {
        super.setContentView(view, param);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key by hand below API level 5, where the platform does not call
        // onBackPressed.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Views are looked up by id, and each listener is attached only when its view exists.
        sendIcon = (ImageView) finder.internalFindViewById(R.id.sendicon);
        shutterButton = (ImageView) finder.internalFindViewById(R.id.shutter);
        previewFrame = (ImageView) finder.internalFindViewById(R.id.previewframe);
        preview = (Preview_V2) finder.internalFindViewById(R.id.preview);
        bottomView = (PaperPlaneCameraBottomView) finder.internalFindViewById(R.id.camera_bottom_view);
        photoView = (RemoteDraweeView) finder.internalFindViewById(R.id.photoview);
        if (shutterButton != null) {
            shutterButton.setOnClickListener(new ShutterClickListener(this));
        }

        View closeView = finder.internalFindViewById(R.id.close);
        if (closeView != null) {
            closeView.setOnClickListener(new CloseClickListener(this));
        }
        View backView = finder.internalFindViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
        if (sendIcon != null) {
            sendIcon.setOnClickListener(new SendIconClickListener(this));
        }
        if (photoView != null) {
            photoView.setOnClickListener(new PreviewClickListener(this));
        }

        // setupViews runs last, after every field it reads has been bound.
        setupViews();
    }

    private void loadExtras() {
        // A missing extras bundle or key leaves the field with its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("prependTag")) {
                prependTag = extras_.getParcelable("prependTag");
            }
            if (extras_.containsKey("prependSticker")) {
                prependSticker = extras_.getParcelable("prependSticker");
            }

            if (extras_.containsKey("isQrcodeScan")) {
                isQrcodeScan = extras_.getBoolean("isQrcodeScan");
            }

            // showUri is the extra written by IntentBuilder.setShowUri, which PaperPlaneActivity
            // uses to open a photo.
            if (extras_.containsKey("showUri")) {
                showUri = extras_.getParcelable("showUri");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent reloads the extras, but fields whose key it lacks keep their old values,
        // and the views are not set up again.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, PaperPlaneCameraActivity_.class);
        }

        public final IntentBuilder setShowUri(Uri showUri) {
            // The key must match the one loadExtras reads.
            return super.extra("showUri", showUri);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result; other contexts start the activity
            // without one, passing null options from API 16, where that overload exists.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects.
        return (T) findViewById(id);
    }
}

/*
 * Extends PhotoAdapterActivity with view binding, intent-extra reading and an intent builder.
 * onCreate installs its own OnViewChangedNotifier, registers itself as a listener and reads the
 * extras before the parent onCreate runs. It then restores the previous notifier and only
 * afterwards sets the layer_takephoto layout. That setContentView fires notifyViewChanged, which
 * calls onViewChanged to look up the views and attach click handlers, so the views are null during
 * the parent's onCreate but bound by onResume. setIntent re-reads the extras, so a replaced intent
 * updates the same fields.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.ui.activity.RequirePermissions;

import unnamed.PublishType;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = { android.Manifest.permission.CAMERA,  android.Manifest.permission.READ_EXTERNAL_STORAGE,  android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
public final class PhotoAdapterActivity_ extends PhotoAdapterActivity
    implements HasViews, OnViewChangedListener
{

    public final static String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";
    public final static String TYPE_EXTRA = "type";
    public final static String PREPEND_TAG_EXTRA = "prependTag";
    public final static String PREPEND_STICKER_EXTRA = "prependSticker";
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initInjection go to this instance's notifier, and
        // restoring it afterwards keeps later objects from registering on it.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // This runs after the parent onCreate, so cameraContainer is first assigned here, not in
        // PhotoAdapterActivity.onCreate.
        setContentView(R.layout.layer_takephoto);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    public static PhotoAdapterIntentBuilder intent(Context context) {
        return new PhotoAdapterIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout without one of these ids leaves the field null and skips the matching listener;
        // tapping the container itself closes the screen through onCloseClick.
        cameraContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.cameraContainer);
        View btnUseCamera = hasViews.internalFindViewById(R.id.btnUseCamera);
        View btnUseGallery = hasViews.internalFindViewById(R.id.btnUseGallery);
        if (btnUseCamera!= null) {
            btnUseCamera.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUseCameraClick();
                }
            }
            );
        }
        if (btnUseGallery != null) {
            btnUseGallery.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUseGalleryClick();
                }
            }
            );
        }
        if (cameraContainer!= null) {
            cameraContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            }
            );
        }
    }

    // Only keys present in the extras are copied, so a missing key leaves the inherited field at
    // its previous value, and with no extras at all nothing changes.
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA)) {
                isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                // The stored values are cast to their expected types here, so an extra of another
                // type under the same key fails with ClassCastException.
                publishType = ((PublishType) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(PREPEND_TAG_EXTRA)) {
                prependTag = ((Tag) extras_.getParcelable(PREPEND_TAG_EXTRA));
            }
            if (extras_.containsKey(PREPEND_STICKER_EXTRA)) {
                prependSticker = ((Sticker) extras_.getParcelable(PREPEND_STICKER_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    // The builder offers a setter only for the type extra; the other three keys can still be set
    // through the inherited extra methods.
    public static class PhotoAdapterIntentBuilder
            extends ActivityIntentBuilder<PhotoAdapterActivity_.PhotoAdapterIntentBuilder>
    {

        public PhotoAdapterIntentBuilder(Context context) {
            super(context, PhotoAdapterActivity_.class);
        }

        public PhotoAdapterIntentBuilder type(PublishType type) {
            return super.extra(TYPE_EXTRA, type);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}

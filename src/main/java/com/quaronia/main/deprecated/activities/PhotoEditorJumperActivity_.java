/*
 * Concrete subclass of PhotoEditorJumperActivity, built on the AndroidAnnotations API, that copies
 * intent extras into the parent's fields, notifies view listeners when content is set, and routes
 * takePhoto through CameraPermissionDispatcher. Extras are read before the parent's onCreate and
 * again whenever the intent is replaced. The static intent methods return an IntentBuilder that
 * starts the activity from a context or a support fragment.
 */
package com.quaronia.main.deprecated.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Sticker;

import unnamed.PublishType;
import unnamed.CameraPermissionDispatcher;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorJumperActivity_ extends PhotoEditorJumperActivity
        implements HasViews {

    /**
     * Splits takePhoto into a permission-check pass and a camera-launch pass.
     */
    private boolean permissionAsked;

    // Notifies registered listeners whenever the content view changes
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * savedInstanceState is not used; the extras come from the current intent.
     */
    private void initExtras(Bundle savedInstanceState) {
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier only while onCreate runs, so views set up then report
        // to it, and restores the previous notifier afterwards. Extras are read first so the
        // parent's onCreate already sees them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";
    public static final String TYPE_EXTRA = "type";
    public static final String PREPEND_TAG_EXTRA = "prependTag";
    public static final String PREPEND_STICKER_EXTRA = "prependSticker";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Only keys present in the bundle overwrite fields; missing keys keep their defaults or
     * earlier values, and a missing bundle changes nothing.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA)) {
                isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                publishType = (PublishType) extras_.getSerializable(TYPE_EXTRA);
            }
            if (extras_.containsKey(PREPEND_TAG_EXTRA)) {
                prependTag = (Tag) extras_.getParcelable(PREPEND_TAG_EXTRA);
            }
            if (extras_.containsKey(PREPEND_STICKER_EXTRA)) {
                prependSticker = (Sticker) extras_.getParcelable(PREPEND_STICKER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps the fields in step when a new intent replaces the old
        // one.
        readExtras();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clearing the flag after any permission result makes the next takePhoto start with the
        // permission check again.
        CameraPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionAsked = false;
    }

    @Override
    public void takePhoto() {
        // The first call sets the flag and goes to the dispatcher; a call made while the flag is
        // set clears it and launches the camera directly.
        if(!this.permissionAsked){
            this.permissionAsked = true;
            CameraPermissionDispatcher.takePhotoWithCheck(this);
        }else{
            this.permissionAsked = false;
            super.takePhoto();
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PhotoEditorJumperActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), PhotoEditorJumperActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starter gets the result in that fragment, and an Activity context uses
            // ActivityCompat with any stored options. Any other context just starts the activity,
            // so requestCode is not used there.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}

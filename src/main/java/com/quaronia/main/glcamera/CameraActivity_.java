/*
 * Extends CameraActivity so the camera screen reads its output Uri from the launching intent and
 * calls setupContent once a content view is set. onCreate reads the extras, registers the activity
 * on viewNotifier, runs the superclass and then sets the container layout. Each setContentView
 * overload fires onViewChanged, which calls setupContent. IntentBuilder creates the launching
 * intent and stores the output Uri under the same key.
 */
package com.quaronia.main.glcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_
    extends CameraActivity
    implements HasViews, OnViewChangedListener
{
    public final static String URI_EXTRA = "uri";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewNotifier so the registration in initialize targets this activity's
        // notifier; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier _activeViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_activeViewNotifier);
        // Called after the notifier is restored, but the overridden setContentView fires the
        // instance field viewNotifier, so setupContent runs here.
        setContentView(com.quaronia.main.R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initialize(Bundle savedInstanceState) {
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after the superclass has set the content, so setupContent
        // runs again on each call.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static CameraActivity_.IntentBuilder intent(Context context) {
        return new CameraActivity_.IntentBuilder(context);
    }

    public static CameraActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new CameraActivity_.IntentBuilder(supportFragment);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // This key must match URI_EXTRA and outputUri. When it is absent, uri keeps its previous
            // value.
            if (extras_.containsKey("uri")) {
                uri = ((Uri) extras_.getParcelable("uri"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so uri follows a newly set intent.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupContent();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<CameraActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start delivers the result to that fragment, and an Activity context goes
            // through ActivityCompat with lastOptions. Any other context starts the activity with
            // no result delivered.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the Uri under the key that readIntentExtras reads into uri.
         */
        public CameraActivity_.IntentBuilder outputUri(Uri uri) {
            return super.extra("uri", uri);
        }

    }

}

/*
 * Generated subclass for QrcodeScanActivity that binds the viewfinder and camera preview views,
 * wires gallery, my-code and return clicks, and copies a string extra into the parent's from
 * field. readFromExtra runs inside initViewChanges, before super.onCreate, and again whenever
 * setIntent replaces the intent. startCamera is wrapped with a camera-permission step through
 * PermissionHelper, and the permissionRequested flag alternates between the permission path and
 * the real start. IntentBuilder starts this class from a Context or a Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.main.R;

import unnamed.PermissionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QrcodeScanActivity_
    extends QrcodeScanActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which callers put the from value into the launching intent's extras.
     */
    public final static String FROM_EXTRA = "from";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * False means the next startCamera call goes through the permission helper; true means it runs
     * the parent's camera start.
     */
    private boolean permissionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initViewChanges(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_qrcode_scan);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initViewChanges(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reading the extra before super.onCreate means from is already set when the parent's
        // onCreate runs.
        readFromExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier is fired after the layout is set, so onViewChanged finds the viewfinder and
        // preview views in place.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static QrcodeScanActivity_.IntentBuilder intent(Context context) {
        return new QrcodeScanActivity_.IntentBuilder(context);
    }

    public static QrcodeScanActivity_.IntentBuilder intent(Fragment fragment) {
        return new QrcodeScanActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Unlike the other generated subclasses, this binding calls no initViews afterwards; it
        // only sets the two fields and the listeners.
        mViewfinderView = ((ViewfinderView) hasViews.internalFindViewById(R.id.viewfinder_view));
        mPreviewView = ((SurfaceView) hasViews.internalFindViewById(R.id.preview_view));
        View galleryImageView = hasViews.internalFindViewById(R.id.img_gallery);
        View galleryTextView = hasViews.internalFindViewById(R.id.tv_gallery);
        View myCodeImageView = hasViews.internalFindViewById(R.id.img_mycode);
        View myCodeTextView = hasViews.internalFindViewById(R.id.tv_mycode);
        View returnView = hasViews.internalFindViewById(R.id.img_return);
        // Image and text for the gallery share one handler, as do the two my-code views; any view
        // missing from the layout just gets no listener.
        if (galleryImageView != null) {
            galleryImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onGalleryClick();
                }

            });
        }
        if (galleryTextView != null) {
            galleryTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onGalleryClick();
                }

            });
        }
        if (myCodeImageView != null) {
            myCodeImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onMyCodeClick();
                }

            });
        }
        if (myCodeTextView != null) {
            myCodeTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QrcodeScanActivity_.this.onMyCodeClick();
                }

            });
        }
        if (returnView != null) {
            returnView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // This handler is the only one here that receives the clicked view.
                    QrcodeScanActivity_.this.onReturnClick(view);
                }

            });
        }
    }

    /**
     * With no extras or no from key the field keeps its current value; it is not reset to null.
     */
    private void readFromExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_EXTRA)) {
                from = extras_.getString(FROM_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after a new intent refreshes from, but an intent without the key leaves the
        // earlier value in place.
        super.setIntent(newIntent);
        readFromExtra();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper runs before the flag is cleared, so a startCamera call made from inside
        // it still sees true and starts the camera.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        // Clearing the flag after any result, granted or denied, makes the next startCamera call
        // ask through the helper again.
        permissionRequested = false;
    }

    // The first call goes through the permission check, which calls back here once granted.
    @Override
    void startCamera() {
        // Trace: first call sees false, sets true and goes to the helper; a call back from the
        // helper sees true, clears it and starts the camera, so the next call starts the cycle
        // over.
        if (!permissionRequested) {
            permissionRequested = true;
            PermissionHelper.startCameraWithPermissionCheck(this);
        } else {
            // Cleared before the parent call so a later startCamera begins with the permission
            // step again.
            permissionRequested = false;
            super.startCamera();
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<QrcodeScanActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, QrcodeScanActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached so getActivity gives a context for the intent.
            super(fragment.getActivity(), QrcodeScanActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes the result to it; an Activity context gets a
            // result with stored options; other contexts start without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Binds CameraActivity2's views, reads its launch extras and supplies an IntentBuilder for
 * starting it. onCreate makes its own notifier current, registers itself and injects extras, runs
 * the superclass onCreate and then restores the notifier. Next, setContentView inflates
 * camera_activity2 and notifies, so onViewChanged binds the fields, routes clicks to onViewsClick
 * and calls launchCamera. setIntent reads the extras again from a replacement intent.
 */
package com.quaronia.main.p_camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.camera.GridLinesView;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.PublishType;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CameraActivity2_ extends com.quaronia.main.p_camera.CameraActivity2 implements OnViewChangedListener, HasViews {
    /**
     * Keys of the intent extras read by injectExtras; URI_EXTRA also backs IntentBuilder.uri.
     */
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";
    public static final String PREPEND_STICKER_EXTRA = "prependSticker";
    public static final String PREPEND_TAG_EXTRA = "prependTag";
    public static final String TYPE_EXTRA = "type";
    public static final String URI_EXTRA = "uri";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Searches the activity's whole content view.
     */
    public <T extends View> T internalFindViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * Ignores the bundle. It is called while this activity's notifier is current, so the
     * registration attaches there.
     */
    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();

    }

    /**
     * Each setContentView variant notifies after the content is set, so onViewChanged binds
     * against the new views.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    public static CameraActivity2_.IntentBuilder intent(Context context) {
        return new CameraActivity2_.IntentBuilder(context);
    }

    public static CameraActivity2_.IntentBuilder intent(Fragment fragment) {
        return new CameraActivity2_.IntentBuilder(fragment);
    }

    /**
     * Extras are injected before super.onCreate, so outputUri and the other fields are set early.
     * setContentView comes after super.onCreate because launchCamera, reached through it, needs
     * the Preview_V2 built there.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.camera_activity2);
    }

    /**
     * Views missing from the layout come back null and simply get no click listener.
     */
    public void onViewChanged(HasViews view) {
        takePictureButton = (Button) view.internalFindViewById(R.id.take_picture);
        flashModeButton = (ImageButton) view.internalFindViewById(R.id.flash_mode_btn);
        gridLinesView = (GridLinesView) view.internalFindViewById(R.id.grid_line_view);
        cameraPreviewLayout = (FrameLayout) view.internalFindViewById(R.id.camera_preview);
        View view_show_grid_line = view.internalFindViewById(R.id.show_grid_line);
        View view_switch_camera = view.internalFindViewById(R.id.switch_camera);
        View view_set_flash = view.internalFindViewById(R.id.set_flash);
        View view_titlebar_return = view.internalFindViewById(R.id.titlebar_return);
        if (view_show_grid_line != null) {
            view_show_grid_line.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
                        CameraActivity2_.this.onViewsClick(v);
                    }
        });
        }
        if (view_switch_camera != null) {
            view_switch_camera.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
                        CameraActivity2_.this.onViewsClick(v);
                    }
        });
        }
        if (view_set_flash != null) {
            view_set_flash.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
                        CameraActivity2_.this.onViewsClick(v);
                    }
        });
        }
        if (view_titlebar_return != null) {
            view_titlebar_return.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
                        CameraActivity2_.this.onViewsClick(v);
                    }
        });
        }
        if (takePictureButton != null) {
            takePictureButton.setOnClickListener(new View.OnClickListener() {
                @Override
        public void onClick(View v) {
                    CameraActivity2_.this.onViewsClick(v);
                    }
        });
        }
        // Called last, once cameraPreviewLayout is bound, because launchCamera adds the preview to
        // it.
        launchCamera();

        
    }

    /**
     * Each field changes only when its key is present, so absent extras keep their current values;
     * outputUri stays null without a "uri" extra.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA)) {
                this.isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.publishType = ((PublishType) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(PREPEND_TAG_EXTRA)) {
                this.prependTag = ((Tag) extras_.getParcelable(PREPEND_TAG_EXTRA));
            }
            if (extras_.containsKey(PREPEND_STICKER_EXTRA)) {
                this.prependSticker = ((Sticker) extras_.getParcelable(PREPEND_STICKER_EXTRA));
            }
            if (extras_.containsKey(URI_EXTRA)) {
                this.outputUri = ((Uri) extras_.getParcelable(URI_EXTRA));
            }
        }
    }

    /**
     * New extras overwrite the matching fields; keys missing from the new intent leave the old
     * values in place.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Builds intents aimed at CameraActivity2_, started from either a Context or a Fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<CameraActivity2_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CameraActivity2_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when this
         * runs.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CameraActivity2_.class);
            this.fragment = fragment;
        }

        /**
         * Stores the uri under URI_EXTRA, where injectExtras picks it up as outputUri.
         */
        public CameraActivity2_.IntentBuilder uri(Uri uri) {
            return super.extra(URI_EXTRA, uri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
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

    }

}

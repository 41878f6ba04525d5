/*
 * Subclass that reads the "from" extra, binds the scanner's views from activity_qrcode_scan, and
 * wires the album and my-QR buttons. In onCreate the extras are read and this activity is
 * registered on its own OnViewChangedNotifier before super.onCreate runs. The previous notifier is
 * then restored, and setting the layout fires onViewChanged through the setContentView overrides.
 * An IntentBuilder starts the screen.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.common.zxing.view.ViewfinderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AlbumClickListener;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MyQrClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class QrcodeScanActivity_ extends QrcodeScanActivity
        implements
        HasViews,
        OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so fromSource is already set when QrcodeScanActivity.onCreate
        // logs the entry event.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This binds surfaceView, which onResume reads right after onCreate, so the layout must be
        // set here.
        setContentView(R.layout.activity_qrcode_scan);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView binds views that now exist; the other two overloads do
        // the same.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onBackPressed only on a first press while AppUtils.getSdkInt() is
        // below 5. super.onKeyDown always runs afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static QrcodeScanActivity_.IntentBuilder createIntent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A missing id yields null. The button listeners are then skipped, while viewfinderView
        // and surfaceView get no such check.
        albumButton = finder.internalFindViewById(R.id.album);
        viewfinderView = ((ViewfinderView) finder.internalFindViewById(R.id.viewfinder_view));
        surfaceView = ((SurfaceView) finder.internalFindViewById(R.id.preview_view));
        myQrButton = finder.internalFindViewById(R.id.my_qr);
        if (albumButton != null) {
            albumButton.setOnClickListener(new AlbumClickListener(this));
        }
        if (myQrButton != null) {
            myQrButton.setOnClickListener(new MyQrClickListener(this));
        }
        // The title bar is set up only after the views are bound.
        setupTitle();
    }

    private void readIntentExtras() {
        // With no extras, or no "from" key, fromSource keeps whatever value it had.
        Bundle args = getIntent().getExtras();
        if ((args != null) && (args.containsKey("from"))) {
            fromSource = args.getString("from");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replacement intent rereads the extras, so a new "from" value overrides the old one.
        // The entry event from onCreate is not logged again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<QrcodeScanActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, QrcodeScanActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if ((context instanceof Activity)) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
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
        return (T) findViewById(id);
    }
}

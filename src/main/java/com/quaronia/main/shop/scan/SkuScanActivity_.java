/*
 * Activity subclass that builds its own launch intents, reads the "from" extra, binds views once
 * content is set, and routes toggleScanning through a permission check. onCreate installs this
 * activity's notifier, registers the activity and reads the extras, runs the superclass onCreate,
 * restores the previous notifier, and then sets the layout. Every setContentView overload notifies
 * the listener, so onViewChanged binds fields and click handlers and then calls initViews. A
 * permissionPending flag makes consecutive toggleScanning calls alternate between the permission
 * dispatcher and the superclass toggle, and a permission result clears the flag.
 */
package com.quaronia.main.shop.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.SkuScanActivityPermissionsDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SkuScanActivity_ extends SkuScanActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra key that readIntentExtras copies into the from field.
     */
    public static final String FROM_EXTRA = "from";
    /**
     * True from the moment toggleScanning hands off to the dispatcher until the re-entrant call or
     * the permission result clears it.
     */
    private boolean permissionPending;
    private final OnViewChangedNotifier viewChangedNotifier;

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuScanActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that
            // startForResult can launch through it.
            super(fragment.getActivity(), SkuScanActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in order: through the fragment, else through the Activity
            // with the result code and options, else plain startActivity, which drops requestCode.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }

    public SkuScanActivity_() {
        this.permissionPending = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap makes the registration inside initState land on this activity's notifier.
        // setContentView later notifies through that field directly, so the restore does not stop
        // binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // initState runs before super.onCreate, so from is already read when the superclass
        // onCreate executes.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sku_scan);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    private void initState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Each overload notifies after replacing the content, so the fields are rebound to the new
        // views.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        View view;
        this.titlebar = (RelativeLayout) viewFinder.internalFindViewById(R.id.titlebar);
        this.viewfinderView = (ViewfinderView) viewFinder.internalFindViewById(R.id.viewfinder_view);
        this.previewView = (SurfaceView) viewFinder.internalFindViewById(R.id.preview_view);
        this.llAttentions = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_attentions);
        this.tvAttentionsTitle = (TextView) viewFinder.internalFindViewById(R.id.tv_attentions_title);
        this.tvAttentionsContent = (TextView) viewFinder.internalFindViewById(R.id.tv_attentions_content);
        view = viewFinder.internalFindViewById(R.id.tv_gallery);
        View imgReturn = viewFinder.internalFindViewById(R.id.img_return);
        // A missing tv_gallery or img_return id leaves that view null, and in that case no click
        // handler is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuScanActivity_.this.onGalleryClick();
                }
            });
        }
        if (imgReturn != null) {
            imgReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuScanActivity_.this.onReturnClick(view);
                }
            });
        }
        // initViews runs only after the fields and handlers above are set.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // When the extra is absent or no extras exist, from keeps its previous value.
        if (extras != null && extras.containsKey(FROM_EXTRA)) {
            this.from = extras.getString(FROM_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading here lets a newly set intent's "from" replace the old value.
        readIntentExtras();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SkuScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Clearing the flag means the next toggleScanning call starts a fresh permission check.
        this.permissionPending = false;
    }

    @Override
    void toggleScanning() {
        // The first call goes through the permission check, which calls back here once granted
        if (!permissionPending) {
            // With the flag false, it is set and the dispatcher performs the check. If the
            // dispatcher re-enters toggleScanning, the flag is true there, so the else branch
            // clears it and runs the real toggle.
            permissionPending = true;
            SkuScanActivityPermissionsDispatcher.toggleScanningWithPermissionCheck(this);
        } else {
            permissionPending = false;
            super.toggleScanning();
        }
    }
}

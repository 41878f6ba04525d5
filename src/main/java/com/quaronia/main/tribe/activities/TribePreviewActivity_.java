/*
 * Launch and view wiring for the tribe preview screen, as a subclass of TribePreviewActivity.
 * onCreate installs its own notifier, reads the tribe and brands extras, runs the parent's
 * onCreate, restores the prior notifier and sets the layout. That setContentView triggers
 * onViewChanged, which binds five views and calls setupViews, so both extras are in place before
 * setupViews reads them. IntentBuilder defines no setters for those two keys.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribePreviewActivity_
        extends TribePreviewActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The saved notifier is put back after super.onCreate, so this injector is current only
        // while the parent creates, and registrations made then attach here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // This must come before setContentView, because setupViews, reached through the layout,
        // dereferences tribe and brands.
        this.readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        this.setContentView(R.layout.tribe_preview_activity);
    }


    @Override
    public final void setContentView(int n) {
        super.setContentView(n);
        // Every content change re-binds the views and runs setupViews again, which sets a fresh
        // click listener on the action button.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }


    public static TribePreviewActivity_.IntentBuilder intentBuilder(Context context) {
        return new TribePreviewActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int n, KeyEvent keyEvent) {
        // Below platform level 5 there is no onBackPressed dispatch, so the first back press
        // is forwarded here. Super still receives the key.
        if (AppUtils.getSdkInt() < 5 && n == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(n, keyEvent);
    }


    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // These are five lookups by id, and a missing id leaves its field null. setupViews uses
        // every one of them and is called only after all are assigned, so the layout must contain
        // each id.
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.cover_view_2);
        this.actionButton = (Button) viewFinder.internalFindViewById(R.id.action_button);
        this.descriptionView = (TextView) viewFinder.internalFindViewById(R.id.description_view_3);
        this.tagsView = (TextView) viewFinder.internalFindViewById(R.id.cover_image_2);
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.title_view_5);
        this.setupViews();
    }


    /**
     * Fields change only for keys that are present. With null extras or no tribe_brands key, the
     * earlier value stays, which is null on first creation.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("tribe_brands")) {
                this.brands = bundle.getStringArray("tribe_brands");
            }
            if (bundle.containsKey("tribe")) {
                this.tribe = (Tribe) bundle.getParcelable("tribe");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        this.readIntentExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {


        public IntentBuilder(Context context) {
            super(context, TribePreviewActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int n) {
            // Request code n reaches the framework only through an Activity context. Other
            // contexts start a plain activity, with a null options bundle from platform level 16.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, n, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

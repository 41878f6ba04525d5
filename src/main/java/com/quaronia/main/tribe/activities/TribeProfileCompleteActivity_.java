/*
 * Launch and view wiring for the tribe profile completion screen, as a subclass of
 * TribeProfileCompleteActivity. onCreate installs its own notifier, reads the tribe extra, runs
 * the parent's onCreate, restores the prior notifier and sets the layout. Setting the layout fires
 * onViewChanged, which binds the name field and cover and then calls setupViews. The tribe extra
 * is read before the parent's onCreate because that method loads the tribe by its tid.
 * IntentBuilder.withTribe writes the one key that readIntentExtras reads.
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
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TribeCoverClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeProfileCompleteActivity_
        extends TribeProfileCompleteActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // A launch must carry the tribe extra; otherwise tribe is still null when the parent's
        // onCreate reads tribe.tid.
        this.readIntentExtras();
        super.onCreate(bundle);
        // Restoring the saved notifier keeps this injector current only during the parent's
        // creation.
        OnViewChangedNotifier.replaceNotifier(previous);
        this.setContentView(R.layout.tribe_profile_complete_activity);
    }


    @Override
    public final void setContentView(int n) {
        super.setContentView(n);
        // Each content change re-binds both views, attaches a new cover click listener and runs
        // setupViews again, which adds another text watcher to nameEdit.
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


    public static TribeProfileCompleteActivity_.IntentBuilder intentBuilder(Context context) {
        return new TribeProfileCompleteActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int n, KeyEvent keyEvent) {
        // Below platform level 5 a first back press is sent to onBackPressed, which the
        // framework does not dispatch there. Super still gets the key.
        if (AppUtils.getSdkInt() < 5 && n == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(n, keyEvent);
    }


    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.nameEdit = (EditText) viewFinder.internalFindViewById(R.id.name_edit);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.cover_view_3);
        // The cover click listener is attached only when the layout has the cover id.
        if (this.coverView != null) {
            this.coverView.setOnClickListener(new TribeCoverClickListener(this));
        }
        this.setupViews();
    }


    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // Only the tribe key is read. A null bundle or a missing key leaves tribe as it was.
        if (bundle != null && bundle.containsKey("tribe")) {
            this.tribe = (Tribe) bundle.getParcelable("tribe");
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
            super(context, TribeProfileCompleteActivity_.class);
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

        public final TribeProfileCompleteActivity_.IntentBuilder withTribe(Tribe tribe) {
            // This stores the tribe under the same "tribe" key that readIntentExtras reads, which
            // is the one extra this screen needs.
            return super.extra("tribe", tribe);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

/*
 * Subclass that wires FashionPickCommentActivity into the view-binding lifecycle. onCreate loads
 * gid and imageUri from the intent, runs the base onCreate under a private notifier, restores the
 * previous notifier and then sets the layout. Each setContentView variant fires onViewChanged,
 * which calls showCommentFragment, so the fragment is added only after content_frame exists.
 * IntentBuilder starts the screen with a "gid" extra and passes on any launch options it holds.
 */
package com.quaronia.main.activities;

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

import com.quaronia.main.R;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class FashionPickCommentActivity_ extends
        FashionPickCommentActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier for the duration of the base onCreate, keeping the
        // previous one to restore afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        // Runs before the base onCreate, so gid is set before anything that runs during base
        // creation can read it.
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Comes last because it triggers onViewChanged and so the fragment transaction.
        setContentView(R.layout.activity_fashion_pick_comment_layout);
    }

    @Override
    public final void setContentView(final int id) {
        super.setContentView(id);
        // Each layout change calls showCommentFragment again, replacing the fragment and adding
        // another back stack entry.
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view,
            final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    public static FashionPickCommentActivity_.IntentBuilder intentBuilder(
            Context context) {
        return new FashionPickCommentActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back key press is routed to onBackPressed by hand; the event
        // is still passed to the superclass afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keys that are present are applied; without a "gid" extra, a new instance keeps 0 and
     * the fragment is built with gid 0.
     */
    private void loadExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("gid")) {
                this.gid = extras_.getLong("gid");
            }
            if (extras_.containsKey("imageUri")) {
                this.imageUri = (Uri) extras_.getParcelable("imageUri");
            }
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replacement intent updates gid and imageUri.
        this.loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        showCommentFragment();
    }

    public static final class IntentBuilder
            extends
            ActivityIntentBuilder<FashionPickCommentActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, FashionPickCommentActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context,
                        this.intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(this.intent, lastOptions);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final FashionPickCommentActivity_.IntentBuilder withGid(long gid) {
            return super.extra("gid", gid);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

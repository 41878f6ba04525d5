/*
 * Extends TrenderShowActivity to read the "brandName" and "sid" extras into brandName and showId
 * and to show the trender_show_activity layout. Each setContentView overload notifies viewHelper,
 * which calls onViewChanged. onViewChanged finds the back button and titlebar, gives the back
 * button a BackButtonClickListener, then runs setupContent. IntentBuilder writes the same two
 * extras when starting the activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ralviria.media.player.R;
import com.quaronia.main.views.TitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.BackButtonClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TrenderShowActivity_ extends TrenderShowActivity implements HasViews, OnViewChangedListener {
    /**
     * Becomes the current notifier only during super.onCreate, so this activity's onViewChanged is
     * recorded here and not on another notifier.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keep the notifier that was current so it can be restored after super.onCreate; the
        // registration on the next line then goes to viewHelper.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This setContentView is what fires onViewChanged, so setupContent sees showId from the
        // extras and titlebar from this layout.
        setContentView(R.layout.trender_show_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first, non-repeated back press call onBackPressed. super
        // still receives the event.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // internalFindViewById gives null for an id not in the layout; the back button is wired
        // only if found, while setupContent uses titlebar without a null check.
        this.backButton = (ImageButton) finder.internalFindViewById(R.id.back_button);
        this.titlebar = (TitlebarView) finder.internalFindViewById(R.id.title);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackButtonClickListener(this));
        }
        setupContent();
    }

    private void readIntentExtras() {
        // Only keys present are copied, so a missing "sid" leaves showId at its earlier value (0
        // on first create).
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("brandName")) {
                this.brandName = extras_.getString("brandName");
            }
            if (extras_.containsKey("sid")) {
                this.showId = extras_.getLong("sid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Refreshes brandName and showId from the new intent; the fragment already placed is not
        // rebuilt.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TrenderShowActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A result comes back only for an Activity context; otherwise requestCode is ignored
            // and the intent is started plainly, with null options on SDK 16 and up.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final IntentBuilder setBrandName(String value) {
            return super.extra("brandName", value);
        }

        public final IntentBuilder setSid(long value) {
            return super.extra("sid", value);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the assignment,
        // and a missing id returns null.
        return (T) findViewById(id);
    }
}

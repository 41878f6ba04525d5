/*
 * Subclass run in place of VideoListActivity that wires its extras and view callbacks through
 * AndroidAnnotations. onCreate installs its own OnViewChangedNotifier, loads the show extra and
 * registers as a listener, then restores the previous notifier before setting the layout.
 * setContentView then notifies that listener, which calls initFragment once the views exist.
 * IntentBuilder lets callers build and start this activity.
 */
package com.quaronia.main.discovery.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListActivity_ extends VideoListActivity
        implements HasViews, OnViewChangedListener {
    public static final String ENTRANCE_SHOW_EXTRA = "entranceShow";

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in restoreExtras attaches to
        // it. The previous one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        // Runs before super.onCreate, so show is already set when the base class starts up.
        restoreExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void restoreExtras(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call runs onViewChanged and thus initFragment again, which builds and adds a new
        // fragment.
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The key equals ENTRANCE_SHOW_EXTRA. Without it, show keeps its current value, which
            // is null on first creation.
            if (extras_.containsKey("entranceShow")) {
                this.show = (Show) extras_.getParcelable("entranceShow");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads show from the new intent, but the fragment already built keeps the show it was
        // given.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initFragment();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, VideoListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result. Otherwise the activity is started
            // plainly and requestCode is ignored.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

}

/*
 * Subclass of TwoImgOpenScreenActivity that reads the LauncherConfig from the "config" extra,
 * binds the three views and then runs showLauncherImages. In onCreate, init registers this as a
 * view-change listener and loads extras, then super.onCreate runs. setContentView then notifies
 * onViewChanged, which finds imageOne, imageTwo and skipView and calls showLauncherImages, so the
 * image logic runs only with views and config in place. IntentBuilder builds the start intent and
 * sets the config through setConfig.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoImgOpenScreenActivity_
extends TwoImgOpenScreenActivity
implements HasViews, OnViewChangedListener
{

    public static final String CONFIG_EXTRA = "config";
    private final OnViewChangedNotifier annotationHolder = new OnViewChangedNotifier();

    public static TwoImgOpenScreenActivity_.IntentBuilder intent(Context context) {
        return new TwoImgOpenScreenActivity_.IntentBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        // This runs while annotationHolder is the current notifier, so the registration lands on
        // this activity's holder.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // The field keeps its previous value when the extras lack the key.
        if (extras!= null && extras.containsKey(CONFIG_EXTRA)) {
            launcherConfig = ((LauncherConfig) extras.getSerializable(CONFIG_EXTRA));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier stays active through super.onCreate
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHolder);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Called after the previous notifier is restored; the override below notifies
        // annotationHolder directly, and that triggers onViewChanged.
        setContentView(R.layout.two_img_open_screen_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHolder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the config but does not rerun showLauncherImages.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageOne = ((ImageView) hasViews.internalFindViewById(R.id.image_one));
        imageTwo = ((ImageView) hasViews.internalFindViewById(R.id.image_two));
        skipView = ((TextView) hasViews.internalFindViewById(R.id.skip_view));
        // Runs on every notifyViewChanged, which is every setContentView call, so each layout set
        // reruns the image logic.
        this.showLauncherImages();
    }

    public final static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, TwoImgOpenScreenActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity context the start goes through ActivityStarter with the request
            // code; any other context calls startActivity directly.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // Without an Activity context the request code goes unused and no result comes
                // back.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder setConfig(LauncherConfig config) {
            return super.extra(CONFIG_EXTRA, config);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the found view is not a T, the ClassCastException surfaces at the
        // caller.
        return (T) findViewById(id);
    }
}

/*
 * Concrete subclass that wires the GIF launch screen. onCreate loads the serialized config extra,
 * runs the parent onCreate under its own view-change notifier, then sets the layout. The layout's
 * notice binds gifView and skipView and calls showLauncher. setIntent reloads the config, and the
 * nested builder makes intents that carry it under the config key.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.media.R;

import pl.droidsonroids.gif.GifImageView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class OneGifOpenScreenActivity_ extends OneGifOpenScreenActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CONFIG_EXTRA = "config";

    private final OnViewChangedNotifier controllerHelper = new OnViewChangedNotifier();

    /**
     * The config must load before setContentView, because binding the views immediately runs
     * showLauncher, which reads it. The notifier swap is undone before the layout is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(controllerHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadConfig();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.one_gif_open_launcher);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        controllerHelper.notifyViewChanged(this);
    }

    public static OneGifOpenScreenActivity_ .OneGifOpenScreenIntentBuilder intent(Context context) {
        return new OneGifOpenScreenActivity_ .OneGifOpenScreenIntentBuilder(context);
    }

    /**
     * Both views are bound without null checks before showLauncher, which dereferences them once
     * the GIF file exists.
     */
    @Override
    public final void onViewChanged(HasViews view) {
        this.gifView = ((GifImageView) view.internalFindViewById(R.id.gifView));
        this.skipView = ((TextView) view.internalFindViewById(R.id.skipView));
        showLauncher();
    }

    /**
     * A missing extras bundle or key leaves config null, which showLauncher treats as nothing to
     * show, so it opens the main screen.
     */
    private void loadConfig() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey(CONFIG_EXTRA)) {
                this.config = ((LauncherConfig) args.getSerializable(CONFIG_EXTRA));
            }
        }
    }

    /**
     * This only reloads the field; showLauncher is not rerun for the new intent.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadConfig();
    }

    public static final class OneGifOpenScreenIntentBuilder
        extends ActivityIntentBuilder<OneGifOpenScreenActivity_.OneGifOpenScreenIntentBuilder>
    {

        public OneGifOpenScreenIntentBuilder(Context context) {
            super(context, OneGifOpenScreenActivity_ .class);
        }

        /**
         * A context that is not an Activity starts the activity without a result and drops the
         * request code.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a serializable extra, matching the getSerializable read in loadConfig.
         */
        public final OneGifOpenScreenActivity_ .OneGifOpenScreenIntentBuilder withConfig(LauncherConfig config) {
            return super.extra("config", config);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

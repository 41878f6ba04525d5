package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.media.R;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStarter;
import unnamed.BaseIntentBuilder;
import unnamed.IntentResult;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Wires OneGifOpenScreenActivity. It reads the serialized config extra, binds gifView and
 * skipView, then runs showLauncher.
 */
public final class OneGifOpenScreenActivity_ extends OneGifOpenScreenActivity
    implements ViewFinder, ViewChangeListener
{

    public final static String CONFIG_EXTRA = "config";

    private final ActivityLifecycleHelper controllerHelper = new ActivityLifecycleHelper();

    /**
     * config loads before super.onCreate, and the helper swap wraps only super.onCreate.
     * setContentView comes last, so binding and showLauncher run after creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleHelper previousHelper = ActivityLifecycleHelper.replaceNotifier(controllerHelper);
        ActivityLifecycleHelper.registerOnViewChangedListener(this);
        loadConfig();
        super.onCreate(savedInstanceState);
        ActivityLifecycleHelper.replaceNotifier(previousHelper);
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

    @Override
    public final void onViewChanged(ViewFinder view) {
        this.gifView = ((GifImageView) view.findViewById(R.id.gifView));
        this.skipView = ((TextView) view.findViewById(R.id.skipView));
        showLauncher();
    }

    /**
     * A missing bundle or key leaves config unchanged. The stored value must be a LauncherConfig,
     * or the cast throws.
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
     * A new intent re-reads config, and the old value is kept when the key is absent.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadConfig();
    }

    public static final class OneGifOpenScreenIntentBuilder
        extends BaseIntentBuilder<OneGifOpenScreenActivity_.OneGifOpenScreenIntentBuilder>
    {

        public OneGifOpenScreenIntentBuilder(Context context) {
            super(context, OneGifOpenScreenActivity_ .class);
        }

        @Override
        public final IntentResult startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityStarter.startActivityForResult(((Activity) context), intent, -1, null);
            } else {
                context.startActivity(intent);
            }
            return new IntentResult(context);
        }

        /**
         * Writes the key that loadConfig reads.
         */
        public final OneGifOpenScreenActivity_ .OneGifOpenScreenIntentBuilder withConfig(LauncherConfig config) {
            return super.putSerializableExtra("config", config);
        }

    }

}

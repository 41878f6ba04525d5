package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.media.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStarter;
import unnamed.BaseIntentBuilder;
import unnamed.IntentResult;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Wires OneImgOpenScreenActivity. It reads the serialized config extra, binds imageView and
 * skipView, then runs showLauncher.
 */
public final class OneImgOpenScreenActivity_ extends OneImgOpenScreenActivity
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
        setContentView(R.layout.one_img_open_launcher);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        controllerHelper.notifyViewChanged(this);
    }

    public static OneImgOpenScreenActivity_ .OneImgOpenScreenIntentBuilder intent(Context context) {
        return new OneImgOpenScreenActivity_ .OneImgOpenScreenIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(ViewFinder view) {
        this.imageView = ((ImageView) view.findViewById(R.id.imageView));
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

    public static final class OneImgOpenScreenIntentBuilder
        extends BaseIntentBuilder<OneImgOpenScreenActivity_.OneImgOpenScreenIntentBuilder>
    {

        public OneImgOpenScreenIntentBuilder(Context context) {
            super(context, OneImgOpenScreenActivity_ .class);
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
        public final OneImgOpenScreenActivity_ .OneImgOpenScreenIntentBuilder withConfig(LauncherConfig config) {
            return super.putSerializableExtra("config", config);
        }

    }

}

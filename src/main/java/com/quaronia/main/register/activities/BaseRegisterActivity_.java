/*
 * Generated subclass that injects the platform extra and builds launch intents. Its onCreate swaps
 * in its own view notifier, reads the extra, runs the parent onCreate, then restores the previous
 * notifier. setIntent reads the extra again, so platform follows a new intent. It registers no
 * view listener, so the notifyViewChanged calls after setContentView bind nothing of its own.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BaseRegisterActivity_ extends BaseRegisterActivity
    implements HasViews {

    /**
     * Extra key shared by the builder's platform setter and by readPlatformExtra.
     */
    public static final String PLATFORM_EXTRA = "platform";



    /**
     * Builds launch intents for this screen; when built from a fragment, the result goes back to
     * that fragment.
     */
    public static class BaseRegisterActivityBuilder extends ActivityIntentBuilder<BaseRegisterActivityBuilder> {

        private Fragment fragment;

        public BaseRegisterActivityBuilder(Context context) {
            super(context, BaseRegisterActivity_.class);
        }

        public BaseRegisterActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), BaseRegisterActivity_.class);
            this.fragment = fragment;
        }

        public BaseRegisterActivityBuilder platform(String platform) {
            return super.extra(BaseRegisterActivity_.PLATFORM_EXTRA, platform);
        }

        /**
         * Uses the fragment first, then an Activity context with the builder's last options. A
         * plain context starts the screen without a result, so requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public static BaseRegisterActivityBuilder createIntentBuilder(Context context) {
        return new BaseRegisterActivityBuilder(context);
    }

    public static BaseRegisterActivityBuilder createFragmentBuilder(Fragment fragment) {
        return new BaseRegisterActivityBuilder(fragment);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before super.onCreate, so views set during it report here,
        // and the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);

    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        readPlatformExtra();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void injectExtras(Bundle savedInstanceState) {
        readPlatformExtra();
    }

    private void readPlatformExtra() {
        Bundle extras = getIntent().getExtras();
        // platform keeps its previous value when there are no extras or no platform key.
        if (extras!= null) {
            if (extras.containsKey(PLATFORM_EXTRA)) {
                platform = extras.getString(PLATFORM_EXTRA);
            }
        }
    }

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

}

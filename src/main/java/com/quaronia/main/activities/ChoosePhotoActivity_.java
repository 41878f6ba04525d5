/*
 * Launches and sets up ChoosePhotoActivity. It reads the boolean needCamera extra from the
 * launching intent before the parent onCreate builds its fragments, then sets the container
 * layout. Its intent builder sets that extra and starts the activity for a result from a support
 * fragment or an Activity, or with a plain start from any other context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ChoosePhotoActivity_ extends ChoosePhotoActivity
        implements HasViews {
    public static final String NEED_CAMERA_EXTRA = "needCamera";
    /**
     * Notifier fired after every setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one while the parent onCreate runs, then restores the
        // previous one afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // needCamera is loaded before super.onCreate because the parent builds its picking
        // fragments there using that field.
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // The parent onCreate only commits its fragment transactions, so this container layout is
        // in place when they execute.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectBundle(Bundle bundle) {
        loadNeedCameraExtra();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set, so listeners can look up views.
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static ChoosePhotoActivity_.ChoosePhotoIntentBuilder intent(Context context) {
        return new ChoosePhotoActivity_.ChoosePhotoIntentBuilder(context);
    }

    public static ChoosePhotoActivity_.ChoosePhotoIntentBuilder intent(Fragment supportFragment) {
        return new ChoosePhotoActivity_.ChoosePhotoIntentBuilder(supportFragment);
    }

    private void loadNeedCameraExtra() {
        // A missing bundle or key leaves needCamera unchanged, false by default.
        android.os.Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey("needCamera")) {
                needCamera = args_.getBoolean("needCamera");
            }

        }
    }

    public void setIntent(Intent newIntent) {
        // Reloads the extra when the intent is replaced. Fragments already built keep the value
        // they were built with.
        super.setIntent(newIntent);
        loadNeedCameraExtra();
    }

    public static class ChoosePhotoIntentBuilder
            extends ActivityIntentBuilder<ChoosePhotoActivity_.ChoosePhotoIntentBuilder> {
        /**
         * Set only by the fragment constructor; it decides where startForResult delivers the
         * result.
         */
        private Fragment fragment;

        public ChoosePhotoIntentBuilder(Context context) {
            super(context, ChoosePhotoActivity_.class);
        }

        public ChoosePhotoIntentBuilder(Fragment fragment) {
            // The fragment's current activity serves as the context for building the intent.
            super(fragment.getActivity(), ChoosePhotoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from the fragment sends the result to the fragment. Otherwise an Activity
            // context starts with the last options, and any other context starts without a result,
            // so requestCode is dropped.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ChoosePhotoActivity_.ChoosePhotoIntentBuilder setNeedCamera(boolean needCamera_) {
            // Stored under the same key that loadNeedCameraExtra reads, equal to
            // NEED_CAMERA_EXTRA.
            return super.extra("needCamera", needCamera_);
        }
    }
}

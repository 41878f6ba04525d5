/*
 * Launches and sets up PhotoSelectActivity. Before the parent onCreate, it reads the showCamera
 * extra and registers for the view-change callback. It sets the container layout afterward and
 * adds the picking fragment once setContentView reports the view change. The intent builder sets
 * showCamera and starts the activity for a result from a support fragment or an Activity, or with
 * a plain start from any other context.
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PhotoSelectActivity_
        extends PhotoSelectActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Extra key; the loader and the builder both use this same literal.
     */
    public static final String SHOW_CAMERA_EXTRA = "showCamera";
    /**
     * Notifier fired after each setContentView overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Becomes the current notifier while the parent onCreate runs; the previous one is
        // restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // Setting the layout fires onViewChanged, which adds the picker into the R.id.fragment
        // container of this layout. The container does not exist before this point.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectBundle(Bundle bundle) {
        // showCamera is read before the listener is registered, so the fragment added later gets
        // the intended value.
        loadShowCameraExtra();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set.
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

    public static PhotoSelectActivity_.PhotoSelectIntentBuilder intent(Context context) {
        return new PhotoSelectActivity_.PhotoSelectIntentBuilder(context);
    }

    public static PhotoSelectActivity_.PhotoSelectIntentBuilder intent(Fragment supportFragment) {
        return new PhotoSelectActivity_.PhotoSelectIntentBuilder(supportFragment);
    }

    private void loadShowCameraExtra() {
        Bundle args_ = getIntent().getExtras();
        // A missing bundle or key keeps showCamera at false or at its last loaded value.
        if (args_ != null) {
            if (args_.containsKey("showCamera")) {
                showCamera = args_.getBoolean("showCamera");
            }
        }
    }

    public void setIntent(Intent newIntent) {
        // Reloads showCamera when the intent is replaced. An already added fragment keeps the
        // value it was built with.
        super.setIntent(newIntent);
        loadShowCameraExtra();
    }

    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView call; onCreate makes exactly one such call.
        addPhotoFragment();
    }

    public static class PhotoSelectIntentBuilder
            extends ActivityIntentBuilder<PhotoSelectActivity_.PhotoSelectIntentBuilder> {
        /**
         * Non-null only when the builder was made from a fragment.
         */
        private Fragment fragment;

        public PhotoSelectIntentBuilder(Context context) {
            super(context, PhotoSelectActivity_.class);
        }

        public PhotoSelectIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PhotoSelectActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result to the fragment. An Activity context
            // starts with the last options, and any other context starts without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public PhotoSelectActivity_.PhotoSelectIntentBuilder setShowCamera(boolean showCamera_) {
            // Stored under the key that loadShowCameraExtra reads.
            return super.extra("showCamera", showCamera_);
        }
    }
}

/*
 * Drives PhotoEditActivity's annotated setup and offers builders for launch intents. It reads no
 * extras, because the parent takes its inputs from ImageEditManager. onCreate installs this
 * instance's notifier while init_ registers the activity as its listener, restores the previous
 * notifier after super.onCreate, and then sets the layout. Each setContentView overload notifies,
 * which calls init to copy manager state and add the edit fragment.
 */
package com.quaronia.main.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class PhotoEditActivity_ extends PhotoEditActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_, since registration binds to whichever notifier is current
        // at that moment.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // Runs the base class's EventBus registration before the layout is set, so subscriptions
        // are active before init adds the fragment.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout triggers onViewChanged and therefore init; calling setContentView
        // again would add a new edit fragment.
        setContentView(R.layout.activity_edit_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PhotoEditActivity_.IntentBuilder intent(Context context) {
        return new PhotoEditActivity_.IntentBuilder(context);
    }

    public static PhotoEditActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new PhotoEditActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reads the manager state, then replaces the container with a new EditPhotoFragment.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<PhotoEditActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PhotoEditActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), PhotoEditActivity_.class);
            fragment = supportFragment;
        }

        /**
         * Started from the fragment when built from one, so that fragment receives the result.
         * Otherwise it is started from the context activity; a non-activity context uses plain
         * startActivity and gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

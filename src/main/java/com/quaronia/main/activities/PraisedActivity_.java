/*
 * Binds PraisedActivity's empty-tip views and starts its fragment once the content view is set,
 * and provides an intent builder that takes no extras. The notifier swap in onCreate routes the
 * listener registration into this instance's own notifier. setContentView then fires
 * onViewChanged, which looks up the two views through internalFindViewById before calling
 * initFragment.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * The title annotation is repeated on this subclass, which is the class that actually runs.
 */
@ActivityCenterTitleRes(R.string.my_praise)
public  final class PraisedActivity_ extends PraisedActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are assigned before initFragment, so showEmptyTip works from the moment the
        // fragment exists; if the layout lacks an id, findViewById returns null and the field
        // becomes null.
        emptyTip = (TextView)hasViews.internalFindViewById(R.id.empty_tip);
        emptyTipContainer = (RelativeLayout)hasViews.internalFindViewById(R.id.empty_tip_container);
        initFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the notification uses this instance's own
        // field, so it still reaches onViewChanged.
        setContentView(R.layout.activity_showlist);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        // Only listener registration: this screen reads no intent extras, so there is no
        // loadExtras and no setIntent override.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PraisedActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PraisedActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when built from one, to the activity through
            // ActivityCompat with lastOptions when the context is an Activity, and nowhere
            // otherwise, since a plain context can only startActivity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                            ((Activity) context),
                            intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

/*
 * Wires view injection for RecommendNicerActivity. onCreate registers this activity on its own
 * notifier and then sets the container layout. Setting the layout fires onViewChanged, which runs
 * initFragment to place the list fragment. The builder carries no extras and only launches this
 * class.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
 * The title annotation is repeated so that it is present on the class that is actually launched.
 */
@ActivityCenterTitleRes(R.string.recommended_nicers)
public final class RecommendNicerActivity_ extends RecommendNicerActivity implements HasViews, OnViewChangedListener {
    /**
     * The intent builder for the {@link RecommendNicerActivity_} activity
     */
    public static class RecommendNicerActivityBuilder extends ActivityIntentBuilder<RecommendNicerActivityBuilder> {

        private Fragment fragment;

        public RecommendNicerActivityBuilder(Context context) {
            super(context, RecommendNicerActivity_.class);
        }

        public RecommendNicerActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), RecommendNicerActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launches through the fragment, then through an Activity context. Otherwise it uses
            // plain startActivity, which ignores requestCode.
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

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle saveInstanceState_) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every setContentView call lands here, so setting content again reruns initFragment and
        // replaces the fragment again.
        this.initFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while listeners register and super.onCreate runs. It is
        // then swapped back so other activities keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after onCreate, which triggers the notifier and so places the
        // fragment.
        setContentView(R.layout.activity_fragment_container);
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

    public static RecommendNicerActivityBuilder builder(Context context) {
        return new RecommendNicerActivityBuilder(context);
    }

    public static RecommendNicerActivityBuilder builder(Fragment fragment) {
        return new RecommendNicerActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }
}

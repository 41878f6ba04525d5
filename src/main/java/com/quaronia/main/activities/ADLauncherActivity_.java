/*
 * Binds ADLauncherActivity's views and starts it. onCreate registers this activity with its own
 * view-change notifier. Every setContentView variant fires that notifier, whose onViewChanged
 * looks up the view stub and the container by id and then calls initView. IntentBuilder creates
 * the launching intent from a context or a fragment.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class ADLauncherActivity_
    extends ADLauncherActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        adViewStub = hasViews.internalFindViewById(R.id.viewstub_ad);
        fragmentContainer = hasViews.internalFindViewById(R.id.fragment);
        // initView runs after each setContentView call, so both views must be bound first, as done
        // just above.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so the registration lands on this
        // activity's notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ad_activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ADLauncherActivity_.IntentBuilder createBuilder(Context context) {
        return new ADLauncherActivity_.IntentBuilder(context);
    }

    public static ADLauncherActivity_.IntentBuilder createBuilder(Fragment fragment) {
        return new ADLauncherActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ADLauncherActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ADLauncherActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's hosting activity as the context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ADLauncherActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

}

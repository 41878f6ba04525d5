/*
 * Subclass that binds the fragment container to ChooseFriendsActivity and builds intents to start
 * it. onCreate installs this instance's notifier during super.onCreate so the registration goes
 * into it, then restores the previous notifier and sets the layout. Each setContentView overload
 * then notifies, and onViewChanged binds the container and calls initView. The Builder starts the
 * screen for a result from a Fragment or an Activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChooseFriendsActivity_ extends ChooseFriendsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        fragmentContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.fragment));
        // Runs after the container is bound. It fills users and shows the chooser fragment.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around super.onCreate makes registerViewChangedListener add
        // this activity to its own notifier, not the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers onViewChanged through the override below.
        setContentView(R.layout.activity_tribe_invite_friends);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's type must fit the view with that id.
        return ((T) findViewById(id));
    }

    public static ChooseFriendsActivity_.Builder createIntent(Context context) {
        return new ChooseFriendsActivity_.Builder(context);
    }

    public static ChooseFriendsActivity_.Builder createIntent(Fragment fragment) {
        return new ChooseFriendsActivity_.Builder(fragment);
    }

    public static class Builder
        extends ActivityIntentBuilder<ChooseFriendsActivity_.Builder>
    {

        private Fragment fragment;

        public Builder(Context context) {
            super(context, ChooseFriendsActivity_.class);
        }

        public Builder(Fragment fragment) {
            // Needs an attached fragment, since its activity becomes the intent's context.
            super(fragment.getActivity(), ChooseFriendsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when there is one, or else to the Activity context. A
            // non-Activity context only starts the screen and gets no result.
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

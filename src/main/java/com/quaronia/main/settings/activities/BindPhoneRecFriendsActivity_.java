/*
 * Subclass of BindPhoneRecFriendsActivity that inflates the container layout in onCreate and then
 * runs the parent's initView through the view-change callback. A per-instance notifier is
 * installed around super.onCreate so that this activity registers as its listener, and each
 * setContentView overload then fires it. The nested builder creates intents for this class from a
 * Context or a support Fragment. Its startForResult uses the fragment, the activity or a plain
 * start, depending on which was given.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneRecFriendsActivity_
        extends BindPhoneRecFriendsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Limiting the swap to init and super.onCreate makes the registration reach this
        // instance's notifier rather than a shared one; the previous notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so initView and its fragment transaction run here at the end of
        // onCreate.
        setContentView(R.layout.activity_fragment_container);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There are no view fields to bind, so only the parent's setup runs. Any later
        // setContentView call would run initView again and commit another fragment transaction.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static BindPhoneRecFriendsActivityBuilder intentFor(Context context) {
        return new BindPhoneRecFriendsActivityBuilder(context);
    }

    public static BindPhoneRecFriendsActivityBuilder intentForFragment(Fragment supportFragment) {
        return new BindPhoneRecFriendsActivityBuilder(supportFragment);
    }

    public static class BindPhoneRecFriendsActivityBuilder
            extends ActivityIntentBuilder<BindPhoneRecFriendsActivityBuilder> {

        private Fragment v4Fragment;

        public BindPhoneRecFriendsActivityBuilder(Context context) {
            super(context, BindPhoneRecFriendsActivity_.class);
        }

        public BindPhoneRecFriendsActivityBuilder(Fragment fragment) {
            // getActivity() returns null if the fragment is not yet attached, which leaves the
            // builder with a null context.
            super(fragment.getActivity(), BindPhoneRecFriendsActivity_.class);
            this.v4Fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (v4Fragment != null) {
                v4Fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // Without an Activity there is no channel for a result, so requestCode is
                    // ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

/*
 * Fills TagWallActivity's fields from the launching Intent and the inflated layout, and builds
 * Intents that start it. onCreate installs its own view-change notifier, registers this activity
 * with it and reads the "user" extra, runs the parent onCreate, restores the previous notifier,
 * then sets the layout. Every setContentView overload fires the notifier, whose onViewChanged
 * binds the two layout fields and calls initFragment.
 */
package com.quaronia.main.tagwall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@ActivityCenterTitleRes(R.string.profile_fragment_tag)
public final class TagWallActivity_ extends TagWallActivity
    implements HasViews, OnViewChangedListener
{
    public static final String EXTRA_USER = "user";
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    private void initViewListeners(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is current, so this must run while
        // viewChangedHelper is installed, as onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Leaves user unchanged when the Intent has no extras or no "user" key, so a later Intent
     * without that key keeps the earlier user.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_USER)) {
            user = extras.getParcelable(EXTRA_USER);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up only after a layout is set, and an id missing from the layout leaves
        // its field null. initFragment runs on every notification, so each setContentView call
        // replaces the fragment again.
        mainLayout = hasViews.internalFindViewById(R.id.main);
        fragmentLayout = hasViews.internalFindViewById(R.id.fragment);
        initFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initViewListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; its notification reaches onViewChanged, which
        // puts the tag wall fragment in place.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static TagWallActivity_.IntentBuilder_ builderForContext(Context context) {
        return new TagWallActivity_.IntentBuilder_(context);
    }

    public static TagWallActivity_.IntentBuilder_ builderForFragment(Fragment fragment) {
        return new TagWallActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TagWallActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TagWallActivity_ .class);
            this.fragment = fragment;
        }

        /**
         * A builder made from a fragment starts through that fragment so the result returns to it.
         * An Activity context uses the request code and saved options. Any other context just
         * starts the activity, so no result comes back.
         */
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

        public IntentBuilder_ user(User user) {
            return super.extra(EXTRA_USER, user);
        }

    }

}

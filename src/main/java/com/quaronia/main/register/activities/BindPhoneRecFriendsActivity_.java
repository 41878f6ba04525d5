/*
 * Wires the friend suggestion activity to its layout and fragment. onCreate installs this
 * instance's notifier while the base onCreate runs, restores the previous one, then sets the
 * content view. Every setContentView overload fires the notifier, so onViewChanged puts a new
 * suggestion fragment into main_layout and sets the title and action text. IntentBuilder starts
 * the activity, for a result when started from another activity.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BindPhoneRecFriendFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindPhoneRecFriendsActivity_
        extends BindPhoneRecFriendsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs while this instance's notifier is installed, so registrations made
        // during it land here too.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The content view is set after the notifier is restored, and this call is what first
        // triggers onViewChanged.
        setContentView(R.layout.register_set_private_account_activity);

    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    public static BindPhoneRecFriendsActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new BindPhoneRecFriendsActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first non-repeated back press is sent to onBackPressed here.
        // On later levels the framework calls onBackPressed itself.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Each run replaces the fragment in main_layout and pushes a back stack entry, so another
        // setContentView call adds another entry. A failed transaction is printed, and the title
        // and action are still set.
        try {
            Bundle bundle = new Bundle();
            recFriendFragment = BindPhoneRecFriendFragment.newInstance(bundle);
            FragmentTransaction fragmentTransaction_ = getSupportFragmentManager().beginTransaction();
            fragmentTransaction_.replace(R.id.main_layout, recFriendFragment);
            fragmentTransaction_.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction_.addToBackStack(null);
            fragmentTransaction_.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCenterTitle((CharSequence) getString(2131165238));
        setActionText(getString(2131165923));
        setActionEnabled(true);
    }


    public static final class IntentBuilder
            extends ActivityIntentBuilder<BindPhoneRecFriendsActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, BindPhoneRecFriendsActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A non-activity context cannot receive a result, so it falls back to a plain start
            // and the request code is unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

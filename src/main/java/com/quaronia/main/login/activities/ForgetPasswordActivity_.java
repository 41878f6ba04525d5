/*
 * Launchable subclass of ForgetPasswordActivity that reads the phoneNumber extra into its field
 * and runs initViews once a layout is set. onCreate reads the extras and registers this instance
 * as a listener on its own notifier while super.onCreate runs. It then sets the layout, whose
 * notification calls onViewChanged and from there initViews. setIntent reads the extras again, and
 * IntentBuilder writes phoneNumber into the launch intent.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ForgetPasswordActivity_
    extends ForgetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Matches the literal key used by readExtras and by the builder's phoneNumber method.
     */
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void initState(Bundle savedInstanceState) {
        readExtras();
        // Registration goes to whichever notifier is current; onCreate has already installed
        // viewNotifier, so this listener belongs to viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readExtras() {
        android.os.Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Without the key the field keeps its earlier value; a key present with a null value
            // sets the field to null.
            if (extras_.containsKey("phoneNumber")) {
                this.phoneNumber = extras_.getString("phoneNumber");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but viewNotifier still holds this
        // listener, so the notification reaches initViews and showStep(VERIFY_MOBILE) with
        // phoneNumber already read.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the new intent replace phoneNumber, but a verification fragment that already
        // exists keeps the number it was built with.
        this.readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static ForgetPasswordActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ForgetPasswordActivity_.IntentBuilder(context);
    }

    public static ForgetPasswordActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
        return new ForgetPasswordActivity_.IntentBuilder(fragment);
    }

    /**
     * Every later setContentView call runs initViews again, which re-shows the cached verification
     * fragment instead of adding a new one.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ForgetPasswordActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ForgetPasswordActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment; a non-Activity context
            // ignores requestCode and returns no result.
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

        /**
         * Writes the "phoneNumber" extra that readExtras reads back into the field.
         */
        public ForgetPasswordActivity_.IntentBuilder phoneNumber(String phoneNumber) {
            return super.extra("phoneNumber", phoneNumber);
        }

    }

}

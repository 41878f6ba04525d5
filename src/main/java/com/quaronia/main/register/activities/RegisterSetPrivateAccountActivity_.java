/*
 * Connects the private-account activity to its intent extras, layout and fragment. onCreate reads
 * the extras, registers with this instance's notifier around the base onCreate, then sets the
 * content view. Each setContentView overload fires the notifier, and onViewChanged shows a new
 * private-account fragment in main_layout and sets the title and action text. setIntent re-reads
 * the extras, so a new intent updates reonpenMainWithNewUser.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.fragments.RegisterSetPrivateAccountFragment;
import com.quaronia.main.fragments.RegisterSetPrivateAccountFragment_;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterSetPrivateAccountActivity_
        extends RegisterSetPrivateAccountActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Extras are read first, so the field is set before any of the base setup runs.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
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

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, the first non-repeated back press calls onBackPressed, which in
        // this activity does nothing.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, or without the key, the field keeps its current value, which starts as
        // false.
        if (extras_ == null) {
            return;
        }

        if (extras_.containsKey("reonpenMainWithNewUser")) {
            this.reonpenMainWithNewUser = extras_.getBoolean("reonpenMainWithNewUser");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The base call comes first so that readExtras sees the new intent's extras through
        // getIntent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A failed transaction is printed and skipped, and the title and action text are set
        // regardless. Every setContentView call repeats this, adding another fragment and back
        // stack entry.
        try {
            RegisterSetPrivateAccountFragment registerSetPrivateAccountFragment = RegisterSetPrivateAccountFragment_.builder().build();
            FragmentTransaction fragmentTransaction_ = getSupportFragmentManager().beginTransaction();
            fragmentTransaction_.replace(R.id.main_layout, registerSetPrivateAccountFragment);
            fragmentTransaction_.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction_.addToBackStack(null);
            fragmentTransaction_.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCenterTitle((CharSequence) getString(R.string.register_set_private_account_activity_string_2));
        setActionText(getString(R.string.register_set_private_account_activity_string));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

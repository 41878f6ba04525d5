/*
 * Fills SellDetailActivity's defaultSelectTabType and saleSource from intent extras of the same
 * names and runs its afterViews once the container layout is set. onCreate loads the extras and
 * registers with this instance's notifier, then runs the base onCreate and sets the layout. Each
 * setContentView variant notifies the listener, whose onViewChanged calls afterViews. The nested
 * builder writes the two extras and launches the screen, optionally for a result.
 */
package com.quaronia.main.shop.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SellDetailActivity_
        extends SellDetailActivity
        implements HasViews, OnViewChangedListener {

    public static final String EXTRA_DEFAULT_SELECT_TAB_TYPE = "defaultSelectTabType";
    public static final String EXTRA_SALE_SOURCE = "saleSource";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Extras are read before registering, and both happen before super.onCreate, so the base class
     * already sees the fields when its onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only keys that are present overwrite a field; missing keys or a null bundle leave the
     * current values, which start out null.
     */
    private void loadExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_DEFAULT_SELECT_TAB_TYPE)) {
                defaultSelectTabType = extras_.getString(EXTRA_DEFAULT_SELECT_TAB_TYPE);
            }
            if (extras_.containsKey(EXTRA_SALE_SOURCE)) {
                saleSource = extras_.getString(EXTRA_SALE_SOURCE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration inside init_ attach to it;
        // the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Passes through the override below, which leads to onViewChanged and so to afterViews.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent re-reads its extras, but the fragment already built by afterViews
        // keeps the values it was given.
        loadExtras();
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

    public static SellDetailActivityBuilder intentBuilder(Context context) {
        return new SellDetailActivityBuilder(context);
    }

    public static SellDetailActivityBuilder intentBuilder(Fragment fragment) {
        return new SellDetailActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every setContentView call ends up here, so afterViews runs again each time the content
        // view is set: it builds a new fragment and logs another entry.
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class SellDetailActivityBuilder
            extends ActivityIntentBuilder<SellDetailActivityBuilder> {

        private Fragment fragment;

        public SellDetailActivityBuilder(Context context) {
            super(context, SellDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SellDetailActivityBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment for result
            // routing.
            super(fragment.getActivity(), SellDetailActivity_.class);
            this.fragment = fragment;
        }

        public SellDetailActivityBuilder defaultSelectTabType(String defaultSelectTabType) {
            return super.extra(EXTRA_DEFAULT_SELECT_TAB_TYPE, defaultSelectTabType);
        }

        public SellDetailActivityBuilder saleSource(String saleSource) {
            return super.extra(EXTRA_SALE_SOURCE, saleSource);
        }

    }

}

/*
 * Concrete subclass of TransferGoodsSearchActivity that reads the key extra, sets the layout and
 * runs initFragment, and offers intent builders that can carry key. onCreate loads extras and
 * registers for view callbacks while viewChangedHelper is the current notifier, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Any setContentView variant
 * notifies viewChangedHelper, which calls onViewChanged and so initFragment. setIntent reloads key
 * from the new intent without rebuilding the fragment.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferGoodsSearchActivity_ extends TransferGoodsSearchActivity
        implements HasViews, OnViewChangedListener {

    public static final String EXTRA_KEY = "key";

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        // Extras are loaded before super.onCreate, so key is already set when the parent lifecycle
        // and later initFragment run.
        injectExtrasAndListen(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedHelper);
        // Setting the layout last fires the view-changed notification that calls initFragment.
        setContentView(R.layout.activity_transfer_goods_search);
    }

    private void injectExtrasAndListen(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only key is refreshed here; the fragment shown keeps the keyword it was built with,
        // since initFragment runs only from onViewChanged.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // key is overwritten only when the extra is present, so an intent without "key" leaves
            // the earlier value in place, even if that was a real keyword.
            if (extras_.containsKey(EXTRA_KEY)) {
                key = extras_.getString(EXTRA_KEY);
            }
        }
    }

    public static TransferGoodsSearchActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new TransferGoodsSearchActivity_.IntentBuilder_(context);
    }

    public static TransferGoodsSearchActivity_.IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new TransferGoodsSearchActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TransferGoodsSearchActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TransferGoodsSearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TransferGoodsSearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment sender gets the result in its own onActivityResult; an Activity context
            // starts for result with lastOptions; any other context only starts the activity, so
            // requestCode is dropped.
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

        public TransferGoodsSearchActivity_.IntentBuilder_ key(String key) {
            // Writes the keyword under EXTRA_KEY, the same name loadExtras reads back into key.
            return super.extra(EXTRA_KEY, key);
        }
    }
}

/*
 * Concrete subclass of TransferGoodsBatchImportActivity that sets its layout, runs its after-views
 * step and offers intent builders to start it. onCreate makes viewChangedHelper the current
 * notifier, registers the activity with it, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView variant then notifies viewChangedHelper,
 * which calls onViewChanged and so showFragment. IntentBuilder_ starts the activity from a Context
 * or from a Fragment and routes results back to whichever started it.
 */
package com.quaronia.main.shop.transfergoodstool.activity;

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

public final class TransferGoodsBatchImportActivity_ extends TransferGoodsBatchImportActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while viewChangedHelper is the current notifier, so the activity
        // becomes this helper's listener; the old notifier is put back after super.onCreate.
        OnViewChangedNotifier oldViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedHelper);
        // The layout is set last, after the helper is restored, and its notification is what
        // triggers showFragment.
        setContentView(R.layout.activity_transfer_goods_batch_import);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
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

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TransferGoodsBatchImportActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new TransferGoodsBatchImportActivity_.IntentBuilder_(context);
    }

    public static TransferGoodsBatchImportActivity_.IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new TransferGoodsBatchImportActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        showFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TransferGoodsBatchImportActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TransferGoodsBatchImportActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), TransferGoodsBatchImportActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment sender receives the result in its own onActivityResult; otherwise an
            // Activity context starts for result with lastOptions, and any other context can only
            // start the activity, with requestCode ignored.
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
}

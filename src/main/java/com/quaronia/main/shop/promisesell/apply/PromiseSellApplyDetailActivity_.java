/*
 * Subclasses the detail activity to inject intent extras, bind the container view and start the
 * activity with extras. onCreate installs this instance's notifier, registers the activity, reads
 * the extras and runs the parent onCreate, then restores the previous notifier and sets the
 * layout. Each setContentView call notifies the listener, which binds container and calls
 * initViews. IntentBuilder writes applyId and batchId under the same keys that injectExtras_
 * reads, and picks how to start the activity for a result.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class PromiseSellApplyDetailActivity_
    extends PromiseSellApplyDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder writes these keys and injectExtras_ reads them, so the two must stay
     * identical.
     */
    public static final String EXTRA_APPLY_ID = "applyId";
    public static final String EXTRA_BATCH_ID = "batchId";

    /**
     * Each instance owns its notifier, so view bindings from one activity never reach another.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initAnnotations(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at the moment, so this must run between
        // the two replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras bundle, both fields keep their current values. A missing key also leaves
        // its field as it was, even after setIntent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_APPLY_ID)) {
                applyId = extras_.getString(EXTRA_APPLY_ID);
            }
            if (extras_.containsKey(EXTRA_BATCH_ID)) {
                batchId = extras_.getString(EXTRA_BATCH_ID);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The container is bound before initViews, which relies on the fl_container frame being
        // laid out.
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_container));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registrations made during init and the parent
        // onCreate go to it. Restoring the previous notifier afterwards keeps other objects from
        // registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The override below still notifies the instance's
        // own notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_promise_sell_apply_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the fields from the new intent. A fragment already shown keeps the ids it was
        // built with until initViews runs again.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static PromiseSellApplyDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new PromiseSellApplyDetailActivity_.IntentBuilder(context);
    }

    public static PromiseSellApplyDetailActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new PromiseSellApplyDetailActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PromiseSellApplyDetailActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PromiseSellApplyDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must already be attached, because its activity becomes the context for
            // the intent.
            super(fragment.getActivity(), PromiseSellApplyDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment caller gets the result in the fragment. An Activity context gets it
            // through ActivityCompat with lastOptions. Any other context starts the activity
            // plainly, with requestCode ignored and no result delivered.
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

        public IntentBuilder applyId(String applyId) {
            // The value is stored under EXTRA_APPLY_ID, which injectExtras_ copies into the
            // applyId field.
            return super.extra(EXTRA_APPLY_ID, applyId);
        }

        public IntentBuilder batchId(String batchId) {
            return super.extra(EXTRA_BATCH_ID, batchId);
        }

    }

}

/*
 * Extends BatchOperationRecordActivity so that its layout is set in onCreate and initView runs
 * once views exist. It also offers builders that start the activity. onCreate registers this
 * activity with its own notifier while that notifier is current, then calls setContentView. Each
 * setContentView overload reports the change, which leads to initView. Starting goes through the
 * nested builder, created from either a Context or a Fragment.
 */
package com.quaronia.main.shop.batchtools.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BatchOperationRecordActivity_ extends BatchOperationRecordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the superclass onCreate and after registration, so the notify in
        // setContentView reaches this listener and initView runs at this point.
        setContentView(R.layout.activity_batch_operation_record);
    }

    /**
     * All three overloads notify, so any later setContentView call runs initView again, which
     * replaces the fragment in fl_container once more.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BatchOperationRecordActivityBuilder builderWithContext(
        Context context) {
        return new BatchOperationRecordActivityBuilder(context);
    }

    public static BatchOperationRecordActivityBuilder builderWithFragment(
        Fragment fragment) {
        return new BatchOperationRecordActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's current content; returns null if the id is absent.
        return (T) findViewById(id);
    }

    public static class BatchOperationRecordActivityBuilder
        extends ActivityIntentBuilder< BatchOperationRecordActivityBuilder > {

        /**
         * Set only by the Fragment constructor; null when the builder was made from a Context.
         */
        private Fragment fragment;

        public BatchOperationRecordActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), BatchOperationRecordActivity_.class);
            this.fragment = fragment;
        }

        public BatchOperationRecordActivityBuilder(Context context) {
            super(context, BatchOperationRecordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a fragment, the result is delivered to that fragment. With an Activity context,
            // the start goes through ActivityCompat with the stored options. Any other Context can
            // only start the activity, so requestCode is dropped and no result comes back.
            if (fragment != null) {
               fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent ,requestCode,lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

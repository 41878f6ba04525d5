/*
 * Extends BatchOperationRecordDetailActivity to read the batchId extra, bind the bottom button and
 * run initView, and provides builders that start it with that extra. onCreate registers for view
 * callbacks and reads the extras before the superclass onCreate, then sets the layout.
 * setContentView then notifies, and onViewChanged binds submitButton and calls initView, so
 * initView sees both batchId and the button. setIntent re-reads the extras so that batchId follows
 * a replaced intent.
 */
package com.quaronia.main.shop.batchtools.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class BatchOperationRecordDetailActivity_
        extends BatchOperationRecordDetailActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Extra key used by setBatchId. readExtras reads the same name as a literal, so the two must
     * stay equal.
     */
    public final static String BATCH_ID_KEY = "batchId";

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_batch_record_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only batchId is updated here. initView does not run again, so the fragment already shown
        // keeps the old id.
        readExtras(getIntent());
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read inside init_, ahead of super.onCreate, so batchId is set before initView can use
        // it.
        readExtras(getIntent());
    }

    private void readExtras(Intent intent) {
        // With no extras, or extras without the key, batchId keeps its value, which is null on
        // first creation.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("batchId")) {
                batchId = extras.getString("batchId");
            }
        }
    }

    public static BatchOperationRecordDetailActivityBuilder builderWithContext(Context context) {
        return new BatchOperationRecordDetailActivityBuilder(context);
    }

    public static BatchOperationRecordDetailActivityBuilder builderWithFragment(Fragment fragment) {
        return new BatchOperationRecordDetailActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initView so the field is ready before the hosted fragment can call
        // setBottomButton.
        submitButton = hasViews.internalFindViewById(R.id.tv_submit);
        initView();
    }

    public static class BatchOperationRecordDetailActivityBuilder
            extends ActivityIntentBuilder<BatchOperationRecordDetailActivityBuilder>
    {
        private Fragment fragment;

        public BatchOperationRecordDetailActivityBuilder(Context context) {
            super(context, BatchOperationRecordDetailActivity_.class);
        }

        public BatchOperationRecordDetailActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), BatchOperationRecordDetailActivity_.class);
            this.fragment = fragment;
        }

        public BatchOperationRecordDetailActivityBuilder setBatchId(String batchId) {
            // Stores batchId in the intent extras under BATCH_ID_KEY and returns this builder for
            // chaining.
            return super.extra(BATCH_ID_KEY, batchId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: a fragment first, then an Activity context with a request code,
            // otherwise a plain start with no result.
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

/*
 * Extends BatchPreviewActivity with the wiring its annotations ask for. onCreate reads goodsId and
 * stockId from the intent extras and inflates activity_batch_preview, and each setContentView
 * variant notifies the view-changed listener, which calls initView. Because extras are read before
 * super.onCreate and before the layout is set, initView sees both fields filled. IntentBuilder
 * starts this screen with those two extras from a Context or a support Fragment.
 */
package com.quaronia.main.shop.batchtools.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BatchPreviewActivity_ extends BatchPreviewActivity
        implements HasViews, OnViewChangedListener
{
    public static final String GOODS_ID = "goodsId";
    public static final String STOCK_ID = "stockId";
    /**
     * Each instance has its own notifier, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only keys present in the bundle overwrite the fields; a missing key keeps the field's
     * current value, and a null bundle changes nothing.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(GOODS_ID)) {
                goodsId = extras.getString(GOODS_ID);
            }
            if (extras.containsKey(STOCK_ID)) {
                stockId = extras.getString(STOCK_ID);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier around init makes the registerOnViewChangedListener call inside
        // init register on it; the previous notifier is restored afterwards so other components
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but setContentView notifies viewChangedNotifier
        // directly, so initView still runs once the layout exists.
        setContentView(R.layout.activity_batch_preview);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps goodsId and stockId in step with a replacement intent; the fragment
        // already shown is not rebuilt here.
        readExtras();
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

    public static BatchPreviewActivity_.IntentBuilder intentBuilder(Context context) {
        return new BatchPreviewActivity_.IntentBuilder(context);
    }

    public static BatchPreviewActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new BatchPreviewActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<BatchPreviewActivity_.IntentBuilder>
    {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BatchPreviewActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BatchPreviewActivity_ .class);
            this.fragment = fragment;
        }

        /**
         * These key strings must equal GOODS_ID and STOCK_ID for readExtras to find them.
         */
        public BatchPreviewActivity_.IntentBuilder goodsId(String goodsId) {
            return super.extra("goodsId", goodsId);
        }

        public BatchPreviewActivity_.IntentBuilder stockId(String stockId) {
            return super.extra("stockId", stockId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder routes the result to the fragment; otherwise an Activity
            // context starts for result, and any other context falls back to a plain start with no
            // result delivered.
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
    }
}

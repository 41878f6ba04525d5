/*
 * Subclass of NewSkuRecordActivity that wires it up for AndroidAnnotations. It copies the intent
 * extras into goodsId, goodsName and initSizeId, then binds the annotated view fields after
 * setContentView. It attaches their click handlers and then calls initViews, so the parent's setup
 * runs with extras and views in place. Its ActivityBuilder is how callers put those extras into an
 * intent and start the screen from a Context or a Fragment.
 */
package com.quaronia.main.shop.record;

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

public final class NewSkuRecordActivity_
        extends NewSkuRecordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys equal the parent's field names, and the builder setters below use the same
     * literals.
     */
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_GOODS_NAME = "goodsName";
    public static final String EXTRA_INIT_SIZE_ID = "initSizeId";

    /**
     * Holds this activity as a view listener and fires onViewChanged from each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * The local notifier is swapped in around super.onCreate so the registration in
     * registerViewListener lands on it, and the previous notifier is restored afterwards. Extras
     * are read before super.onCreate. setContentView comes last and is what binds the views and
     * runs initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_sku_record);
    }

    /**
     * Each setContentView overload notifies listeners, so the views are rebound and initViews runs
     * again whenever the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads extras when a new intent is set. Only keys present in it overwrite fields, and
     * absent keys keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * A key that is present with a null value still overwrites its field with null.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_GOODS_ID)) {
                goodsId = extras_.getString(EXTRA_GOODS_ID);
            }
            if (extras_.containsKey(EXTRA_GOODS_NAME)) {
                goodsName = extras_.getString(EXTRA_GOODS_NAME);
            }
            if (extras_.containsKey(EXTRA_INIT_SIZE_ID)) {
                initSizeId = extras_.getString(EXTRA_INIT_SIZE_ID);
            }
        }
    }

    /**
     * Binds each field by id and attaches click handlers only to views found in the layout. It
     * finishes with initViews, which therefore sees the bound views and the extras that were
     * already read.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        recordTypeView = hasViews.internalFindViewById(R.id.tv_record_type);
        filterLayout = hasViews.internalFindViewById(R.id.ll_filter);
        batchView = hasViews.internalFindViewById(R.id.tv_batch);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        listContainer = hasViews.internalFindViewById(R.id.fl_list);
        if (recordTypeView != null) {
            recordTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChannelClick();
                }
            });
        }
        if (batchView != null) {
            batchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBatchClick();
                }
            });
        }
        if (sizeView != null) {
            sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSizeClick();
                }
            });
        }
        initViews();
    }

    public static NewSkuRecordActivity_.ActivityBuilder intent(Context context) {
        return new NewSkuRecordActivity_.ActivityBuilder(context);
    }

    public static NewSkuRecordActivity_.ActivityBuilder intent(Fragment fragment) {
        return new NewSkuRecordActivity_.ActivityBuilder(fragment);
    }

    /**
     * Fluent builder over an Intent for NewSkuRecordActivity_; each setter stores one extra under
     * the key that readExtras looks for.
     */
    public static class ActivityBuilder extends ActivityIntentBuilder<NewSkuRecordActivity_.ActivityBuilder> {

        private Fragment fragment_;

        public ActivityBuilder(Context context) {
            super(context, NewSkuRecordActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so the result is
         * delivered to it.
         */
        public ActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NewSkuRecordActivity_.class);
            fragment_ = fragment;
        }

        public NewSkuRecordActivity_.ActivityBuilder goodsId(String goodsId) {
            return super.extra("goodsId", goodsId);
        }

        public NewSkuRecordActivity_.ActivityBuilder goodsName(String goodsName) {
            return super.extra("goodsName", goodsName);
        }

        public NewSkuRecordActivity_.ActivityBuilder setInitSizeId(String initSizeId) {
            return super.extra("initSizeId", initSizeId);
        }

        /**
         * Starts from the fragment if one was given. Otherwise it starts for a result from an
         * Activity context, or with a plain startActivity when the context is not an Activity,
         * which drops the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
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

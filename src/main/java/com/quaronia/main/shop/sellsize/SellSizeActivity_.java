/*
 * Subclass that does the runtime work behind SellSizeActivity's annotations. During onCreate it
 * reads the intent extras into the inherited fields before super.onCreate runs, then sets the
 * layout. Each setContentView call notifies onViewChanged, which looks up the four views and calls
 * initViews. IntentBuilder builds the launching intent under the same extra keys that
 * injectExtras_ reads.
 */
package com.quaronia.main.shop.sellsize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SellSizeActivity_ extends SellSizeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys link the IntentBuilder setters to injectExtras_; changing one side alone would
     * drop that extra.
     */
    public static final String EXTRA_SKU_SELL_SIZE = "skuSellSize";
    public static final String EXTRA_SKU_DETAIL = "skuDetail";
    public static final String EXTRA_INDEX = "index";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's notifier is made current only while initFromBundle registers this
        // activity with it, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so views are bound and initViews runs at
        // the end of onCreate.
        setContentView(R.layout.activity_sell_size);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies listeners, so each call rebinds the views and reruns initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite the fields, so a missing extra leaves null, or 0
        // for index.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_SKU_SELL_SIZE)) {
                super.skuSellSize = extras_.getParcelable(EXTRA_SKU_SELL_SIZE);
            }
            if (extras_.containsKey(EXTRA_SKU_DETAIL)) {
                super.skuDetail = extras_.getParcelable(EXTRA_SKU_DETAIL);
            }
            if (extras_.containsKey(EXTRA_INDEX)) {
                super.index = extras_.getInt(EXTRA_INDEX);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent updates the fields but does not rerun initViews, so the title and
        // fragment keep their earlier values.
        super.setIntent(newIntent);
        this.injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipView = hasViews.internalFindViewById(R.id.iv_tip);
        titleView = hasViews.internalFindViewById(R.id.titlebar_center_title);
        actionButton = hasViews.internalFindViewById(R.id.titlebar_action_btn);
        iconView = hasViews.internalFindViewById(R.id.titlebar_icon);
        initViews();
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SellSizeActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SellSizeActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SellSizeActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SellSizeActivity_.IntentBuilder withSkuSellSize(SkuSellSize value) {
            return super.extra(EXTRA_SKU_SELL_SIZE, value);
        }

        public SellSizeActivity_.IntentBuilder skuDetail(SkuDetail value) {
            return super.extra(EXTRA_SKU_DETAIL, value);
        }

        public SellSizeActivity_.IntentBuilder index(int value) {
            return super.extra(EXTRA_INDEX, value);
        }

    }

}

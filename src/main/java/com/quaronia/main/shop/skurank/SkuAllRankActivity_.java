/*
 * Subclass of SkuAllRankActivity that fills its annotated fields. It reads the defaultType and
 * defaultRank extras from the intent, binds indicatorLayout and viewPager once the layout is set,
 * and then calls setupViews. The order in onCreate matters: the extras must be loaded before
 * setContentView triggers setupViews. RankActivityIntentBuilder builds the intent that carries
 * those extras.
 */
package com.quaronia.main.shop.skurank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SkuAllRankActivity_
    extends SkuAllRankActivity
    implements HasViews, OnViewChangedListener {

    public static final String DEFAULT_TYPE_EXTRA = "defaultType";

    public static final String DEFAULT_RANK_EXTRA = "defaultRank";

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While annotationHelper is the current notifier, the listener registration in
        // restoreFromBundle goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);

        restoreFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the extras are loaded. The override below notifies annotationHelper, which
        // calls onViewChanged and so setupViews with the views bound.
        setContentView(R.layout.activity_sku_all_rank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID)
        {
            super.setContentView(layoutResID);
            this.annotationHelper.notifyViewChanged(this);
        }

    public static SkuAllRankActivity_.RankActivityIntentBuilder intent(Context context) {
        return new SkuAllRankActivity_.RankActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are found by id in the layout just set; an id missing from activity_sku_all_rank
        // leaves its field null.
        indicatorLayout = finder.internalFindViewById(R.id.indicator_layout);
        viewPager = finder.internalFindViewById(R.id.view_pager);
        setupViews();
    }

    private void loadExtras() {
        // With no extras, or an absent key, the field keeps its previous value, which is null on
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DEFAULT_TYPE_EXTRA)) {
                defaultType = extras_.getString(DEFAULT_TYPE_EXTRA);
            }
            if (extras_.containsKey(DEFAULT_RANK_EXTRA)) {
                defaultRank = extras_.getString(DEFAULT_RANK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class RankActivityIntentBuilder
        extends ActivityIntentBuilder<SkuAllRankActivity_.RankActivityIntentBuilder>{

        private Fragment fragment;

        public RankActivityIntentBuilder(Context context) {
            super(context, SkuAllRankActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * For example defaultType("spotgoods") opens the STOCK page, since setupViews passes the
         * extra through RankCategory.fromTypeName.
         */
        public SkuAllRankActivity_.RankActivityIntentBuilder defaultType(String defaultType) {
            return super.extra(DEFAULT_TYPE_EXTRA, defaultType);
        }

        public SkuAllRankActivity_.RankActivityIntentBuilder defaultRank(String defaultRank) {
            return super.extra(DEFAULT_RANK_EXTRA, defaultRank);
        }
    }
}

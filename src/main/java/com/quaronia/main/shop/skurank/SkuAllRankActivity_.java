package com.quaronia.main.shop.skurank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.main.R;

import unnamed.ActivityIntentBuilder;
import unnamed.ActivityLaunchResult;
import unnamed.ActivityStarter;
import unnamed.InjectionTarget;
import unnamed.ViewChangeNotifier;
import unnamed.ViewFinder;

public final class SkuAllRankActivity_
    extends SkuAllRankActivity
    implements ViewFinder, InjectionTarget {

    public static final String DEFAULT_TYPE_EXTRA = "defaultType";

    public static final String DEFAULT_RANK_EXTRA = "defaultRank";

    private final ViewChangeNotifier annotationHelper = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is in place only during restoreFromBundle and super.onCreate,
        // and the previous one is put back afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(annotationHelper);

        restoreFromBundle(savedInstanceState);
        // Extras are read before super.onCreate, so defaultType and defaultRank are set before
        // setupViews can run.
        super.onCreate(savedInstanceState);

        ViewChangeNotifier.replaceNotifier(previousNotifier);
        // The override below calls annotationHelper.notifyViewChanged after the layout is set.
        setContentView(R.layout.activity_sku_all_rank);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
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
    public void onViewChanged(ViewFinder finder) {
        // Both views must be bound before setupViews, which uses them.
        indicatorLayout = finder.internalFindViewById(R.id.indicator_layout);
        viewPager = finder.internalFindViewById(R.id.view_pager);
        setupViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A key missing from the extras leaves the field's current value unchanged.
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
        // A new intent reloads the extras but does not run setupViews again here.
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
        public ActivityLaunchResult a(int requestCode) {
            // With a fragment set, the result goes to it. A context that is not an Activity starts
            // the screen without a result, so requestCode is dropped.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityStarter.startActivityForResult(((Activity) context), intent, requestCode, a);
                } else {
                    context.startActivity(intent);
                }
            }

            return new ActivityLaunchResult(context);
        }

        public SkuAllRankActivity_.RankActivityIntentBuilder defaultType(String defaultType) {
            return super.a(DEFAULT_TYPE_EXTRA, defaultType);
        }

        public SkuAllRankActivity_.RankActivityIntentBuilder defaultRank(String defaultRank) {
            return super.a(DEFAULT_RANK_EXTRA, defaultRank);
        }
    }
}

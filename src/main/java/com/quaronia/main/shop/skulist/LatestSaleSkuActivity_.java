/*
 * Feeds LatestSaleSkuActivity its intent extras and views. onCreate loads title, source, tab and
 * filterParam from the intent before the base onCreate, then sets the layout. Every setContentView
 * overload notifies the listener, which binds nextButton and runs setupViews. A new intent given
 * to setIntent reloads the extras into the fields. The nested builder writes the same extra keys
 * into an intent and starts the activity from a context or a fragment.
 */
package com.quaronia.main.shop.skulist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuFilterParam;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LatestSaleSkuActivity_
    extends LatestSaleSkuActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_TITLE = "title";

    public final static String EXTRA_SOURCE = "source";

    public final static String EXTRA_TAB = "tab";

    public final static String EXTRA_SKU_FILTER_PARAM = "skuFilterParam";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around initViewChanged, so the registration lands on this
        // activity's own notifier. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate. This call triggers onViewChanged and therefore setupViews, by
        // which point the extras are already loaded.
        setContentView(R.layout.activity_latest_sale);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void initViewChanged(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed. Views already configured by setupViews are not rebuilt
        // from the new values.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Keys absent from the intent leave the fields at their defaults, so title keeps the base
        // class's default text.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_SOURCE)) {
                source = extras_.getString(EXTRA_SOURCE);
            }
            if (extras_.containsKey(EXTRA_TAB)) {
                tab = extras_.getString(EXTRA_TAB);
            }
            if (extras_.containsKey(EXTRA_SKU_FILTER_PARAM)) {
                filterParam = ((SkuFilterParam) extras_.getParcelable(EXTRA_SKU_FILTER_PARAM));
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LatestSaleSkuActivity_ .LatestSaleSkuBuilder builder(Context context) {
        return new LatestSaleSkuActivity_ .LatestSaleSkuBuilder(context);
    }

    public static LatestSaleSkuActivity_ .LatestSaleSkuBuilder builder(Fragment fragment) {
        return new LatestSaleSkuActivity_ .LatestSaleSkuBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews runs right after this binding, once for each setContentView call, because
        // every overload notifies.
        nextButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_next_btn));
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window directly, so results depend only on the content already
        // set.
        return findViewById(id);
    }

    public static class LatestSaleSkuBuilder
        extends ActivityIntentBuilder<LatestSaleSkuActivity_.LatestSaleSkuBuilder>
    {

        private Fragment fragment_;

        public LatestSaleSkuBuilder(Context context) {
            super(context, LatestSaleSkuActivity_.class);
        }

        public LatestSaleSkuBuilder(Fragment fragment) {
            // The fragment must already be attached, because its activity is used as the context.
            super(fragment.getActivity(), LatestSaleSkuActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity for a result itself. An Activity context goes through
            // ActivityCompat with any stored options. Any other context falls back to
            // startActivity, where no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public LatestSaleSkuActivity_.LatestSaleSkuBuilder filterParam(SkuFilterParam filterParam) {
            // Stored under skuFilterParam, the key loadExtras reads back into filterParam.
            return super.extra(EXTRA_SKU_FILTER_PARAM, filterParam);
        }

        public LatestSaleSkuActivity_.LatestSaleSkuBuilder source(String source) {
            return super.extra(EXTRA_SOURCE, source);
        }

        public LatestSaleSkuActivity_.LatestSaleSkuBuilder tab(String tab) {
            return super.extra(EXTRA_TAB, tab);
        }

        public LatestSaleSkuActivity_.LatestSaleSkuBuilder title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

    }

}

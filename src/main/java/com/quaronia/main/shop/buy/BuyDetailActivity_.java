/*
 * Sets up and starts the purchase detail screen. The "huabeiId" and "from" extras are copied into
 * the parent's fields before its onCreate, and again whenever setIntent replaces the intent. After
 * the parent's onCreate, the container layout is set. Each setContentView variant notifies the
 * private notifier, whose onViewChanged calls initViews. The builder puts extras on the intent and
 * starts the activity from a context or a fragment.
 */
package com.quaronia.main.shop.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 购买
 */
@ActivityCenterTitleRes(R.string.confirm_order)
public final class BuyDetailActivity_
        extends BuyDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent keys that the builder writes and loadExtras reads back.
     */
    public static final String EXTRA_HUABEI_ID = "huabeiId";
    public static final String EXTRA_FROM = "from";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to this activity's notifier. The shared notifier is
        // restored before setContentView, which notifies its own notifier directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after the parent's onCreate has finished, so initViews runs only
        // after it.
        setContentView(R.layout.activity_fragment_container);
    }

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each way of setting content triggers onViewChanged, so initViews runs again whenever the
        // content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent overwrites the fields for the keys it carries; absent keys leave the
        // old values.
        loadExtras();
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

    private void loadExtras() {
        Intent extras_ = getIntent();
        Bundle extras_1 = extras_.getExtras();
        // When the intent has no extras, both fields keep their current values.
        if (extras_1 != null) {
            if (extras_1.containsKey(BuyDetailActivity_.EXTRA_HUABEI_ID)) {
                huabeiId = extras_1.getString(BuyDetailActivity_.EXTRA_HUABEI_ID);
            }
            if (extras_1.containsKey(BuyDetailActivity_.EXTRA_FROM)) {
                from = extras_1.getString(BuyDetailActivity_.EXTRA_FROM);
            }
        }
    }

    public static BuyDetailActivity_.BuyDetailActivityBuilder builder(Context context) {
        return new BuyDetailActivity_.BuyDetailActivityBuilder(context);
    }

    public static BuyDetailActivity_.BuyDetailActivityBuilder builderFromFragment(Fragment fragment) {
        return new BuyDetailActivity_.BuyDetailActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's content, which exists only after setContentView.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class BuyDetailActivityBuilder
            extends ActivityIntentBuilder<BuyDetailActivity_.BuyDetailActivityBuilder> {

        private Fragment fragment;

        public BuyDetailActivityBuilder(Context context) {
            super(context, BuyDetailActivity_.class);
        }

        public BuyDetailActivityBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity becomes the builder's context.
            super(fragment.getActivity(), BuyDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // Starting through the fragment sends the result to that fragment rather than to
                // its activity.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the activity
                    // starts without a request code.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public BuyDetailActivity_.BuyDetailActivityBuilder withHuabeiId(String huabeiId) {
            // Stores the value under the key that loadExtras reads in the started activity.
            return super.extra(BuyDetailActivity_.EXTRA_HUABEI_ID, huabeiId);
        }

        public BuyDetailActivity_.BuyDetailActivityBuilder withFrom(String from) {
            // Like withHuabeiId, this writes an extra that loadExtras copies into the from field.
            return super.extra(BuyDetailActivity_.EXTRA_FROM, from);
        }
    }
}

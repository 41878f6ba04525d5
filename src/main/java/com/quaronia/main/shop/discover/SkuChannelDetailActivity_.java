/*
 * Activity subclass that loads the channel extra from the intent. Once a content view is set, it
 * wires the search, category and back views and then calls initChannelFragment. onCreate installs
 * this instance's notifier only while registering and running the parent's onCreate, restores the
 * previous one, and then sets the layout. Each setContentView override notifies that notifier,
 * which leads to onViewChanged. The nested IntentBuilder puts the channel under CHANNEL_KEY, the
 * same key loadExtras reads.
 */
package com.quaronia.main.shop.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SkuChannelDetailActivity_
        extends SkuChannelDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The key shared by the builder's channel setter and loadExtras.
     */
    public final static String CHANNEL_KEY = "channel";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Called while this activity's notifier is installed, so the listener attaches to it. The
     * saved state is not used.
     */
    private void setupViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // With no extras, or no channel key, channel keeps its previous value. initChannelFragment
        // then works with a null channel.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CHANNEL_KEY)) {
                // Read back as a Parcelable, which matches how the builder stored it.
                channel = (SkuDiscoverChannel.Channel) extras_.getParcelable(CHANNEL_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, and that click handler is left unset.
        View view_tv_search = hasViews.internalFindViewById(R.id.tv_search);
        View view_btn_category = hasViews.internalFindViewById(R.id.btn_category);
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);

        if (view_tv_search != null) {
            view_tv_search.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuChannelDetailActivity_.this.onSearchClick();
                }
            });
        }
        if (view_btn_category != null) {
            view_btn_category.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuChannelDetailActivity_.this.onCategoryClick();
                }
            });
        }
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SkuChannelDetailActivity_.this.onBackClick();
                }
            });
        }
        // Runs after wiring. It also rewrites the static currentChannel and replaces the fragment
        // each time a content view is set.
        this.initChannelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be put back once registration and the parent's
        // onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        setupViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what first triggers onViewChanged through the override below.
        setContentView(R.layout.activity_sku_channel_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    /**
     * A new intent refreshes channel, but the title and fragment stay as built until the views
     * change again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static SkuChannelDetailActivity_.IntentBuilder intent(Context context) {
        return new SkuChannelDetailActivity_.IntentBuilder(context);
    }

    public static SkuChannelDetailActivity_.IntentBuilder intent(Fragment fragmentSupport) {
        return new SkuChannelDetailActivity_.IntentBuilder(fragmentSupport);
    }

    /**
     * Resolves ids against the activity's current content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SkuChannelDetailActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuChannelDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SkuChannelDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment launcher gets the result in that fragment, and an Activity context uses the
         * stored options. A non-Activity context falls back to a plain start, ignoring
         * requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the channel as an extra under CHANNEL_KEY.
         */
        public SkuChannelDetailActivity_.IntentBuilder channel(SkuDiscoverChannel.Channel channel) {
            return super.extra(CHANNEL_KEY, channel);
        }
    }
}

/*
 * A subclass of the activity that reads the moreData extra from the intent before the parent's
 * onCreate, binds the four views by id after each setContentView, and then calls initViews.
 * onCreate puts its own notifier in place around init_ and super.onCreate, so listener
 * registration targets this instance, then restores the previous notifier and sets the layout,
 * which triggers onViewChanged. The nested IntentBuilder stores the extra under "moreData" and
 * starts the screen from a context or a fragment.
 */
package com.quaronia.main.tradedynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.DynamicMoreData;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TradeDynamicListActivity_ extends TradeDynamicListActivity implements HasViews, OnViewChangedListener {
    /**
     * Key shared by the builder's dynamicMoreData and by readExtras_.
     */
    public static final String EXTRA_MORE_DATA = "moreData";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TradeDynamicListActivity_.IntentBuilder intentBuilder(Context context) {
        return new TradeDynamicListActivity_.IntentBuilder(context);
    }

    public static TradeDynamicListActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
        return new TradeDynamicListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be in place while init_ registers this instance, and it is restored
        // before setContentView fires the view callback.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_tradedynamic_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras_(getIntent());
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_(getIntent());
    }

    private void readExtras_(Intent intent) {
        // With no extras, or without the key, moreData keeps its current value.
        Bundle extras_ = intent.getExtras();
        if (extras_ == null) {
            return;
        }

        if (extras_.containsKey(EXTRA_MORE_DATA)) {
            this.moreData = extras_.getParcelable(EXTRA_MORE_DATA);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the views and then runs initViews. Because every setContentView overload notifies,
        // this runs again for each content change.
        mainLayout = hasViews.internalFindViewById(R.id.main);
        backLayout = hasViews.internalFindViewById(R.id.ll_back);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        subtitleView = hasViews.internalFindViewById(R.id.tv_subtitle);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TradeDynamicListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TradeDynamicListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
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

        /**
         * Adds the data under EXTRA_MORE_DATA, where readExtras_ looks for it.
         */
        public IntentBuilder dynamicMoreData(DynamicMoreData moreData){
            return super.extra(EXTRA_MORE_DATA, moreData);
        }
    }

}

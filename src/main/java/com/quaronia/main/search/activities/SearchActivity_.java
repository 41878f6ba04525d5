/*
 * Subclass of SearchActivity that wires its annotated members by hand: it copies the
 * isBlockHotUser extra into blockHotUser and calls showSearchFragment once a content view is set.
 * onCreate installs this instance's notifier only around initOnCreate and super.onCreate, so the
 * listener registration in initOnCreate lands on it. It then sets the layout, which notifies
 * onViewChanged. IntentBuilder is how callers build launch intents that carry the extra.
 */
package com.quaronia.main.search.activities;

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
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SearchActivity_ extends SearchActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent key shared by injectExtras and IntentBuilder.setBlockHotUser. It differs from the
     * field name, so the extra must be put under this key.
     */
    public static final String EXTRA_IS_BLOCK_HOT_USER = "isBlockHotUser";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SearchActivity_.IntentBuilder intent(Context context) {
        return newIntentBuilder(context);
    }

    public static SearchActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new SearchActivity_.IntentBuilder(context);
    }

    public static SearchActivity_.IntentBuilder newIntentBuilderForFragment(Fragment fragment) {
        return new SearchActivity_.IntentBuilder(fragment);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * blockHotUser keeps its current value when there are no extras or the key is absent, so it
     * stays false on a launch without the extra.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_IS_BLOCK_HOT_USER)) {
                this.blockHotUser = extras_.getBoolean(EXTRA_IS_BLOCK_HOT_USER);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in only for these two calls scopes the registration to this
        // instance; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires the notifier, which runs
        // showSearchFragment, so the fragment is added only once views exist.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extra, but a fragment already shown keeps the value it
        // was built with.
        injectExtras();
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
    public void onViewChanged(HasViews hasViews) {
        showSearchFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<SearchActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With no fragment and a context that is not an Activity, the intent is started plainly,
         * so requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder setBlockHotUser(boolean blockHotUser) {
            return super.extra(EXTRA_IS_BLOCK_HOT_USER, blockHotUser);
        }
    }
}

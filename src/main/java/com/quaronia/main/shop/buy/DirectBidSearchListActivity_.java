/*
 * Concrete DirectBidSearchListActivity that reads title, searchHintText, api and params from the
 * launching Intent before the parent's onCreate, then sets activity_suggest_list_search. The
 * overridden setContentView notifies viewNotifier, and its onViewChanged runs initFragment to show
 * the title and build the fragment. The title extra is stored under the key "title" but lands in
 * the titleText field. The nested builder creates Intents for this class and starts them from a
 * Context or a Fragment.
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DirectBidSearchListActivity_
        extends DirectBidSearchListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Intent keys; each must match the literal used in loadExtras and in the builder methods.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SEARCH_HINT_TEXT = "searchHintText";
    public static final String KEY_API = "api";
    public static final String KEY_PARAMS = "params";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Extras are read first so the fields are set before any notification; registration goes to
     * the notifier installed in onCreate.
     */
    private void setUpListeners(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras() {
        // When a key exists but holds null, the field becomes null and replaces its "" default,
        // which is why initFragment tests these values with TextUtils.isEmpty.
        Bundle __extras__ = getIntent().getExtras();
        if (__extras__ != null) {
            if (__extras__.containsKey(("title"))) {
                DirectBidSearchListActivity_.this.titleText = __extras__.getString(("title"));
            }
            if (__extras__.containsKey(("searchHintText"))) {
                DirectBidSearchListActivity_.this.searchHintText = __extras__.getString(("searchHintText"));
            }
            if (__extras__.containsKey(("api"))) {
                DirectBidSearchListActivity_.this.api = __extras__.getString(("api"));
            }
            if (__extras__.containsKey(("params"))) {
                DirectBidSearchListActivity_.this.params = __extras__.getString(("params"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the prior notifier, which is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setUpListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override below notifies viewNotifier
        // directly, so initFragment still runs.
        setContentView(R.layout.activity_suggest_list_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the fields from a new Intent; the fragment already shown keeps its old
        // arguments, because initFragment is not called here.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public
    static DirectBidSearchListActivityBuilder newBuilder(Context context) {
        return new DirectBidSearchListActivityBuilder(context);
    }

    public
    static DirectBidSearchListActivityBuilder newBuilderFor(Fragment fragment) {
        return new DirectBidSearchListActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each content change builds the fragment again and replaces the one in fl_container.
        initFragment();
    }

    @Override
    @SuppressWarnings("unchecked")
    public
    <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class DirectBidSearchListActivityBuilder extends ActivityIntentBuilder<DirectBidSearchListActivityBuilder> {



        private Fragment fragment;

        public DirectBidSearchListActivityBuilder(Context context) {
            super(context, DirectBidSearchListActivity_.class);
        }

        public DirectBidSearchListActivityBuilder(Fragment fragment) {
            // Needs an attached fragment, since its activity becomes the Intent's context.
            super(fragment.getActivity(), DirectBidSearchListActivity_.class);
            this.fragment = fragment;
        }

        public DirectBidSearchListActivityBuilder withApi(String api) {
            return super.extra("api", (api));
        }

        public DirectBidSearchListActivityBuilder withParams(String params) {
            return super.extra("params", (params));
        }

        public DirectBidSearchListActivityBuilder withSearchHintText(String searchHintText) {
            return super.extra("searchHintText", (searchHintText));
        }

        /**
         * Stored under the key that loadExtras maps into titleText.
         */
        public DirectBidSearchListActivityBuilder withTitle(String title) {
            return super.extra("title", (title));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

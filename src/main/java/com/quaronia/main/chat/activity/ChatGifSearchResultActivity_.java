/*
 * Supplies ChatGifSearchResultActivity's query extra and its layout. onCreate reads "query" from
 * the launch intent before anything else, wraps super.onCreate in a notifier swap, and then sets
 * activity_chat_gif_search_result. Each setContentView overload notifies, so onViewChanged runs
 * initFragment. ChatGifEmotionSearchActivity uses IntentBuilder to launch this screen with the
 * query.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatGifSearchResultActivity_
        extends ChatGifSearchResultActivity
        implements
        HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        // The extras are read before super.onCreate so that query is set before initFragment can
        // run.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_chat_gif_search_result);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(android.view.View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this);
    }

    public static ChatGifSearchResultActivity_.IntentBuilder intentBuilder(Context context) {
        return new ChatGifSearchResultActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the run count is below 5, a first press of the back key calls
        // onBackPressed. super.onKeyDown still runs.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the key is missing, query keeps its old value, so a new intent without "query" leaves
     * the old search in place.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("query")) {
                query = extras_.getString("query");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The new intent's query is stored, but initFragment does not run again, so the title and
        // fragment still show the earlier query.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Every view change adds another result fragment to the container.
        initFragment();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ChatGifSearchResultActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ChatGifSearchResultActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // Only an Activity context can receive a result. Any other context just starts the
            // screen.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
        }

        public final ChatGifSearchResultActivity_.IntentBuilder query(String query) {
            // The key "query" must match the one readExtras looks up.
            return super.extra("query", query);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

/*
 * Subclass of ChatPublishActivity that binds its extra and views through AndroidAnnotations'
 * OnViewChangedNotifier and provides an IntentBuilder for starting it. onCreate reads the
 * "showJsonString" extra, then setContentView notifies viewInjector. That triggers onViewChanged,
 * which finds the four views and calls loadChatData, so both the JSON and the views are in place
 * before the chat data is built.
 */
package com.quaronia.main.activities;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.makeramen.RoundedImageView;
import com.quaronia.main.R;
import com.quaronia.main.views.SquareImageView;
import com.quaronia.main.views.TouchMultipleView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.AppUtils;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatPublishActivity_ extends ChatPublishActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector the current notifier so the registration below attaches this activity
        // to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The extra is read before the layout is set because loadChatData reads showJson as soon
        // as the views are bound.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // Setting the layout triggers onViewChanged and therefore loadChatData.
        setContentView(R.layout.activity_chat_publish);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the view hierarchy exists, so the
        // lookups in onViewChanged can find their views.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    public static ChatPublishActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ChatPublishActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press is routed to onBackPressed; the key is then
        // passed on in every case.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // These lookups expect the layout to contain these ids; a view of another type makes the
        // cast fail.
        touchView = (TouchMultipleView) finder.internalFindViewById(R.id.image_container);
        container = (RelativeLayout) finder.internalFindViewById(R.id.scroll_layout);
        photoView = (SquareImageView) finder.internalFindViewById(R.id.photoview);
        avatarView = (RoundedImageView) finder.internalFindViewById(R.id.avatar_view);
        loadChatData();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("showJsonString")) {
                showJson = extras.getString("showJsonString");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent re-reads the extra so showJson follows the latest intent; the chat data is
        // not rebuilt here.
        injectExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ChatPublishActivity_.IntentBuilder> {
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can receive a result; any other context starts the
            // screen without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context) {
            super(context, ChatPublishActivity_.class);
        }

        public final ChatPublishActivity_.IntentBuilder setShowJsonString(String value) {
            // Uses the same key that injectExtras reads.
            return super.extra("showJsonString", value);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns it to.
        return (T) findViewById(id);
    }
}

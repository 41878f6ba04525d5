/*
 * Subclass of TribePraiseChangeIconActivity that reads the current icon and word from the
 * launching intent, sets the picker layout, binds the word and emoji views, and then calls
 * refreshViews. onCreate makes its own OnViewChangedNotifier current around super.onCreate and
 * restores the previous one afterwards. Each setContentView override fires that delegate, which
 * calls onViewChanged. The nested IntentBuilder puts the icon under "praise" and the word under
 * "praiseWord".
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribePraiseChangeIconActivity_ extends TribePraiseChangeIconActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView override; it calls onViewChanged, which binds views and then
     * refreshes them.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before the layout is set, so refreshViews shows the passed-in icon and
        // word.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Firing the delegate here binds the views and runs refreshViews after the parent
        // onCreate.
        setContentView(R.layout.tribe_praise_change_icon_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        delegate.notifyViewChanged(this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Old platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Both text views are bound before refreshViews, which writes into them.
        wordText = ((TextView) viewFinder.internalFindViewById(R.id.word_text));
        emojiText = ((NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.emoji_text));
        // The looked-up view is not kept.
        viewFinder.internalFindViewById(R.id.bottom_container);
        refreshViews();
    }

    private void loadExtras() {
        // Each key is read on its own, so a missing key leaves that field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("praise")) {
                // The "praise" key holds the icon and fills praiseIcon, the value that back
                // returns.
                praiseIcon = extras_.getString("praise");
            }
            if (extras_.containsKey("praiseWord")) {
                praiseWord = extras_.getString("praiseWord");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Updates the fields only; the views keep what refreshViews showed.
        loadExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, TribePraiseChangeIconActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code reaches start as its int argument; with an Activity context, the
            // icon comes back in that activity's onActivityResult.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int flags) {
            // Only an Activity context can deliver a result; other contexts start without one,
            // using the options overload from API 16 on.
            if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, flags, null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                    return;
                }
                context.startActivity(intent);
            }
        }

        public final IntentBuilder withPraise(String praise) {
            // Written under "praise", which loadExtras reads into praiseIcon.
            return super.extra("praise", praise);
        }

        public final IntentBuilder withPraiseWord(String praiseWord) {
            return super.extra("praiseWord", praiseWord);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

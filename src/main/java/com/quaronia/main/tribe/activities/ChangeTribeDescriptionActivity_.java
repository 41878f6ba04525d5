/*
 * Binds ChangeTribeDescriptionActivity's views and extras through the AndroidAnnotations notifier,
 * and supplies an intent builder for launching it. onCreate registers the activity with its own
 * notifier and loads the "cid" and "description" extras. It then runs the base onCreate, restores
 * the previous notifier, and sets the layout. Setting the layout fires this activity's notifier,
 * which calls onViewChanged to look up the views and then setupViews.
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

import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChangeTribeDescriptionActivity_ extends ChangeTribeDescriptionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the previous notifier is restored. It still reaches
        // onViewChanged, because the override below fires this activity's own notifier.
        this.setContentView(R.layout.activity_tribe_change_description);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    public static ChangeTribeDescriptionActivity_.IntentBuilder intentBuilder(Context context) {
        return new ChangeTribeDescriptionActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded only when AppUtils.getSdkInt() is under 5, on the first non-repeated
        // event. super.onKeyDown always runs afterwards.
        if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.counterView = ((TextView) finder.internalFindViewById(R.id.txt_show_curlength));
        this.hintView = ((TextView) finder.internalFindViewById(R.id.hint));
        this.descriptionInput = ((EmojiconEditText) finder.internalFindViewById(R.id.emojicon_edit_text));

        // setupViews uses all three views looked up just above.
        this.setupViews();
    }

    private void loadExtras() {
        // Keys missing from the extras leave tribeId and description at their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("cid")) {
                this.tribeId = extras_.getLong("cid");
            }
            if (extras_.containsKey("description")) {
                this.description = extras_.getString("description");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        // A replacement intent re-reads both extras.
        super.setIntent(intent);
        this.loadExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {
        /**
         * 类的有参构造函数
         *
         * @param context Context对象
         */
        public IntentBuilder(Context context) {
            super(context, ChangeTribeDescriptionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // The request code takes effect only when the context is an Activity. Any other
            // context starts the activity without a result: with an options bundle from API 16
            // (Jelly Bean) up, and without one below that.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        public final ChangeTribeDescriptionActivity_.IntentBuilder withCid(long cid) {
            // Stored under "cid", the key that loadExtras reads into tribeId.
            return this.extra("cid", cid);
        }

        public final ChangeTribeDescriptionActivity_.IntentBuilder
        withDescription(String description) {
            // Stored under "description", which becomes the initial text of the input.
            return this.extra("description", description);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

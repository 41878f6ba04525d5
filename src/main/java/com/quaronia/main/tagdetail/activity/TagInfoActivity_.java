/*
 * Launches the tag info screen and prepares it: reads four tag extras from its intent, sets its
 * layout, and then finds the back button, wires it to BackClickListener and calls initFragment.
 * onCreate swaps in this activity's notifier, registers itself as listener and loads extras, then
 * runs the base onCreate and restores the previous notifier. Only after that does it set the
 * layout, whose setContentView fires onViewChanged. IntentBuilder writes the same keys that
 * loadExtras reads, so the two must stay in step.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagInfoActivity_ extends TagInfoActivity
        implements HasViews,OnViewChangedListener {
    /**
     * Per-instance notifier whose only listener is this activity; every setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Registration must happen while viewInjector is the current notifier, or the listener
        // would be attached to some other notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call re-runs onViewChanged, so a later setContentView looks up the back button and
        // calls initFragment again, relying on its existing-fragment check to avoid a second
        // fragment.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view,
                                     ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // very old platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5)
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getRepeatCount() == 0))
                onBackPressed();
        // The default handling still runs after onBackPressed, and its result is returned
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    public static final class IntentBuilder extends
            ActivityIntentBuilder<TagInfoActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TagInfoActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode)
        {
            // From an Activity the intent is started through ActivityCompat with the request code.
            // Other contexts start it plainly, passing a null options bundle from API 16 on.
            if (this.context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
            else if (Build.VERSION.SDK_INT >= 16)
                this.context.startActivity(this.intent,null);
            else
                this.context.startActivity(this.intent);
            // The returned starter wraps the builder's context, not the started activity.
            return new PostActivityStarter(context);
        }

        public final IntentBuilder tagType(String tagType) {
            return super.extra("tagType", tagType);
        }
        public final IntentBuilder tagName(String tagName) {
            return super.extra("tagName", tagName);
        }
        /**
         * extInfo is the only extra beyond name, id and type; initFragment forwards it under the
         * argument key key_tag_ext_info.
         */
        public final IntentBuilder extInfo(String extInfo) {
            return super.extra("extInfo", extInfo);
        }
        public final IntentBuilder tagId(long tagId) {
            return super.extra("tagId", tagId);
        }


    }

    /**
     * An absent key leaves its field as it was; tagId stays 0 if no intent ever supplied it, since
     * the field has no initializer.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tagType"))
                this.tagType = extras.getString("tagType");
            if (extras.containsKey("tagName"))
                this.tagName = extras.getString("tagName");
            if (extras.containsKey("extInfo"))
                this.extInfo = extras.getString("extInfo");
            if (extras.containsKey("tagId"))
                this.tagId = extras.getLong("tagId");
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // initFragment below calls setVisibility on this field, so the lookup must come before it.
        this.backButton = (ImageView) hasViews
                .internalFindViewById(R.id.NiceImageView_Back);
        if (this.backButton != null)
            this.backButton.setOnClickListener(new BackClickListener(this));
        initFragment();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Only the fields are refreshed; initFragment is not called again, so fragment arguments
        // built from the old values stay as they were.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller asking for the wrong view type fails with ClassCastException
        // where it uses the result.
        return (T) findViewById(id);
    }
}

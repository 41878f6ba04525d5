/*
 * Launches the tag users screen and prepares it: reads the tag type, name and id from its intent,
 * sets the shared tag layout, and then calls the base class's initFragment. onCreate makes this
 * activity's notifier the current one so that registering itself as listener lands there, runs the
 * base onCreate, and restores the previous notifier before setting the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged. IntentBuilder writes the same three keys
 * that loadExtras reads, so the two must stay in step.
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

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagUsersActivity_ extends TagUsersActivity implements
        HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier whose only listener is this activity; each setContentView overload
     * fires it directly.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // The layout below is still reported after this restore because setContentView calls
        // viewInjector itself rather than the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later call to one of these overloads runs onViewChanged, and so initFragment, once
        // more.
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
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
                onBackPressed();
        // The default handling still runs after onBackPressed, and its result is returned
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    public static final class IntentBuilder extends
            ActivityIntentBuilder<TagUsersActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TagUsersActivity_.class);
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

        /**
         * Keys written here must match those read in loadExtras; a key spelled differently on one
         * side leaves the receiving field untouched.
         */
        public final IntentBuilder tagType(String tagType) {
            return super.extra("tagType", tagType);
        }
        public final IntentBuilder tagName(String tagName) {
            return super.extra("tagName", tagName);
        }
        public final IntentBuilder tagId(long tagId) {
            return super.extra("tagId", tagId);
        }


    }

    /**
     * An absent key leaves its field as it was, so after setIntent values from an earlier intent
     * survive unless overwritten; an intent with no extras changes nothing.
     */
    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tagType"))
                this.tagType = extras.getString("tagType");
            if (extras.containsKey("tagName"))
                this.tagName = extras.getString("tagName");
            if (extras.containsKey("tagId"))
                this.tagId = extras.getLong("tagId");
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        initFragment();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Only the fields are refreshed; initFragment is not called here, so whatever it built
        // from the old values is left as is.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller asking for the wrong view type fails with ClassCastException
        // where it uses the result, not here.
        return (T) findViewById(id);
    }
}

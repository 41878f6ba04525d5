/*
 * Subclasses SearchUserActivity so that it inflates discover_video_activity in onCreate and runs
 * initViews once the content view is set. onCreate installs its own OnViewChangedNotifier while
 * the parent's onCreate runs and registers this activity on it. Each setContentView overload then
 * notifies that notifier. onViewChanged binds no views and only calls initViews. IntentBuilder_
 * launches the activity with no extras.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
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

public final class SearchUserActivity_ extends SearchUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchUserActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Every later setContentView call also reaches onViewChanged, so initViews runs again and
        // puts the cached MyFansFragment back into R.id.fl.
        setContentView(R.layout.discover_video_activity);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to onBackPressed only on the first press, not on repeats, and only while
        // getSdkInt() is below 5.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            // Starts right away and returns a PostActivityStarter on the same context for chained
            // calls.
            return new PostActivityStarter(context);
        }

        public void start(int requestCode)
        {
            // With a non-Activity context the requestCode is dropped and no result comes back.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.content.Intent intent = this.intent;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.quaronia.main.activities.SearchUserActivity_.class);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

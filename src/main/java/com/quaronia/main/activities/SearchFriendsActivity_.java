/*
 * Subclasses SearchFriendsActivity to tie it to its layout, its launch extras and an Intent
 * builder. onCreate installs this activity's own OnViewChangedNotifier while the parent's onCreate
 * runs. It reads the preModuleId and fromModule extras first, then inflates
 * search_friends_activity. Each setContentView overload notifies that notifier, which calls
 * onViewChanged to bind listView and swipeRefreshLayout, attach the back and search click
 * listeners and call initViews. IntentBuilder_ writes the same two extra keys that
 * readIntentExtras_ reads back.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.FriendsBackClickListener;
import unnamed.FriendsSearchClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchFriendsActivity_ extends com.quaronia.main.activities.SearchFriendsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchFriendsActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is put back after super.onCreate. The registration on the next
        // line lands on onViewChangedNotifier_ because that notifier was just made current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so preModuleId and fromModule are already set
        // when the parent's onCreate runs.
        readIntentExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored. The overridden setContentView still
        // notifies onViewChangedNotifier_, which holds this activity, so onViewChanged runs right
        // after inflation.
        setContentView(R.layout.search_friends_activity);
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reads the extras so a new Intent updates the fields. A key absent from the new Intent
        // leaves the old field value in place.
        readIntentExtras_();
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to onBackPressed only on the first press, not on key repeats, and only while
        // getSdkInt() is below 5; the event is still passed to super either way.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the parent has set the content lets findViewById in onViewChanged see
        // the new hierarchy.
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
    public void onViewChanged(HasViews hasViews)
    {
        // A view missing from the layout leaves its field null. The back and search listeners are
        // attached only when their views exist, but initViews is called either way.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view_2));
        swipeRefreshLayout = ((NiceSwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        View view_back = hasViews.internalFindViewById(R.id.back_3);
        if (view_back!=null)
        	view_back.setOnClickListener(new FriendsBackClickListener(this));
        View view_search = hasViews.internalFindViewById(R.id.search);
        if (view_search!=null)
        	view_search.setOnClickListener(new FriendsSearchClickListener(this));
        initViews();
    }

    private void readIntentExtras_()
    {
        // Each key is copied only when present, so an absent key keeps the field's current value.
        // A null Bundle skips both keys.
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            if (extras.containsKey("preModuleId"))
            {
            	preModuleId = extras.getString("preModuleId");
            }
            if (extras.containsKey("fromModule"))
            {
            	fromModule = extras.getString("fromModule");
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts right away and returns a PostActivityStarter on the same context for calls
            // chained after the launch.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public void start(int requestCode)
        {
            // Only an Activity can receive a result. A plain Context falls back to startActivity
            // and the requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.content.Intent intent = (android.content.Intent) this.intent;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            } else {
                context.startActivity((android.content.Intent) intent);
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.quaronia.main.activities.SearchFriendsActivity_.class);
        }
        
        public IntentBuilder_ withPreModuleId(String preModuleId) {
            // This key must match the one readIntentExtras_ looks up.
            return ((IntentBuilder_) super.extra("preModuleId", preModuleId));
        }
        public IntentBuilder_ withFromModule(String fromModule) {
            return ((IntentBuilder_) super.extra("fromModule", fromModule));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}

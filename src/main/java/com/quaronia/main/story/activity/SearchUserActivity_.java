/*
 * Subclass of SearchUserActivity that wires the AndroidAnnotations view callback and provides an
 * intent builder. onCreate registers this activity with a notifier, runs the parent onCreate, then
 * sets the layout. setContentView fires the notifier, which calls onViewChanged and so initView,
 * so the fragment is placed only after the content view exists.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchUserActivity_
    extends SearchUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed only while the parent onCreate runs and the
        // previous one is restored afterwards, so registrations made meanwhile land on this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow the registration above; setting the layout earlier would notify an empty
        // notifier and initView would never run.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static SearchUserActivity_.IntentBuilder intent(Context context) {
        return new SearchUserActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SearchUserActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, SearchUserActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so any other context starts the activity
            // plainly and the request code and options are not used.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Loads topicName from the launching Intent into TopicDetailActivity, binds mainView from the
 * layout, runs initViews, and offers a builder for the launch Intent. onCreate makes the instance
 * notifier current, registers this activity as a listener, reads the extras and runs the parent's
 * onCreate. It then restores the previous notifier, and the setContentView that follows fires
 * onViewChanged.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TopicDetailActivity_
        extends TopicDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so each content view change rebinds mainView and
     * loads the fragment again.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final static String TOPIC_NAME = "topicName";

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only a present key overwrites topicName; a null bundle or a missing key leaves it unchanged.
     */
    private void loadExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if ((extras_!= null)&&extras_.containsKey(TopicDetailActivity_.TOPIC_NAME)) {
            topicName = extras_.getString(TopicDetailActivity_.TOPIC_NAME);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mainView must be bound before initViews, since the image viewer is later added to it;
        // the cast fails if R.id.main is not a RelativeLayout.
        mainView = ((RelativeLayout) hasViews.internalFindViewById(R.id.main));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(
            int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new Intent updates topicName, but the fragment already shown keeps the old topic.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(
            View view,
            ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static TopicDetailIntentBuilder intentFromContext(Context context) {
        return (new TopicDetailIntentBuilder(context));
    }

    public static TopicDetailIntentBuilder intentFromFragment(Fragment fragment) {
        return (new TopicDetailIntentBuilder(fragment));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class TopicDetailIntentBuilder
            extends ActivityIntentBuilder<TopicDetailIntentBuilder>
    {

        private Fragment fragment;

        public TopicDetailIntentBuilder(Context context) {
            super(context, TopicDetailActivity_.class);
        }

        public TopicDetailIntentBuilder(Fragment fragment) {
            // The fragment's host activity is used as the context, so the fragment must be
            // attached.
            super(fragment.getActivity(), TopicDetailActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The fragment path sends the result to the fragment; a non-Activity context starts the
         * activity without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the topicName key that loadExtras reads back.
         */
        public TopicDetailIntentBuilder setTopicName(String topicName) {
            return super.extra("topicName", topicName);
        }
    }
}

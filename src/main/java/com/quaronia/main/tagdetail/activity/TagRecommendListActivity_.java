/*
 * Copies tagName and tagSense from the launching Intent into TagRecommendListActivity, runs its
 * showFragment once the layout is set, and offers a builder for the launch Intent. onCreate makes
 * the instance notifier current, reads the extras and registers as a listener. It then runs the
 * parent's onCreate, which registers with EventBus, and restores the previous notifier. Setting
 * the content view then fires onViewChanged, so showFragment sees the extras.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagRecommendListActivity_
        extends TagRecommendListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload, so a second content view change builds and replaces
     * the fragment again.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final static String EXTRA_TAG_NAME = "tagName";
    /**
     * The key is tagSense here, not the sense key used by the tag photos screen.
     */
    public final static String EXTRA_TAG_SENSE = "tagSense";

    private void init_(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A present key overwrites its field; an absent key or a null bundle leaves the field as it
     * was.
     */
    private void loadExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TagRecommendListActivity_.EXTRA_TAG_NAME)) {
                tagName = extras_.getString(TagRecommendListActivity_.EXTRA_TAG_NAME);
            }
            if (extras_.containsKey(TagRecommendListActivity_.EXTRA_TAG_SENSE)) {
                tagSense = extras_.getString(TagRecommendListActivity_.EXTRA_TAG_SENSE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in only around init_ and super.onCreate limits which registrations
        // reach this activity's notifier.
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
        // New extras replace the fields, but the fragment already shown is not rebuilt.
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

    public static TagRecommendListIntentBuilder intentFromContext(Context context) {
        return (new TagRecommendListIntentBuilder(context));
    }

    public static TagRecommendListIntentBuilder intentFromFragment(Fragment fragment) {
        return (new TagRecommendListIntentBuilder(fragment));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        showFragment();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class TagRecommendListIntentBuilder
            extends ActivityIntentBuilder<TagRecommendListIntentBuilder>
    {

        private Fragment fragment;

        public TagRecommendListIntentBuilder(Context context) {
            super(context, TagRecommendListActivity_.class);
        }

        /**
         * A detached fragment's getActivity gives no context, so build this from an attached
         * fragment.
         */
        public TagRecommendListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagRecommendListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Prefers the fragment so that it gets the result; a non-Activity context starts the
         * activity without a result, and requestCode is lost.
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
         * Both setters write the keys that loadExtras reads; for example, tagName("cats") fills
         * the tagName field on launch.
         */
        public TagRecommendListIntentBuilder tagName(String tagName) {
            return super.extra("tagName", tagName);
        }

        public TagRecommendListIntentBuilder setTagSense(String tagSense) {
            return super.extra("tagSense", tagSense);
        }
    }
}

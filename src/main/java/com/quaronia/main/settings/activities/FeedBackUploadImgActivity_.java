/*
 * Generated subclass that hooks the annotation framework's view notification into
 * FeedBackUploadImgActivity and gives it an intent builder. onCreate makes its own notifier
 * current, registers itself as a listener, runs the parent onCreate, restores the previous
 * notifier and only then sets the layout. Every setContentView override fires the notifier, which
 * calls onViewChanged and so the parent's initView. IntentBuilder starts this class from either a
 * Context or a Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackUploadImgActivity_
    extends FeedBackUploadImgActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is current get called from the
     * setContentView overrides below.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whichever notifier was current, so the registration in
        // initViewChanges lands on viewNotifier, and restoring the old one right after
        // super.onCreate keeps other classes' registrations off this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initViewChanges(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means initView runs only after super.onCreate, including its
        // EventBus registration, has finished.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void initViewChanges(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call notifies again, so a second call would run initView again and
        // add another fragment.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static FeedBackUploadImgActivity_.IntentBuilder intent(Context context) {
        return new FeedBackUploadImgActivity_.IntentBuilder(context);
    }

    public static FeedBackUploadImgActivity_.IntentBuilder intent(Fragment fragment) {
        return new FeedBackUploadImgActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FeedBackUploadImgActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FeedBackUploadImgActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, since getActivity supplies the context the intent is
            // built with.
            super(fragment.getActivity(), FeedBackUploadImgActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch comes first so the result returns to that fragment; an Activity
            // context gets a result with any stored options; any other context can only start
            // without a result, though the requestCode is passed in.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Binds the guide screen's views and provides an intent builder to launch it. During the parent
 * onCreate it registers itself as a view-change listener, then sets the live-guide layout. The
 * resulting notification assigns the view fields and calls setupVideo. The builder starts the
 * screen for a result from a support fragment or an Activity, or with a plain start from any other
 * context.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LiveGuideWithVideoActivity_
        extends LiveGuideWithVideoActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Notifier fired from each setContentView overload. Listeners registered while it is the
     * current notifier receive onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in injectBundle attaches to it; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

        // Setting the layout triggers onViewChanged, so the views are bound and setupVideo runs
        // before onCreate returns.
        setContentView(R.layout.activity_live_guide);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; returns null for an id that is not in the current layout.
        return findViewById(id);
    }

    private void injectBundle(Bundle bundle) {
        // This registration is what makes onViewChanged run once the layout is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set, so the view fields are bound against the
        // new layout.
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static LiveGuideWithVideoActivity_.LiveGuideIntentBuilder intent(Context context) {
        return new LiveGuideWithVideoActivity_.LiveGuideIntentBuilder(context);
    }

    public static LiveGuideWithVideoActivity_.LiveGuideIntentBuilder intent(Fragment supportFragment) {
        return new LiveGuideWithVideoActivity_.LiveGuideIntentBuilder(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // All four fields are assigned before setupVideo, which uses the video view, skip button
        // and root view.
        videoView = ((VideoTextureView) hasViews.internalFindViewById(R.id.live_video_view));
        skipButton = ((Button) hasViews.internalFindViewById(R.id.skip));
        endPicView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.end_pic));
        rootView = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        setupVideo();
    }

    public static class LiveGuideIntentBuilder
            extends ActivityIntentBuilder<LiveGuideWithVideoActivity_.LiveGuideIntentBuilder> {
        /**
         * Non-null only when the builder was made from a fragment; it chooses the start path
         * below.
         */
        private Fragment fragment;

        public LiveGuideIntentBuilder(Context context) {
            super(context, LiveGuideWithVideoActivity_.class);
        }

        public LiveGuideIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LiveGuideWithVideoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result to the fragment. An Activity context
            // starts with the last options, and any other context starts without a result, so
            // requestCode is dropped.
            if (fragment != null) {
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

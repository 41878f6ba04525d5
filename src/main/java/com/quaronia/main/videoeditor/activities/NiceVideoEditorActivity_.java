/*
 * Reads VideoOperationState from the launch intent's "videoOperationState" extra, sets the
 * activity_video_editor layout and starts the editor once views exist. onCreate installs its own
 * OnViewChangedNotifier while the parent onCreate runs. Each setContentView variant then notifies
 * it, which calls initAllDataAfterViews. IntentBuilder packs the state as a parcelable extra and
 * launches the activity, for a result where the caller allows it.
 */
package com.quaronia.main.videoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.bean.VideoOperationState;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceVideoEditorActivity_
    extends NiceVideoEditorActivity
    implements HasViews, OnViewChangedListener
{

    public final static String VIDEO_OPERATION_STATE_EXTRA = "videoOperationState";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the parent onCreate attach to this activity's notifier; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The state must be in place before setContentView below triggers initAllDataAfterViews.
        restoreSavedInstanceState_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_video_editor);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        injectExtras();
        // Registers with the notifier installed just above, so notifyViewChanged reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call runs onViewChanged again, so a second setContentView would rebuild the
        // fragments.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NiceVideoEditorActivity_.IntentBuilder intent(Context context) {
        return new NiceVideoEditorActivity_.IntentBuilder(context);
    }

    public static NiceVideoEditorActivity_.IntentBuilder intent(Fragment fragment) {
        return new NiceVideoEditorActivity_.IntentBuilder(fragment);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the extra, videoOperationState keeps its earlier value, which is null on
            // first launch.
            if (extras_.containsKey(VIDEO_OPERATION_STATE_EXTRA)) {
                videoOperationState = ((VideoOperationState) extras_.getParcelable(VIDEO_OPERATION_STATE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extra and replaces the state, but the pages are not rebuilt.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAllDataAfterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<NiceVideoEditorActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NiceVideoEditorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceVideoEditorActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a fragment, the result goes back to that fragment. From an Activity context, it
            // goes through ActivityCompat with lastOptions. Any other context just starts the
            // activity, with no result.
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
         * Stores the state as a parcelable extra and returns the builder for chaining.
         */
        public NiceVideoEditorActivity_.IntentBuilder videoOperationState(VideoOperationState videoOperationState) {
            return super.extra(VIDEO_OPERATION_STATE_EXTRA, videoOperationState);
        }

    }

}

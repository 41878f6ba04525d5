/*
 * Subclass of CancellationFailureActivity that binds its two injected views and adds static intent
 * builders. During onCreate it registers itself on its own notifier, which is current only around
 * super.onCreate, and then sets activity_cancellation_failure. Each setContentView overload fires
 * the notifier. onViewChanged then looks up the list and button and calls setupPage, which begins
 * loading the failure info.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.account_cancellation)
public final class CancellationFailureActivity_
    extends CancellationFailureActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once this instance has registered
        // as a listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout change drives onViewChanged, so the views are bound and the first request
        // starts right after onCreate.
        setContentView(R.layout.activity_cancellation_failure);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after every layout change, so a repeated setContentView would rebind the
        // views and request the failure info again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static CancellationFailureActivity_.IntentBuilder_ intent(Context context) {
        return new CancellationFailureActivity_.IntentBuilder_(context);
    }

    public static CancellationFailureActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CancellationFailureActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups must come before setupPage, which configures reasonList at once and gives
        // okButton its listener once the info arrives.
        reasonList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_reason));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        setupPage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T comes from the assignment target, as in the casts just above. The cast is unchecked,
        // so a view of another class fails at the call site.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CancellationFailureActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CancellationFailureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CancellationFailureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives its own result. An Activity context is started with lastOptions
            // and the request code. Any other Context uses a plain startActivity, so no result is
            // delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

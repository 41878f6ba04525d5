/*
 * Activity subclass that ties the list screen's setup to initFragment and offers an intent builder
 * for launching it. onCreate registers the activity with its own notifier while that notifier is
 * current, then sets activity_fragment_container. Each setContentView overload notifies, which
 * calls onViewChanged and therefore initFragment. Builder starts the screen from a context or a
 * support fragment and picks how a result is delivered.
 */
package com.quaronia.main.shop.guapresale;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class GuaPresaleListActivity_
    extends GuaPresaleListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must fall between the swap and the restore so the listener lands in this
        // activity's notifier; super.onCreate also runs inside that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so initFragment runs only once the base activity is
        // set up.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static GuaPresaleListActivity_.Builder intentFor(Context context) {
        return new GuaPresaleListActivity_.Builder(context);
    }

    public static GuaPresaleListActivity_.Builder intentForFragment(Fragment supportFragment) {
        return new GuaPresaleListActivity_.Builder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        initFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    public static class Builder
        extends ActivityIntentBuilder<GuaPresaleListActivity_.Builder>
    {

        private Fragment fragment;

        public Builder(Context context) {
            super(context, GuaPresaleListActivity_.class);
        }

        public Builder(Fragment fragment) {
            super(fragment.getActivity(), GuaPresaleListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment starts the activity itself so the result returns to it; otherwise an Activity
         * context starts it for a result with lastOptions, and any other context can only start it
         * plainly, with requestCode unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Subclass of the storage application activity that sets its content layout and runs initViews
 * once the views exist. In onCreate it registers itself on a private notifier, sets the layout,
 * and every setContentView variant fires that notifier, which calls initViews. Its IntentBuilder
 * starts this activity from a Context or a Fragment, choosing how to start it for a result.
 */
package com.quaronia.main.shop.storage;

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

public final class StorageApplyActivity_ extends StorageApplyActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static IntentBuilder build(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder buildFromFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while the private notifier is current and before super.onCreate;
        // the previous notifier is restored before setContentView, and that later call is what
        // triggers initViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    /**
     * Each setContentView overload notifies, so setting the content view again runs initViews
     * again, which adds another fragment and logs another entry event.
     */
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

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return (T)(findViewById(id));
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, StorageApplyActivity_.class);
        }

        /**
         * A fragment-based builder starts the activity from the fragment so the result returns
         * there; an Activity context starts it for a result with the builder's options; any other
         * Context can only start it plainly, and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the context, not the fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached when
         * the builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), StorageApplyActivity_.class);
            this.fragment = fragment;
        }

    }

}

/*
 * A subclass of the history activity that binds its views and starts it through an intent builder,
 * using AndroidAnnotations' OnViewChangedNotifier. onCreate registers this activity on its own
 * notifier and then sets the layout. Each setContentView override fires notifyViewChanged, which
 * calls onViewChanged. That looks up the four view fields, wires the back row and calls init. The
 * static intent methods return a builder that starts the activity from a Context or a Fragment.
 */
package com.quaronia.main.shop.snkrshistoryregister;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SnkrsRegisterHistoryActivity_ extends SnkrsRegisterHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHooks_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration in initHooks goes
        // to viewHooks_. The old notifier is put back after super.onCreate, so later registrations
        // are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHooks_);
        initHooks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This runs after the notifier is restored. The override below still notifies viewHooks_,
        // so onViewChanged and init run within onCreate.
        setContentView(R.layout.activity_snkrs_register_history);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initHooks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up.
        viewHooks_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHooks_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHooks_.notifyViewChanged(this);
    }

    public static SnkrsRegisterHistoryActivity_.IntentBuilder intent(Context context) {
        return new SnkrsRegisterHistoryActivity_.IntentBuilder(context);
    }

    public static SnkrsRegisterHistoryActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new SnkrsRegisterHistoryActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks that id. Only the back row is null-checked; init
        // uses the other three fields directly.
        titleReturnLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.titlebar_return));
        centerTitleText = hasViews.internalFindViewById(R.id.titlebar_center_title);
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.snkrs_swiperefershlayout);
        if (titleReturnLayout != null) {
            titleReturnLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SnkrsRegisterHistoryActivity_.this.titleReturn();
                }

            }
            );
        }
        // init runs last, once all four fields are set.
        init();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SnkrsRegisterHistoryActivity_.class);
        }

        /**
         * The fragment's activity is the context, and the fragment is kept so a result goes back
         * to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SnkrsRegisterHistoryActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The fragment is used first, then an Activity context with the last options. Any other
         * context gets a plain startActivity, so no result can come back to it.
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

    }

}

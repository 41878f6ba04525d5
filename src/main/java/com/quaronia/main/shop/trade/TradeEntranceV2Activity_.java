/*
 * Performs the AndroidAnnotations wiring for TradeEntranceV2Activity: it binds rv_trade_list and
 * calls initView whenever a content view is set, and it offers an intent builder for starting the
 * screen. onCreate installs this instance's notifier around super.onCreate and then sets the
 * layout. Each setContentView overload tells the notifier, which calls back into onViewChanged.
 * View lookups go straight to the activity through internalFindViewById.
 */
package com.quaronia.main.shop.trade;

import android.app.Activity;
import android.content.Context;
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

public final class TradeEntranceV2Activity_ extends TradeEntranceV2Activity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered in onCreate and fires onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is bound before initView is called, because setupRecyclerView calls methods on
        // it.
        recyclerView = hasViews.internalFindViewById(R.id.rv_trade_list);
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only for registration and super.onCreate, and the previous
        // one is restored afterwards, so the static registration call attaches this activity to
        // its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, and so initView, before onResume starts
        // loading data.
        setContentView(R.layout.activity_trade_entrance);
    }

    @Override
    public void setContentView(int view) {
        super.setContentView(view);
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

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static TradeEntranceV2Builder intentBuilder(Context context) {
        return new TradeEntranceV2Builder(context);
    }

    public static TradeEntranceV2Builder intentBuilder(Fragment fragment) {
        return new TradeEntranceV2Builder(fragment);
    }

    /**
     * Ids are resolved against the whole activity through findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds an Intent targeting this subclass. The Fragment constructor keeps the fragment so
     * that results are delivered to it.
     */
    public static class TradeEntranceV2Builder extends ActivityIntentBuilder<TradeEntranceV2Builder> {
        private Fragment fragment;

        public TradeEntranceV2Builder(Context context) {
            super(context, TradeEntranceV2Activity_.class);
        }

        public TradeEntranceV2Builder(Fragment fragment) {
            super(fragment.getActivity(), TradeEntranceV2Activity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three cases. A fragment starts the activity for a result itself. An
            // Activity context uses ActivityCompat with any stored options. Any other Context can
            // only start the activity without a result, and the requestCode is dropped.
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
            return new PostActivityStarter(context);
        }
    }
}

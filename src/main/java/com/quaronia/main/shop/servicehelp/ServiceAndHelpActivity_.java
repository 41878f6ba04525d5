/*
 * Subclass of ServiceAndHelpActivity that reads the title and params extras, sets the
 * activity_service_help layout, binds the annotated view fields and the search click, then runs
 * initView. onCreate swaps in its own notifier, registers for view changes and restores the
 * previous notifier after super.onCreate. The setContentView call that follows triggers
 * onViewChanged, which does the binding. The nested builder produces Intents whose extra keys
 * match the ones read here.
 */
package com.quaronia.main.shop.servicehelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceAndHelpActivity_ extends ServiceAndHelpActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final String TITLE_EXTRA = "title";

    public static final String PARAMS_EXTRA = "params";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is undone before setContentView is called, but the listener is already
        // registered on onViewChangedNotifier_, which is the notifier each setContentView override
        // fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what drives onViewChanged and so initView;
        // extras are injected by then, so params is set before loadServiceHelp runs.
        setContentView(R.layout.activity_service_help);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Registration and extra injection both happen before super.onCreate, so their relative
        // order does not change what initView sees in the fields.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves title or params null; initView falls back to the default title, and
        // getServiceHelp sends no paramjson.
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(PARAMS_EXTRA)) {
                params = extras_.getString(PARAMS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent re-reads extras but does not reload data; only a later setContentView
        // reruns initView.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later layout change rebinds views and reruns initView,
        // which creates a new adapter and requests the data again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ServiceAndHelpActivity_.ServiceHelpIntentBuilder intentBuilder(Context context) {
        return new ServiceAndHelpActivity_.ServiceHelpIntentBuilder(context);
    }

    public static ServiceAndHelpActivity_.ServiceHelpIntentBuilder intentBuilder(Fragment fragment) {
        return new ServiceAndHelpActivity_.ServiceHelpIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id; the field assignments keep such
        // nulls, while the search click is wired only when txtSearch exists.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        fastWayView = (TextView) hasViews.internalFindViewById(R.id.tv_fast_way);
        onlineServiceView = (TextView) hasViews.internalFindViewById(R.id.tv_online_service);
        serviceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_service);
        View view_txtSearch = hasViews.internalFindViewById(R.id.txtSearch);
        if (view_txtSearch != null) {
            view_txtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceAndHelpActivity_.this.onSearchClick();
                }

            });
        }

        // initView runs last, after every field is bound, because it uses recyclerView and the
        // shortcut views.
        initView();
    }

    public static class ServiceHelpIntentBuilder extends ActivityIntentBuilder<ServiceAndHelpActivity_.ServiceHelpIntentBuilder> {

        private Fragment fragment;

        public ServiceHelpIntentBuilder(Context context) {
            super(context, ServiceAndHelpActivity_.class);
        }

        public ServiceHelpIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ServiceAndHelpActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The key matches PARAMS_EXTRA, so injectExtras_ reads it back into params.
         */
        public ServiceAndHelpActivity_.ServiceHelpIntentBuilder params(String params) {
            return super.extra("params", params);
        }

        public ServiceAndHelpActivity_.ServiceHelpIntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context with a result and the
            // builder's options; any other Context gets a plain start that drops requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}

/*
 * Extends RegisterSelectSkuActivity to bind its views and to offer an intent builder that launches
 * it. onCreate makes this instance's OnViewChangedNotifier the current one, registers the activity
 * with it, runs the parent onCreate, restores the earlier notifier and then sets the layout. Each
 * setContentView override fires the notifier after the content is in place, which calls
 * onViewChanged to look up the five views by id and then run initView. So the view fields are
 * still unset while the parent onCreate runs.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterSelectSkuActivity_ extends RegisterSelectSkuActivity
    implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews viewFinder) {
        appBar = (AppBarLayout) viewFinder.internalFindViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) viewFinder.internalFindViewById(R.id.toolbar);
        skipView = (TextView) viewFinder.internalFindViewById(R.id.tv_skip);
        recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView);
        selectView = (TextView) viewFinder.internalFindViewById(R.id.tv_select);
        // Runs only after all five view fields are assigned, so initView can use them.
        initView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in the next call lands on it;
        // the previous notifier returned here is put back once the parent onCreate is done.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after the notifier is restored; the override below fires viewChangedNotifier_
        // directly, so the views are still bound here.
        setContentView(R.layout.activity_register_select_sku);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the parent call so the ids looked up in onViewChanged already exist in the
        // new content.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder fragmentIntentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }



    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;



        public IntentBuilder(Context context) {
            super(context, RegisterSelectSkuActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can start the activity from it.
            super(fragment.getActivity(), RegisterSelectSkuActivity_.class);
            this.fragment = fragment;
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first so the result returns to it. A Context that is not an
            // Activity cannot deliver a result, so in that case the request code is dropped and
            // the activity is simply started.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}

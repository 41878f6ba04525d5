/*
 * Subclass that wires SnkrsUserListActivity's annotations: it reads the "auto" extra into
 * autoAddUser, binds the view fields once the layout is set, and then calls init. In onCreate, its
 * own notifier is swapped in while extras are injected and the listener is registered, then the
 * previous notifier is restored. The layout is set only after super.onCreate has returned, which
 * means the base class has already registered with EventBus before init runs. IntentBuilder starts
 * this class from a fragment, an activity or any other context.
 */
package com.quaronia.main.shop.snkrsuserlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsUserListActivity_
        extends SnkrsUserListActivity
        implements HasViews, OnViewChangedListener {

    public final static String AUTO_EXTRA = "auto";
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView is overridden below to fire the notifier, which calls onViewChanged and
        // so binds views and runs init.
        setContentView(R.layout.activity_snkrs_user_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        authorizedCountText = (TextView) finder.internalFindViewById(R.id.snkrs_user_num);
        tipText = (TextView) finder.internalFindViewById(R.id.snkrs_tv_user_tip);
        userListView = (RecyclerView) finder.internalFindViewById(R.id.snkrs_rv_user_list);
        addUserButton = (TextView) finder.internalFindViewById(R.id.snkrs_tv_add_user);
        refreshLayout = (NiceSwipeRefreshLayout) finder.internalFindViewById(R.id.snkrs_userlist_sw);
        emptyView = (TextView) finder.internalFindViewById(R.id.no_data_tv);
        contentLayout = (LinearLayout) finder.internalFindViewById(R.id.have_data);
        // init runs only after every field above is assigned, because it uses refreshLayout,
        // userListView and addUserButton right away.
        init();
    }

    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(AUTO_EXTRA)) {
                // autoAddUser is overwritten only when the key is present; otherwise it keeps its
                // default of false.
                autoAddUser = extras_.getBoolean(AUTO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras here lets a replacement intent change autoAddUser.
        injectExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SnkrsUserListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            // A set fragment receives the result; otherwise an Activity context starts for a
            // result with the builder's last options, and any other context just starts the
            // activity with no result.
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

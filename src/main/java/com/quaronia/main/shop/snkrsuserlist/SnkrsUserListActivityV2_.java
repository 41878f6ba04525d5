/*
 * Binds the layout's views into the parent activity's fields, reads the launch extras, wires the
 * verify controls and provides a builder for starting the activity. onCreate reads the extras
 * before super.onCreate, then setContentView fires the notifier. onViewChanged then looks up each
 * view, attaches the click listeners and finally calls init. That order lets init rely on bound
 * views and on autoAdd, mode, targetId and position already being set.
 */
package com.quaronia.main.shop.snkrsuserlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsUserListActivityV2_ extends SnkrsUserListActivityV2 implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectExtras. Mode 1 together with id and
     * position drives the result path of adduserResponse.
     */
    public final static String AUTO_EXTRA = "auto";
    public final static String MODE_EXTRA = "mode";
    public final static String ID_EXTRA = "id";
    public final static String POSITION_EXTRA = "position";
    /**
     * Notifier that delivers the view-change callback to this instance.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the registration made in initInjection lands on it,
        // then restores whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view triggers onViewChanged, which in turn calls init.
        setContentView(R.layout.activity_snkrs_user_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each setContentView overload notifies the helper after the view is set, so replacing the
     * content view binds the fields again and reruns init.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static SnkrsUserListActivityV2_.IntentBuilder intent(Context context) {
        return new SnkrsUserListActivityV2_.IntentBuilder(context);
    }

    public static SnkrsUserListActivityV2_.IntentBuilder intent(Fragment supportFragment) {
        return new SnkrsUserListActivityV2_.IntentBuilder(supportFragment);
    }

    /**
     * Looks up views by id. The verify controls get listeners only if they exist in the layout,
     * and init is called last because it uses the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        authorizedNumView = (TextView) hasViews.internalFindViewById(R.id.snkrs_user_num);
        tipView = (TextView) hasViews.internalFindViewById(R.id.snkrs_tv_user_tip);
        userListView = (RecyclerView) hasViews.internalFindViewById(R.id.snkrs_rv_user_list);
        addUserView = (TextView) hasViews.internalFindViewById(R.id.snkrs_tv_add_user);
        refreshLayout = (NiceSwipeRefreshLayout) hasViews.internalFindViewById(R.id.snkrs_userlist_sw);
        noDataView = (TextView) hasViews.internalFindViewById(R.id.no_data_tv);
        haveDataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.have_data);
        verifyProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_verify_account);
        verifyText = (TextView) hasViews.internalFindViewById(R.id.tv_verify_account);
        verifyContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_verify_account_container);
        verifyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_verify_account);
        verifyTipLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_verify_account_tip);
        verifyTipText = (TextView) hasViews.internalFindViewById(R.id.tv_verify_account_tip);
        View verifyTipIcon = hasViews.internalFindViewById(R.id.iv_verify_account_tip);
        View verifyIcon = hasViews.internalFindViewById(R.id.iv_verify_account);
        if (verifyTipIcon != null) {
            verifyTipIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsUserListActivityV2_.this.dismissVerifyTip();
                }
            });
        }
        if (verifyLayout != null) {
            verifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsUserListActivityV2_.this.verifyAccounts();
                }
            });
        }
        if (verifyIcon != null) {
            verifyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsUserListActivityV2_.this.showAuthorTip();
                }
            });
        }
        init();
    }

    /**
     * Only keys that are present overwrite fields, so absent extras keep the defaults: autoAdd
     * false, mode 0, targetId null, position 0.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(AUTO_EXTRA)) {
                autoAdd = extras_.getBoolean(AUTO_EXTRA);
            }
            if (extras_.containsKey(MODE_EXTRA)) {
                mode = extras_.getInt(MODE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                targetId = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras from a new intent. init does not run again, so only later reads, such as
     * mode in adduserResponse, see the new values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder				extends ActivityIntentBuilder<SnkrsUserListActivityV2_.IntentBuilder>
    {
        private Fragment fragment;

        public IntentBuilder(Context context)
        {
            super(context, SnkrsUserListActivityV2_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SnkrsUserListActivityV2_.class);
            this.fragment = fragment;
        }

        /**
         * Prefers the fragment so that its onActivityResult receives the result. With an Activity
         * context it starts for a result using lastOptions; any other context starts the activity
         * without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode){
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes a key that injectExtras reads. For example,
         * withMode(1).withId(id).position(3) makes a successful add return that id and position 3
         * with result code 100.
         */
        public SnkrsUserListActivityV2_.IntentBuilder setAuto(boolean auto) {
            return super.extra(AUTO_EXTRA, auto);
        }

        public SnkrsUserListActivityV2_.IntentBuilder withMode(int mode) {
            return super.extra(MODE_EXTRA, mode);
        }

        public SnkrsUserListActivityV2_.IntentBuilder withId(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public SnkrsUserListActivityV2_.IntentBuilder position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

    }

}

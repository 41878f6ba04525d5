/*
 * Binds the layout's views into the parent activity's fields, wires the title-bar clicks, then
 * starts the screen's logic. onCreate briefly installs its own notifier so the activity registers
 * itself as a listener. The setContentView that follows notifies that notifier, which runs
 * onViewChanged: each view field is looked up, listeners are attached, and init() is called last.
 * IntentBuilder launches this class from a context or a support fragment.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class GetMoreRegistrationActivity_ extends GetMoreRegistrationActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its view-changed listener; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in around super.onCreate so that the static registration in
        // registerViewChangeHelper attaches to this notifier. The previous notifier is restored
        // afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangeHelper);
        registerViewChangeHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so views are bound and init() runs after the
        // parent onCreate has registered with EventBus.
        setContentView(R.layout.activity_snkrs_get_more_registration);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void registerViewChangeHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after the content is set, so the lookups find views that exist.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        super.setContentView(v, lp);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static GetMoreRegistrationActivity_.IntentBuilder intent(Context context) {
        return new GetMoreRegistrationActivity_.IntentBuilder(context);
    }

    public static GetMoreRegistrationActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new GetMoreRegistrationActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        taskOneTips = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.snkrsn_getmore_tv_task1_tips);
        taskTwoTips = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.snkrsn_getmore_tv_task2_tips);
        checkInButton = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_checkin);
        inviteFriendsButton = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_invite_friends);
        topTipsText = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_top_tips);
        ticketNumText = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_ticket_num);
        taskOneTitle = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_task1_title);
        taskTwoTitle = (TextView) hasViews.internalFindViewById(R.id.snkrs_getmore_tv_task2_title);
        taskOneLayout = (LinearLayout) hasViews.internalFindViewById(R.id.snkrs_getmore_ll_task_one);
        refreshLayout = (NiceSwipeRefreshLayout) hasViews.internalFindViewById(R.id.snkrs_userlist_sw);
        returnLayout = (LinearLayout) hasViews.internalFindViewById(R.id.titlebar_return);
        remindLayout = (LinearLayout) hasViews.internalFindViewById(R.id.snkrs_getmore_remind);
        checkIcon = (ImageView) hasViews.internalFindViewById(R.id.snkrs_iv_check);
        View view_titlebar_right_title = hasViews.internalFindViewById(R.id.titlebar_right_title);
        // Click wiring is skipped when the layout has no such view.
        if (view_titlebar_right_title != null) {
            view_titlebar_right_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetMoreRegistrationActivity_.this.onClickDetail();
                }
            });
        }
        if (returnLayout != null) {
            returnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetMoreRegistrationActivity_.this.returnClick();
                }
            });
        }
        init();
    }

    /**
     * Builds the launch intent for this class and keeps the fragment when built from one, so that
     * results go back to it.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GetMoreRegistrationActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), GetMoreRegistrationActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
}

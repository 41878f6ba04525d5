/*
 * Subclass of InviteFriendsActivity that binds its views and clicks. onCreate makes its own
 * OnViewChangedNotifier current while registering and running the parent's onCreate, then inflates
 * the layout. Each setContentView override fires onViewChanged, which looks up the four rows,
 * routes their clicks to onBtnClick and then calls initData. IntentBuilder creates launch intents
 * for this class from a Context or a Fragment.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.invite_friends)
public final class InviteFriendsActivity_ extends InviteFriendsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance as a listener after onCreate registers it; its notifyViewChanged call in
     * the setContentView overrides is what runs onViewChanged.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static InviteFriendsActivity_.IntentBuilder intentBuilder(Context context) {
        return new InviteFriendsActivity_.IntentBuilder(context);
    }

    public static InviteFriendsActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new InviteFriendsActivity_.IntentBuilder(fragment);
    }

    /**
     * A row missing from the current layout comes back null and gets no listener. initData runs
     * only after the rows are bound, once per content view change.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        weiboFriendsView = hasViews.internalFindViewById(R.id.invite_weibo_friends);
        phoneFriendsView = hasViews.internalFindViewById(R.id.invite_phone_friends);
        qqFriendsView = hasViews.internalFindViewById(R.id.invite_qq_friends);
        wechatFriendsView = hasViews.internalFindViewById(R.id.invite_wechat_friends);
        View clickableViews[] = {
                weiboFriendsView,phoneFriendsView,qqFriendsView,
                wechatFriendsView};
        int count = clickableViews.length;
        for (int i = 0; i < count; i++) {
            View clickableView = clickableViews[i];
            if (clickableView != null) {
                clickableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteFriendsActivity_.this.onBtnClick(view);
                    }
                }
                );
            }
        }
        initData();
    }

    /**
     * Delegates to Activity.findViewById, with the view type inferred from the field it is
     * assigned to.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this instance's notifier is made
        // current first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousViewChangeHelper = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeHelper);
        // Inflating here runs the override below, which notifies viewChangeHelper directly, so
        // binding happens even though the previous notifier is current again.
        setContentView(R.layout.activity_invite_friends);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<InviteFriendsActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, InviteFriendsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The builder's context is fragment.getActivity() as it is at construction time, while
            // the fragment itself is kept so that startForResult can start through it.
            super(fragment.getActivity(), InviteFriendsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            }
            else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode,lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}

/*
 * Binds the profile screen's views, click handlers and "user" argument onto UserProfileFragmentV2.
 * onCreate registers this object on a private notifier and loads the user. onCreateView uses the
 * parent's view or inflates the profile layout. onViewCreated then triggers onViewChanged, which
 * looks up thirteen view fields, attaches three click handlers and finally calls initViews.
 * onDestroyView clears the same thirteen fields, and builder() produces instances whose arguments
 * carry the user.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileFragmentV2_ extends UserProfileFragmentV2
    implements
        HasViews,
        OnViewChangedListener
{

    public static final String ARG_USER = "user";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so the listener registration attaches
        // to this fragment's notifier. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // The user argument is loaded before this call, so the parent's onCreate already sees it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // This fallback applies only when the parent's onCreateView returns null.
            rootView = inflater.inflate(R.layout.fragment_user_profile_v3, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields are bound only here, after the parent's onViewCreated has returned, so
        // they are still unbound while that parent method runs.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Every view field bound in onViewChanged is reset here. Code that runs between
        // onDestroyView and the next onViewChanged sees null for all of them.
        super.refreshLayout = null;
        super.titlePlaceholder = null;
        super.appBarLayout = null;
        super.userNameText = null;
        super.qrcodeContainer = null;
        super.moreContainer = null;
        super.avatarView = null;
        super.infoView = null;
        super.tabLine = null;
        super.tabLayout = null;
        super.viewPager = null;
        super.tipText = null;
        super.limitViewHolder = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        return (rootView == null)?null:((T) rootView.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null && args_.containsKey("user")) {
            // With no arguments or no "user" key, the parent's user field is left untouched.
            super.user = ((User) args_.getParcelable("user"));
        }
    }

    public static UserProfileFragmentV2_.UserProfileFragmentV2Builder builder() {
        return new UserProfileFragmentV2_.UserProfileFragmentV2Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        super.refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        super.titlePlaceholder = hasViews.internalFindViewById(R.id.view_title_placeholder);
        super.appBarLayout = hasViews.internalFindViewById(R.id.appbar);
        super.userNameText = hasViews.internalFindViewById(R.id.txt_user_name);
        // Both containers are cast to RelativeLayout, which fails at run time if the layout gives
        // these ids another view type.
        super.qrcodeContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.behavior_qrcode_container));
        super.moreContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.behavior_more_container));
        super.avatarView = hasViews.internalFindViewById(R.id.view_avatar);
        super.infoView = hasViews.internalFindViewById(R.id.view_info);
        super.tabLine = hasViews.internalFindViewById(R.id.line_tab);
        super.tabLayout = hasViews.internalFindViewById(R.id.view_tab);
        super.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        super.tipText = hasViews.internalFindViewById(R.id.tv_tip);
        super.limitViewHolder = hasViews.internalFindViewById(R.id.limit_view_holder);
        {
            // The back container is looked up only to attach its handler and is not stored. If the
            // layout lacks it, no handler is set.
            View view = hasViews.internalFindViewById(R.id.behavior_back_container);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserProfileFragmentV2_.this.onBackClick();
                    }

                });
            }
        }
        {
            // Reuses the field bound above instead of looking the view up a second time.
            View view = super.moreContainer;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserProfileFragmentV2_.this.onMoreMenuClick();
                    }

                });
            }
        }
        {
            // The same container that onDestroyView clears gets the QR code click handler here.
            View view = super.qrcodeContainer;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserProfileFragmentV2_.this.onQrcodeClick();
                    }

                });
            }
        }
        // Called last, so every field and click handler is in place when initViews reads them.
        initViews();
    }

    public static class UserProfileFragmentV2Builder
        extends FragmentBuilder<UserProfileFragmentV2_.UserProfileFragmentV2Builder, UserProfileFragmentV2>
    {


        @Override
        public UserProfileFragmentV2 build() {
            // Returns the subclass, so the lifecycle wiring above applies to fragments made by the
            // builder.
            UserProfileFragmentV2_ fragment_ = new UserProfileFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserProfileFragmentV2_.UserProfileFragmentV2Builder withUser(User user) {
            // Stored under "user", the key that loadArguments reads back in onCreate.
            args.putParcelable("user", user);
            return this;
        }

    }

}

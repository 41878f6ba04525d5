/*
 * Extends UserProfileFragment with AndroidAnnotations plumbing that feeds it arguments, binds its
 * views and wires its click handlers. During onCreate, the fragment arguments are copied into
 * user, statId and sourceTag before the superclass runs. Once the superclass has inflated the
 * layout in onCreateView, onViewCreated fires viewNotifier. That calls onViewChanged, which looks
 * up each view field by id inside rootView, attaches click listeners and finally calls
 * setupContent. onDestroyView drops rootView and each view field bound in onViewChanged, and
 * FragmentBuilder_ packs the same argument keys into a bundle for the reading side.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.ui.zoom.PullZoomRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileFragment_
    extends UserProfileFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Argument key that isCompactScreen reads into sourceTag and FragmentBuilder_.blurAvatarUrl
     * writes.
     */
    public final static String BLUR_AVATAR_URL_ARG = "blurAvatarUrl";

    /**
     * Argument key that isCompactScreen reads into statId and FragmentBuilder_.preModuleId writes.
     */
    public final static String PRE_MODULE_ID_ARG = "preModuleId";

    /**
     * Argument key for the parcelable User that isCompactScreen reads into user.
     */
    public final static String USER_ARG = "user";

    /**
     * Holds the view returned by the superclass onCreateView. It is null before that and after
     * onDestroyView, and it is the only root that internalFindViewById searches.
     */
    private View rootView;

    /**
     * Per-instance notifier that onViewCreated fires; this fragment registers itself on it during
     * onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the static current notifier, so the registration inside initialize
        // attaches this fragment to it and not to whichever notifier was active; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier _activeViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate, so user, statId and sourceTag already hold their argument
        // values when the superclass onCreate runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_activeViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and the null checks in onViewChanged skip listener wiring.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search the inflated layout; the superclass decides what
        // is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes later lookups return null, and clearing the view fields keeps
        // the fragment from holding views of the destroyed hierarchy.
        rootView = null;
        contentLayout = null;
        titleBarLayout = null;
        pullZoomRecyclerView = null;
        followLayout = null;
        editLayout = null;
        emptyLayout = null;
        blockedLayout = null;
        emptyTextView = null;
        topBarLayout = null;
        headerBackgroundView = null;
        headerOverlayView = null;
        refreshLayout = null;
        titleLayout = null;
        toolbarLayout = null;
        chatLayout = null;
        shareLayout = null;
        nameTextView = null;
        footerLayout = null;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        isCompactScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated has finished, so field binding, click
        // wiring and setupContent come after the superclass setup.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, for example
     * builder().user(u).preModuleId(id).build().
     */
    public static UserProfileFragment_.FragmentBuilder_ builder() {
        return new UserProfileFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the id is absent from the inflated layout; the casts accept
        // null, and only non-null views get listeners below.
        contentLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.fragment_root));
        titleBarLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.layout_profile_menu_container));
        pullZoomRecyclerView = ((PullZoomRecyclerView) hasViews.internalFindViewById(com.quaronia.main.R.id.listview));
        followLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.profile_chat_l));
        editLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.profile_my_qr_code));
        emptyLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.empty_view_holder));
        blockedLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.limit_view_holder));
        emptyTextView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.txt_empty_text));
        topBarLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.profile_more_l));
        headerBackgroundView = hasViews.internalFindViewById(com.quaronia.main.R.id.view_title_placeholder);
        headerOverlayView = hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_view_title_placeholder);
        refreshLayout = ((NiceSwipeRefreshLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.refreshLayout));
        titleLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_bar));
        toolbarLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_more_container));
        chatLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_chat_container));
        shareLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_qrcode_container));
        nameTextView = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.txt_user_name));
        footerLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_name_container));
        // These two views are only used for click handling, so they stay local and are not stored
        // in fields.
        View viewProfileBlack = hasViews.internalFindViewById(com.quaronia.main.R.id.profile_black);
        View viewBack = hasViews.internalFindViewById(com.quaronia.main.R.id.behavior_back_container);
        // Both the profile_black view and the behavior_back_container view close the activity
        // through finishActivity.
        if (viewProfileBlack!= null) {
            viewProfileBlack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.finishActivity();
                }
            });
        }
        if (viewBack!= null) {
            viewBack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.finishActivity();
                }
            });
        }
        // Views are paired per action: topBarLayout and toolbarLayout open the more menu,
        // followLayout and chatLayout start a chat, and editLayout and shareLayout open the QR
        // code.
        if (topBarLayout!= null) {
            topBarLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.showMoreMenu();
                }
            });
        }
        if (toolbarLayout!= null) {
            toolbarLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.showMoreMenu();
                }
            });
        }
        if (followLayout!= null) {
            followLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.startChat();
                }
            });
        }
        if (chatLayout!= null) {
            chatLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.startChat();
                }
            });
        }
        if (editLayout!= null) {
            editLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.openMyQrcode();
                }
            });
        }
        if (shareLayout!= null) {
            shareLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserProfileFragment_.this.openMyQrcode();
                }
            });
        }
        // Called last, after every lookup and listener, so setupContent sees all view fields
        // assigned, though any of them may still be null if its id was absent.
        setupContent();
    }

    // Copies the fragment arguments into the profile fields
    private void isCompactScreen() {
        // Without arguments, or without a given key, the matching field keeps whatever value it
        // already had.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(USER_ARG)) {
                user = ((User) args.getParcelable(USER_ARG));
            }
            if (args.containsKey(PRE_MODULE_ID_ARG)) {
                statId = args.getString(PRE_MODULE_ID_ARG);
            }
            if (args.containsKey(BLUR_AVATAR_URL_ARG)) {
                sourceTag = args.getString(BLUR_AVATAR_URL_ARG);
            }
        }
    }

    /**
     * Collects arguments in the inherited args bundle; each setter returns the builder for
     * chaining, and build hands that bundle to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<UserProfileFragment_.FragmentBuilder_, UserProfileFragment>
    {


        @Override
        public UserProfileFragment build() {
            // Instantiates UserProfileFragment_ and not the base class, so the argument reading
            // and view binding above apply to the built fragment.
            UserProfileFragment_ fragment_ = new UserProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserProfileFragment_.FragmentBuilder_ user(User user) {
            args.putParcelable(USER_ARG, user);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ preModuleId(String preModuleId) {
            args.putString(PRE_MODULE_ID_ARG, preModuleId);
            return this;
        }

        public UserProfileFragment_.FragmentBuilder_ blurAvatarUrl(String blurAvatarUrl) {
            args.putString(BLUR_AVATAR_URL_ARG, blurAvatarUrl);
            return this;
        }

    }

}

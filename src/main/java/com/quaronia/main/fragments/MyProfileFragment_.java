/*
 * Binds MyProfileFragment to its launch arguments and layout views. During onCreate it registers
 * itself on its own notifier and copies a Me argument stored under "user" into currentUser.
 * onCreateView keeps the root view, falling back to inflating fragment_profile. onViewCreated
 * fires the notifier, which calls onViewChanged: that looks up every widget by id from the root,
 * routes the tappable containers to the fragment's onClick, and ends with setupViews. The nested
 * builder creates instances carrying the "user" argument.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.shop.aftersell.ProfileAfterSellNoticeBannerView;
import com.quaronia.main.shop.detail.views.ScrollBannerView;
import com.quaronia.main.views.NoNetworkTipView;
import com.quaronia.main.views.PhotoLayoutV2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyProfileFragment_ extends MyProfileFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Same key as the "user" literal used by loadBannerEntrance and the builder's user method;
     * those use the literal, so changing this constant alone does not change them.
     */
    public static final String USER_ARG = "user";
    /**
     * Holds the listeners registered while onCreate runs; notifyViewChanged on it in onViewCreated
     * is what triggers view binding.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Null until onCreateView runs, so every internalFindViewById call before then returns null.
     */
    private View rootView;

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Sets currentUser only when arguments exist and contain the key; with no arguments or no
     * "user" entry, currentUser keeps whatever value it already had.
     */
    private void loadBannerEntrance()
    {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("user"))
            currentUser = (Me)bundle.getParcelable("user");
    }

    /**
     * The bundle is ignored; the listener is added to whichever notifier is current, which
     * onCreate has just set to annotationHelper.
     */
    private void registerInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadBannerEntrance();
    }

    /**
     * Returns null before the view exists or when the id is not in the tree; the cast is
     * unchecked, so a wrong widget type only fails at the caller's own cast.
     */
    public <T extends View> T internalFindViewById(int i)
    {
        T t = null;
        if (rootView != null)
            t = (T)rootView.findViewById(i);
        return t;
    }

    /**
     * Swapping annotationHelper in makes registerInjection's registration land on this fragment's
     * notifier; restoring the previous notifier afterwards keeps later registrations elsewhere
     * from landing here.
     */
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        registerInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    /**
     * The superclass gets the first chance to build the view; only if it returns null is
     * fragment_profile inflated, with attachToRoot false because the fragment's container attaches
     * the returned view itself.
     */
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null)
            rootView = layoutinflater.inflate(com.quaronia.main.R.layout.fragment_profile, viewgroup, false);
        return rootView;
    }

    /**
     * Runs from notifyViewChanged after the view exists; any id missing from the layout leaves its
     * field null, which is why each click target below is null-checked.
     */
    public void onViewChanged(HasViews viewfinder)
    {
        scrollView = (ScrollView)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_container);
        nicknameText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.txt_profile_user_name);
        photoStatsText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.txt_profile_prised_num);
        avatarView = (SquareDraweeView)viewfinder.internalFindViewById(com.quaronia.main.R.id.img_profile_avatar);
        photoLayout = (PhotoLayoutV2)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_profile_photo);
        showcaseContainer = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_img);
        vipIcon = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_profile_nice_n);
        messageCountText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_message_num);
        kfUnreadText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_chat_num);
        friendsNewsBadge = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.friends_news_num);
        followCountText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.txt_profile_live_prised_num);
        noNetworkTip = (NoNetworkTipView)viewfinder.internalFindViewById(com.quaronia.main.R.id.view_no_network);
        tagGuideDot = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.new_tag_wall_img);
        showcaseTipText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.profile_post_guide_tip);
        showcaseTipIcon = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.profile_post_guide_icon);
        orderLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_my_order);
        orderText = (NiceEmojiTextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_my_order);
        incomeLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_my_live);
        tradeLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_trade);
        snkrsDescText = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_snkrs);
        snkrsDot = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.iv_snkrs_tip);
        snkrsLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_snkrs);
        snkrsImagesLayout = (LinearLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.ll_snkrs_cover_container);
        exchangeEntry0Layout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_exchange_entrance1);
        exchangeEntry0Title = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_exchange_entrance1);
        exchangeEntry0Divider = viewfinder.internalFindViewById(com.quaronia.main.R.id.dv_exchange_entrance1);
        exchangeEntry1Layout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_exchange_entrance2);
        exchangeEntry1Title = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_exchange_entrance2);
        exchangeEntry1Divider = viewfinder.internalFindViewById(com.quaronia.main.R.id.dv_exchange_entrance2);
        exchangeEntry2Layout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_exchange_entrance3);
        exchangeEntry2Title = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_exchange_entrance3);
        exchangeEntry2Divider = viewfinder.internalFindViewById(com.quaronia.main.R.id.dv_exchange_entrance3);
        exchangeEntry3Layout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_exchange_entrance4);
        exchangeEntry3Title = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_exchange_entrance4);
        exchangeEntry3Divider = viewfinder.internalFindViewById(com.quaronia.main.R.id.dv_exchange_entrance4);
        exchangeEntry4Layout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_exchange_entrance5);
        exchangeEntry4Title = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_exchange_entrance5);
        exchangeEntry4Divider = viewfinder.internalFindViewById(com.quaronia.main.R.id.dv_exchange_entrance5);
        verifiedBadge = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.live_new_msg_point);
        newCountBadge = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_order_message_num);
        ownTitle = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.txt_own);
        ownRedDot = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.new_own_img);
        snkrsTitle = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_buy_sell);
        scrollBanner = (ScrollBannerView)viewfinder.internalFindViewById(com.quaronia.main.R.id.view_banner);
        privacyTipDot = (ImageView)viewfinder.internalFindViewById(com.quaronia.main.R.id.iv_setting_tip);
        afterSellNoticeBanner = (ProfileAfterSellNoticeBannerView)viewfinder.internalFindViewById(com.quaronia.main.R.id.after_sell_notice_banner_view);
        appraisalServiceLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_appraisal_service);
        appraisalServiceTitle = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.tv_appraisal_service);
        appraisalCountLabel = (TextView)viewfinder.internalFindViewById(com.quaronia.main.R.id.my_appraisal_service_message_num);
        appraiserLayout = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_appraiser);
        // These containers are only needed for click routing, so they stay locals instead of
        // fields.
        View settingLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_setting);
        View ownLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_own);
        View wantLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_want);
        View tagsLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_tags);
        View baseContainerLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_base_container);
        View messageLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_my_message);
        View searchFriendsLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_profile_search_friends);
        View friendsNewsLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_friends_news);
        View chatLayout = viewfinder.internalFindViewById(com.quaronia.main.R.id.layout_chat);
        // every clickable entry is routed to the fragment's own onClick
        if (settingLayout != null)
            settingLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (ownLayout != null)
            ownLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (wantLayout != null)
            wantLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        // Field-backed containers are checked too, since their lookups above may also have
        // returned null.
        if (tradeLayout != null)
            tradeLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (appraisalServiceLayout != null)
            appraisalServiceLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (appraiserLayout != null)
            appraiserLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (snkrsLayout != null)
            snkrsLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (tagsLayout != null)
            tagsLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (baseContainerLayout != null)
            baseContainerLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (messageLayout != null)
            messageLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (searchFriendsLayout != null)
            searchFriendsLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (orderLayout != null)
            orderLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (friendsNewsLayout != null)
            friendsNewsLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (incomeLayout != null)
            incomeLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        if (chatLayout != null)
            chatLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        // Called last so setupViews sees every field assigned and every click route in place.
        setupViews();
    }

    /**
     * The superclass runs first; the notification then calls onViewChanged with this fragment as
     * the finder, which works because rootView was stored in onCreateView.
     */
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        annotationHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyProfileFragment>
    {

        /**
         * Instantiates the subclass rather than MyProfileFragment so the injection and view
         * binding above take place; args holds whatever user() stored.
         */
        public MyProfileFragment build()
        {
            MyProfileFragment myprofilefragment = new MyProfileFragment_();
            myprofilefragment.setArguments(args);
            return myprofilefragment;
        }

        /**
         * Stores the Me under the same "user" key that loadBannerEntrance reads, and returns the
         * builder for chaining.
         */
        public FragmentBuilder_ user(Me me)
        {
            args.putParcelable("user", me);
            return this;
        }
    }

}

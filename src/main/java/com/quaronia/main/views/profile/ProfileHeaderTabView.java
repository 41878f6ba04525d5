/*
 * Shows a profile header with four count columns (photos, a goods-or-achievements column, follows,
 * fans), a tab-info area and a recommended-friends strip. It routes taps on the columns to other
 * screens and sends analytics events. Callers hand in data through setProfileRecommendFriends and
 * setListeners, then call setUser, which stores the user and redraws every count, colour and
 * visibility in updateViews. Click handlers read the user field at tap time, so they act on
 * whatever user was set last. Taps on the tag, follow and fans columns are ignored while
 * isProfileHidden is true or the user has blocked the viewer.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.BrandAccountRecommendDetailsActivity_;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;
import com.quaronia.main.settings.activities.UserFansFriendsActivity_;
import com.quaronia.main.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.main.settings.activities.UserFollowFriendsAndTagsActivity_;
import com.quaronia.main.shop.owndetail.UserOwnDetailActivity_;
import com.quaronia.main.views.TabInfoView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated and the ViewById fields are filled in by the ProfileHeaderTabView_
 * subclass, so the fields below are null until that subclass has run onViewChanged.
 */
@EViewGroup(R.layout.profile_header_tab_view)
public class ProfileHeaderTabView extends RelativeLayout {

    @ViewById(R.id.profile_photo_l)
    protected LinearLayout photoLayout;
    @ViewById(R.id.profile_photo_num)
    protected TextView photoNumText;
    @ViewById(R.id.profile_tag_l)
    protected LinearLayout tagLayout;
    @ViewById(R.id.profile_tag_num)
    protected TextView tagNumText;
    @ViewById(R.id.profile_tag_txt)
    protected TextView tagText;
    @ViewById(R.id.profile_follow_l)
    protected LinearLayout followLayout;
    @ViewById(R.id.profile_follow_num)
    protected TextView followNumText;
    @ViewById(R.id.profile_fans_l)
    protected LinearLayout fansLayout;
    @ViewById(R.id.profile_fans_num)
    protected TextView fansNumText;
    @ViewById(R.id.profile_recommend_view)
    protected ProfileRecommendFriendView recommendFriendView;
    @ViewById(R.id.layout_tab_info)
    protected TabInfoView tabInfoView;
    @ViewById(R.id.third_tab_tip)
    protected TextView thirdTabTip;
    @ViewById(R.id.red_point_own)
    View redPointOwn;
    @ViewById(R.id.tv_own_rank)
    TextView ownRankText;
    /**
     * Held weakly so this view does not keep the context alive; logProfileTapped reads it, and
     * get() can return null once the context is gone.
     */
    protected WeakReference<Context> context;

    private User user;
    private List<RecommendFriend> recommendFriends;
    /**
     * Both listeners are held weakly and are only handed on to recommendFriendView in updateViews;
     * they stay null until setListeners is called.
     */
    private WeakReference<CommentActionListenerAdapter> profileListener;
    private WeakReference<FollowClickListener> friendListener;

    public ProfileHeaderTabView(Context context) {
        this(context, null);
    }

    public ProfileHeaderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = new WeakReference<>(context);
    }

    /**
     * Runs after the child views are bound; each handler checks the user field when tapped, not
     * when attached, so a later setUser changes what taps do.
     */
    @AfterViews
    protected void setupClickListeners() {
        this.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: for someone else's private account that the viewer does not follow,
                // isProfileHidden is true and the tap does nothing, neither navigation nor
                // logging.
                if (!isProfileHidden() && user != null && !user.blockMe) {
                    logFunctionTapped("profile_photo");

                    HashMap<String, String> params = new HashMap<>();
                    params.put("src_type", "others");
                    SceneModuleConfig.setEnterExtras(params);

                    getContext().startActivity(UserOwnDetailActivity_.intentBuilder(getContext()).setUser(user).get());
                    logProfileTapped("Menu_Tag");
                }
            }
        });

        this.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isProfileHidden() && user != null && !user.blockMe) {
                    // Brand accounts open the recommendation details screen, matching the
                    // profile_recommend label and brandShareNum count set in updateViews;
                    // otherwise the viewer's own profile opens follows-and-tags and another user's
                    // opens their follows list, and only that last case is logged.
                    if (user.brandAccount) {
                        Intent intent = BrandAccountRecommendDetailsActivity_.intent(getContext()).user(user).get();
                        getContext().startActivity(intent);
                    } else {
                        if (user.isMe()) {
                            Intent intent = UserFollowFriendsAndTagsActivity_.builderForContext(getContext()).uid(user.uid).moduleId(user.moduleId).get();
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = UserFollowFriendsActivity_.builderForContext(getContext()).setUid(user.uid).setGender(user.gender).setModuleId(user.moduleId).get();
                            getContext().startActivity(intent);
                            logProfileTapped("Menu_Follow");
                        }
                    }
                }
            }
        });

        this.fansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isProfileHidden() && user != null && !user.blockMe) {
                    Intent intent = UserFansFriendsActivity_.builderForContext(getContext()).setUid(user.uid).setModuleId(user.moduleId).setGender(user.gender).get();
                    getContext().startActivity(intent);
                    logProfileTapped("Menu_Fans");
                }
            }
        });
        this.photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logs; the photo column has no navigation and no hidden or blocked check.
                logProfileTapped("Menu_Photo");
            }
        });
    }

    /**
     * Queues a one-entry map under function_tapped as the profile_i_have_tapped event; the tag
     * column calls it with "profile_photo".
     */
    public void logFunctionTapped(String type) {
        Map<String, String> maps = new HashMap<String, String>();
        try {
            maps.put("function_tapped", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "profile_i_have_tapped", maps);
    }

    /**
     * Logs user_profile_tapped with the shown user's uid, or "0" before any user is set, plus the
     * given label; unlike logFunctionTapped it takes the context from the weak reference.
     */
    public void logProfileTapped(String function_tapped) {
        Map<String, String> maps = new HashMap<String, String>();
        try {
            maps.put("user_id", user != null ? String.valueOf(user.uid) : "0");
            maps.put("Function_Tapped", function_tapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context.get(), "user_profile_tapped", maps);
    }

    /**
     * 设置用户相关数据
     */
    public void setUser(User u, boolean isOutside) {
        // A null user is ignored, keeping the previous user and the views as they are.
        if (u == null) {
            return;
        }
        this.user = u;
        // Redraws from this user together with whatever recommendFriends and listeners are already
        // stored, so those must be set before this call to take effect.
        updateViews(isOutside);
    }

    /**
     * 绑定事件监听器
     */
    public void setListeners(CommentActionListenerAdapter profileListener, FollowClickListener friendListener) {
        this.profileListener = new WeakReference<>(profileListener);
        this.friendListener = new WeakReference<>(friendListener);
    }

    /**
     * All view updates share one try block, so an exception partway through is logged and the
     * later views keep their old values.
     */
    private void updateViews(boolean isOutside) {
        Resources resources = getContext().getResources();
        try {
            if (user.brandAccount) {
                thirdTabTip.setText(resources.getString(R.string.profile_recommend));
            } else {
                thirdTabTip.setText(resources.getString(R.string.profile_fragment_follows));
            }
            photoNumText.setText(String.valueOf(user.showsNum));

            String tag;
            String num;
            // The stored flag picks the fallback column content: "yes" gives the want label with
            // wantedGoodsNum, and any other value, including the default "no", gives the own label
            // with ownedGoodsNum.
            if ("yes".equals(LocalDataPrvdr.get("KEY_SKU_SHOW_WANT_BEFORE_OWN", "no"))) {
                tag = getContext().getResources().getString(R.string.want);
                num = String.valueOf(user.wantedGoodsNum);
            } else {
                tag = getContext().getResources().getString(user.isMe() ? R.string.own_profile_me : R.string.own_profile_others);
                num = String.valueOf(user.ownedGoodsNum);
            }
            // Achievements replace that fallback only for a visible profile whose goodsInfo has
            // isDisplay equal to 1; a hidden profile always shows the fallback.
            if (isProfileHidden()) {
                tagText.setText(tag);
                tagNumText.setText(num);
            } else {
                if (user.goodsInfo != null) {
                    if (user.goodsInfo.isDisplay == 1) {
                        tagText.setText(getContext().getText(R.string.profile_fragment_achievements));
                        tagNumText.setText(String.valueOf(user.goodsInfo.lightAchieveNum));
                    } else {
                        tagText.setText(tag);
                        tagNumText.setText(num);
                    }
                } else {
                    tagText.setText(tag);
                    tagNumText.setText(num);
                }
            }
            if (user.brandAccount) {
                followNumText.setText(String.valueOf(user.brandShareNum));
            } else {
                followNumText.setText(String.valueOf(user.followsNum));
            }

            fansNumText.setText(String.valueOf(user.followersNum));

            // Hidden or blocked profiles get the light colour on all four counts, the same states
            // in which the column handlers ignore taps.
            if (isProfileHidden()||user.blockMe) {
                int lightTextColor = resources.getColor(R.color.light_text_color);
                photoNumText.setTextColor(lightTextColor);
                tagNumText.setTextColor(lightTextColor);
                followNumText.setTextColor(lightTextColor);
                fansNumText.setTextColor(lightTextColor);
            } else {
                int darkTextColor = resources.getColor(R.color.black_text_color);
                photoNumText.setTextColor(darkTextColor);
                tagNumText.setTextColor(darkTextColor);
                followNumText.setTextColor(darkTextColor);
                fansNumText.setTextColor(darkTextColor);
            }
            tabInfoView.setData(user);
            if (recommendFriends != null && recommendFriends.size() > 0) {
                // Needs setListeners to have been called: otherwise profileListener is null here,
                // the exception goes to the catch below and the strip is not shown.
                recommendFriendView.setListeners(profileListener.get(), friendListener.get());
                recommendFriendView.setRecommendFriends(recommendFriends);
                recommendFriendView.setVisibility(View.VISIBLE);
                // The recommend strip and the tab-info view share one slot; showing
                // recommendations hides tab info.
                tabInfoView.setVisibility(View.GONE);
            } else {
                recommendFriendView.setVisibility(View.GONE);
            }
            // Example: with isOutside true and no recommendations, tab info that is visible stays
            // visible even if user.follow is true; otherwise a followed user or a null tabInfo
            // hides it.
            if (isOutside && tabInfoView.getVisibility() == View.VISIBLE) {
                tabInfoView.setVisibility(View.VISIBLE);
            } else if (user.follow || user.tabInfo == null) {
                tabInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * 判断Profile是否隐藏
     */
    private boolean isProfileHidden() {
        // True only for someone else's private account that the viewer does not follow; with no
        // user set it is false.
        return user != null && !user.isMe() && !user.follow && user.privateAccount;
    }

    /**
     * Only stored; it takes effect on the next setUser call.
     */
    public void setProfileRecommendFriends(List<RecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
    }
}

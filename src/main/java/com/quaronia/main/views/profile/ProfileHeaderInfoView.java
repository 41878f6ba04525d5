/*
 * Profile header that shows one User. It displays the name, a verification strip, a signature, a
 * row of medal chips and text tags, three counters, a tab info block and an art-medal list.
 * Callers hand the user to setUserData, which stores it and runs bindData. Every click handler
 * later reads that same stored user and does nothing while it is null. isAccountLocked is derived
 * from that user; it greys the counters in bindData and blocks the three counter taps. The
 * generated subclass inflates the layout, fills the @ViewById fields and then calls initViews to
 * attach listeners.
 */
package com.quaronia.main.views.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.account.AccountRepository;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BrandAccountRecommendDetailsActivity_;
import com.quaronia.main.community.activity.PersonalMedalListActivity;
import com.quaronia.main.community.view.ArtNameMedalListView;
import com.quaronia.main.data.enumerable.IdentityVerify;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.UserFansFriendsActivity_;
import com.quaronia.main.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.main.settings.activities.UserFollowFriendsAndTagsActivity_;
import com.quaronia.main.shop.owndetail.UserOwnDetailActivity_;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.TabInfoViewV2;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import login.LoginChecker;

/**
 * 他人主页信息
 * 自己主页信息
 */
@EViewGroup(R.layout.profile_header_tab_view_v2)
public class ProfileHeaderInfoView extends RelativeLayout {
    public static final String TAG = "ProfileHeaderInfoView";
    /**
     * Only logUserTap reads this reference; every other method uses getContext().
     */
    protected WeakReference<Context> contextRef;
    /**
     * These view fields are assigned by id in the generated subclass's onViewChanged and stay null
     * until then, so bindData and initViews must not run before inflation.
     */
    @ViewById(R.id.tv_name)
    TextView nameText;
    @ViewById(R.id.nice_authentication)
    LinearLayout authLayout;
    @ViewById(R.id.nice_n)
    ImageView verifyBadge;
    @ViewById(R.id.txt_verify_info)
    TextView verifyInfoText;
    @ViewById(R.id.img_arrow)
    ImageView arrowIcon;
    @ViewById(R.id.tv_user_signature)
    TextView signatureText;
    @ViewById(R.id.row_info)
    RowLayout infoRow;
    /**
     * First counter column: bindData switches its label and number between achievements, wanted
     * and owned counts, and a tap opens the owned-goods detail page.
     */
    @ViewById(R.id.profile_tag_l)
    protected LinearLayout tagLayout;
    @ViewById(R.id.profile_tag_num)
    protected TextView tagNumText;
    @ViewById(R.id.tv_profile_tag_label)
    protected TextView tagLabel;
    /**
     * Second counter column: it shows follows for normal users, or brand shares under the
     * recommend label for brand accounts.
     */
    @ViewById(R.id.profile_follow_l)
    protected LinearLayout followLayout;
    @ViewById(R.id.profile_follow_num)
    protected TextView followNumText;
    @ViewById(R.id.tv_profile_follow_label)
    protected TextView followLabel;
    @ViewById(R.id.ll_num_info)
    protected LinearLayout numInfoLayout;
    @ViewById(R.id.profile_fans_l)
    protected LinearLayout fansLayout;
    @ViewById(R.id.profile_fans_num)
    protected TextView fansNumText;
    @ViewById(R.id.tv_profile_fans_label)
    protected TextView fansLabel;
    @ViewById(R.id.layout_tab_info)
    protected TabInfoViewV2 tabInfoView;
    /**
     * Art-medal list and its container: bindData hides the container when artMedalList is null or
     * empty, and a tap on either one opens the medal list page.
     */
    @ViewById(R.id.medal_list_rv)
    protected ArtNameMedalListView medalListView;
    @ViewById(R.id.rl_medal_list)
    protected View medalListContainer;

    public ProfileHeaderInfoView(Context context) {
        this(context, null);
    }

    public ProfileHeaderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The profile being shown. It is null until setUserData gets a non-null user; after that it is
     * only replaced and never cleared.
     */
    private User user;

    /**
     * Builds one rounded grey chip for a baseInfo string: 11sp dark text, 8dp side padding,
     * centred, with the label also stored as the view tag. fillInfoRows gives it a fixed 18dp
     * height.
     */
    private View createInfoTag(String label) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setTag(label);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(11);
        textView.setIncludeFontPadding(false);
        textView.setPadding(ScreenUtils.dp2px(8), 0, ScreenUtils.dp2px(8), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_round_f7f7f7_corner_9dp));
        textView.setText(label);
        return textView;
    }

    /**
     * Opens the medal list page and passes the uid as a string extra. It does nothing before a
     * user is bound.
     */
    private void openMedalList() {
        if (this.user != null) {
            Intent intent = new Intent(getContext(), PersonalMedalListActivity.class);
            intent.putExtra("uid", String.valueOf(this.user.uid));
            getContext().startActivity(intent);
        }
    }

    /**
     * Tap on the first counter. Locked private profiles and users who blocked the viewer get no
     * navigation. Otherwise it stores src_type=others through the static SceneModuleConfig before
     * starting the detail activity, and logs one function event and one user event.
     */
    private void openOwnDetail(View view) {
        if (isAccountLocked()) {
            return;
        }

        if (this.user != null && !this.user.blockMe) {
            logFunctionTap("profile_photo");
            HashMap<String, String> enterExtra = new HashMap<>();
            enterExtra.put("src_type", "others");
            SceneModuleConfig.setEnterExtras(enterExtra);
            getContext().startActivity(
                    UserOwnDetailActivity_
                            .intentBuilder(getContext())
                            .setUser(this.user)
                            .get());
            logUserTap("Menu_Tag");
        }
    }

    /**
     * Routes the tap by account kind. A brand account opens the brand recommend page, the viewer's
     * own profile opens the follows-and-tags page, and anyone else opens the follow list with
     * gender. Only that last branch logs Menu_Follow.
     */
    private void openFollowPage(View view) {
        if (isAccountLocked()) {
            return;
        }

        if (this.user != null && !this.user.blockMe) {
            if (this.user.brandAccount) { //品牌号
                Intent intent = BrandAccountRecommendDetailsActivity_.intent(getContext()).user(this.user).get();
                getContext().startActivity(intent);
            } else {
                if (this.user.isMe()) { // 我
                    getContext().startActivity(
                            UserFollowFriendsAndTagsActivity_
                                    .builderForContext(getContext())
                                    .uid(this.user.uid)
                                    .moduleId(this.user.moduleId)
                                    .get());
                } else {
                    getContext().startActivity(
                            UserFollowFriendsActivity_
                                    .builderForContext(getContext())
                                    .setUid(this.user.uid)
                                    .setGender(this.user.gender)
                                    .setModuleId(this.user.moduleId)
                                    .get());
                    logUserTap("Menu_Follow");
                }
            }
        }
    }

    /**
     * Opens the fans list with needClearNotice set to false, behind the same lock and block guards
     * as the other counters.
     */
    private void openFansPage(View view) {
        if (isAccountLocked()) {
            return;
        }

        if (this.user != null && !this.user.blockMe) {
            getContext().startActivity(
                    UserFansFriendsActivity_
                            .builderForContext(getContext())
                            .setUid(this.user.uid)
                            .setModuleId(this.user.moduleId)
                            .setGender(this.user.gender)
                            .setNeedClearNotice(false)
                            .get());
            logUserTap("Menu_Fans");
        }
    }

    /**
     * Pushes the stored user into every view. The whole body sits in one try block, so an
     * exception in any step is printed and the later steps are skipped, leaving their views
     * unchanged.
     */
    private void bindData(boolean isSpecial) {
        Resources resource = getContext().getResources();
        try {
            this.nameText.setText(this.user.getName());
            // The strip shows only for a verified user with a non-empty description. The arrow
            // also needs a clickUrl, and onVerifyClick tests the arrow's visibility, so this step
            // decides whether a tap leads anywhere.
            if (this.user.getVerified() && this.user.verifyInfo != null && !TextUtils.isEmpty(this.user.verifyInfo.description)) {
                this.authLayout.setVisibility(View.VISIBLE);
                this.verifyBadge.setVisibility(View.VISIBLE);
                this.verifyInfoText.setText(this.user.verifyInfo.description);
                this.verifyInfoText.setVisibility(View.VISIBLE);
                // verifyType 10 swaps in the bluev drawable; for any other type the badge keeps
                // the image it already shows.
                if(this.user.verifyInfo != null && this.user.verifyInfo.verifyType == 10){
                    this.verifyBadge.setImageResource(R.drawable.bluev);
                }
                if (this.user.verifyInfo != null && !TextUtils.isEmpty(this.user.verifyInfo.clickUrl)) {
                    this.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    this.arrowIcon.setVisibility(View.GONE);
                }
            } else {
                this.authLayout.setVisibility(View.GONE);
                this.verifyBadge.setVisibility(View.GONE);
                this.verifyInfoText.setVisibility(View.GONE);
                this.arrowIcon.setVisibility(View.GONE);
            }
            // 简介需要单独显示
            if (!TextUtils.isEmpty(this.user.description)) {
                this.signatureText.setText(this.user.description);
                this.signatureText.setVisibility(View.VISIBLE);
            } else {
                this.signatureText.setVisibility(View.GONE);
            }
            fillInfoRows();

            if (user.brandAccount) {
                this.followLabel.setText(resource.getString(R.string.profile_recommend));
            } else {
                this.followLabel.setText(resource.getString(R.string.profile_fragment_follows));
            }

            String tagLabel;
            String tagValue;
            // 是否直接显示 “想要”
            if ("yes".equals(LocalDataPrvdr.get("KEY_SKU_SHOW_WANT_BEFORE_OWN", "no"))) {
                tagLabel = getContext().getResources().getString(R.string.want);
                tagValue = String.valueOf(this.user.wantedGoodsNum);
            } else {
                tagLabel = getContext().getResources().getString(
                        this.user.isMe()
                                ? R.string.own_profile_me
                                : R.string.own_profile_others
                );
                tagValue = String.valueOf(this.user.ownedGoodsNum);
            }
            // Only an unlocked profile whose goodsInfo.isDisplay is 1 shows lit achievements.
            // Locked profiles, a missing goodsInfo and any other isDisplay value all fall back to
            // the want/owned pair computed above.
            if (!isAccountLocked()) {
                if (this.user.goodsInfo != null) {
                    if(this.user.goodsInfo.isDisplay == 1){
                        this.tagLabel.setText(getContext().getText(R.string.profile_fragment_achievements));
                        this.tagNumText.setText(String.valueOf(this.user.goodsInfo.lightAchieveNum));
                    }else{
                        this.tagLabel.setText(tagLabel);
                        this.tagNumText.setText(tagValue);
                    }
                } else {
                    this.tagLabel.setText(tagLabel);
                    this.tagNumText.setText(tagValue);
                }
            } else {
                this.tagLabel.setText(tagLabel);
                this.tagNumText.setText(tagValue);
            }
            if(this.user.brandAccount){
                this.followNumText.setText(String.valueOf(this.user.brandShareNum));
            } else {
                this.followNumText.setText(String.valueOf(this.user.followsNum));
            }
            this.fansNumText.setText(String.valueOf(this.user.followersNum));
            int textColor;
            // Locked or blocking profiles get the hint colour on all six counter texts, matching
            // the click handlers that ignore taps in those same cases.
            if (isAccountLocked() || this.user.blockMe) {
                textColor = resource.getColor(R.color.hint_text_color);
            } else {
                textColor = resource.getColor(R.color.black_text_color);
            }
            this.tagNumText.setTextColor(textColor);
            this.followNumText.setTextColor(textColor);
            this.fansNumText.setTextColor(textColor);
            this.tagLabel.setTextColor(textColor);
            this.fansLabel.setTextColor(textColor);
            this.followLabel.setTextColor(textColor);
            this.numInfoLayout.setVisibility(View.VISIBLE);
            tabInfoView.setData(this.user);

            // With isSpecial set and the tab already visible, it stays visible. Otherwise it is
            // hidden when the viewer follows the user or tabInfo is null. This block itself never
            // makes a GONE tab visible.
            if (isSpecial && tabInfoView.getVisibility() == View.VISIBLE){
                tabInfoView.setVisibility(View.VISIBLE);
            }else{
                if (this.user.follow || this.user.tabInfo == null) {
                    tabInfoView.setVisibility(View.GONE);
                }
            }

            if (this.user.artMedalList != null && !this.user.artMedalList.isEmpty()) {
                medalListContainer.setVisibility(View.VISIBLE);
                medalListView.setListData(this.user.artMedalList);
            } else {
                medalListContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the info row. It clears the row, then adds one medal chip per medalList entry,
     * followed by one text chip per baseInfo string. The row is only ever set VISIBLE here, so
     * with both lists empty it is emptied but keeps its visibility. Any exception, including an
     * IOException from a malformed medal background URL, is printed and stops the remaining chips.
     */
    private void fillInfoRows() {
        try {
            infoRow.removeAllViews();
            if (this.user != null && this.user.medalList != null && !this.user.medalList.isEmpty()) {
                infoRow.setVisibility(View.VISIBLE);
                for (User.MedalInfo medalInfo : this.user.medalList) {
                    ProfileHeaderMedalInfoView profileHeaderMedalInfoView = new ProfileHeaderMedalInfoView(getContext());
                    profileHeaderMedalInfoView.setData(medalInfo);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    this.infoRow.addView(profileHeaderMedalInfoView, params);
                }
            }
            if (this.user != null && this.user.baseInfo != null && !this.user.baseInfo.isEmpty()) {
                infoRow.setVisibility(View.VISIBLE);
                for (String label : this.user.baseInfo) {
                    View tagView = createInfoTag(label);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(18));
                    this.infoRow.addView(tagView, params);
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        medalListView.setOnMedalItemClickListener(this::openMedalList);
        this.medalListContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@androidx.annotation.NonNull View v) {
                openMedalList();
            }
        });
        this.tagLayout.setOnClickListener(this::openOwnDetail);
        this.followLayout.setOnClickListener(this::openFollowPage);
        this.fansLayout.setOnClickListener(this::openFansPage);
    }

    /**
     * Returns true only for someone else's private account that the viewer does not follow. For
     * example, your own private profile gives false, a private profile you follow gives false, and
     * no bound user gives false.
     */
    private boolean isAccountLocked() {
        return this.user != null && !this.user.isMe() && !this.user.follow && this.user.privateAccount;
    }

    /**
     * Queues a profile_i_have_tapped event carrying a single function_tapped entry through
     * NiceLogAgent's worker-delayed call.
     */
    public void logFunctionTap(String name) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "profile_i_have_tapped", map);
    }

    /**
     * Queues a user_profile_tapped event with the user id ("0" when no user is bound) and the
     * tapped function name.
     */
    public void logUserTap(String name) {
        Map<String, String> map = new HashMap<>();
        try {
            String uidStr = "0";
            if (this.user != null) {
                uidStr = String.valueOf(this.user.uid);
            }
            map.put("user_id", uidStr);
            map.put("Function_Tapped", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), "user_profile_tapped", map);
    }

    /**
     * Runs only when LoginChecker passes. It fetches an IdentityVerify from AccountRepository and
     * returns early if verification is not enabled. Otherwise it routes to the profile's clickUrl,
     * re-checking after the asynchronous reply the same arrow-and-URL condition that bindData set.
     */
    @SuppressLint("CheckResult")
    @Click(R.id.nice_authentication)
    public void onVerifyClick() {
        if (!LoginChecker.check()) {
            return;
        }
        AccountRepository.getInstance().getIdentityVerify().subscribe(new DataObserver<IdentityVerify>() {
            @Override
            public void onSuccess(@NonNull IdentityVerify identityVerify) {
                if (!identityVerify.verifyEnable) {
                    return;
                }
                if (arrowIcon.getVisibility() == View.VISIBLE && user != null && user.verifyInfo != null && !TextUtils.isEmpty(user.verifyInfo.clickUrl)) {
                    Router.handleUrlWithContext(Uri.parse(user.verifyInfo.clickUrl), getContext());
                }
            }
        });
    }

    /**
     * A null user is ignored, so the last bound user stays on screen. isSpecial is passed through
     * to decide whether an already visible tab block is kept.
     */
    public void setUserData(User user, boolean isSpecial) {
        if (user == null) {
            return;
        }
        this.user = user;
        bindData(isSpecial);
    }
}

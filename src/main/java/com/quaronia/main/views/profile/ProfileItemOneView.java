/*
 * Profile header view that fills the verification badge, the gender and location line, praise
 * counts, the name and the follow and edit buttons from a User passed to setData, which stores it
 * and runs refreshUserInfo. ProfileItemOneView_ binds the @ViewById fields first and then calls
 * initListeners. Avatar taps share clickCount and lastClickTime. A second tap within 250 ms likes
 * the avatar through likeAvatar. A lone tap reaches the ProfileRecommendCallback after a 300 ms
 * delay. Both buttons hide when showButton is false, and that flag is read during refresh, so
 * setShowButton must come before setData.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.account.AccountRepository;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.IdentityVerify;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.SetUserInformationActivity;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 用户资料明细
 */
@EViewGroup(R.layout.profile_item_one_view)
public class ProfileItemOneView extends RelativeLayout {

    /**
     * Set only by setData. refreshUserInfo and the click handlers read it, and refreshUserInfo may
     * zero its counters in place when the user is limited.
     */
    private User user;
    @ViewById(R.id.layout_one_container)
    protected RelativeLayout containerLayout;
    @ViewById(R.id.nice_n)
    protected ImageView niceIcon;
    @ViewById(R.id.txt_verify_info)
    protected TextView verifyInfoText;
    @ViewById(R.id.img_arrow)
    protected ImageView arrowImage;
    @ViewById(R.id.txt_user_info)
    protected TextView userInfoText;
    @ViewById(R.id.txt_praised_info)
    protected TextView praisedInfoText;
    @ViewById(R.id.txt_live_praised_info)
    protected TextView livePraisedInfoText;
    @ViewById(R.id.username)
    protected TextView usernameText;
    @ViewById(R.id.follow_btn)
    protected LinearLayout followButton;
    @ViewById(R.id.follow_img)
    protected ImageView followImage;
    @ViewById(R.id.follow_text)
    protected TextView followText;
    @ViewById(R.id.profile_edit)
    protected Button profileEditButton;
    @ViewById(R.id.img_avatar_like_guide)
    protected ImageView likeGuideImage;
    /**
     * Stub for the praise icon. showPraiseIcon inflates it at most once.
     */
    @ViewById(R.id.praise_container)
    protected ViewStub praiseContainer;

    /**
     * When false, setFollowed and setBtnProfileEdit hide both buttons. It is read on each refresh,
     * so it must be set before setData to apply.
     */
    private boolean showButton = true;
    private PraiseRightHandView praiseRightHandView;
    private ProfileRecommendCallback followListener;

    /**
     * Kept in a field so the end listener can cancel the same instance that was attached to the
     * guide image.
     */
    private TranslateAnimation likeAnimation;

    /**
     * Filled lazily on the first refreshUserInfo. Later string lookups, the limit dialog and the
     * blacklist toast all go through contextRef.get().
     */
    private WeakReference<Context> contextRef;

    /**
     * Builds a 400 ms animation that moves the image 30 px down, with two repeats after the first
     * pass, so three passes in all. On end it cancels the animation and clears it from the view so
     * the image stops. refreshUserInfo calls this and then starts it.
     */
    private void startLikeAnimation(ImageView likeGuideImage) {
        likeAnimation = new TranslateAnimation(0, 0, 0, 30);
        likeAnimation.setDuration(400);
        likeAnimation.setRepeatCount(2);
        likeAnimation.setRepeatMode(Animation.INFINITE);
        likeGuideImage.setAnimation(likeAnimation);
        likeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the field rather than the parameter that shadows it. Both are the same
                // view when called from refreshUserInfo.
                if (ProfileItemOneView.this.likeGuideImage != null) {
                    if (likeAnimation != null) {
                        likeAnimation.cancel();
                    }
                    ProfileItemOneView.this.likeGuideImage.clearAnimation();
                }
            }
        });
    }


    public ProfileItemOneView(Context context) {
        super(context);
    }


    public ProfileItemOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ProfileItemOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the same container that receives avatar taps. It is null until views are bound.
     */
    public View getHeaderViewFirstView() {
        return containerLayout;
    }

    /**
     * Shared by onAvatarClick and its delayed runnable to tell single taps from double taps. It
     * returns to 0 after each decision.
     */
    private int clickCount = 0;
    private long lastClickTime;

    /**
     * Runs only after binding, because followButton is null before then.
     */
    @AfterViews
    protected void initListeners() {
        followButton.setOnClickListener(this::onFollowClick);
    }

    /**
     * Logs only when a listener is set, so a tap with no callback sends no analytics event.
     */
    private void onFollowClick(View view) {
        if (followListener != null) {
            followListener.onFollowClicked();
            logProfileAction("Menu_User_follow");
        }
    }

    /**
     * Reached only from the delayed runnable in onAvatarClick when exactly one tap was counted.
     * The guide-check observable is subscribed without handling its result.
     */
    private void onAvatarSingleTap() {
        if (followListener != null) {
            followListener.onAvatarClicked();
        }
        if (user != null) {
            UserInfoProvider.checkAvatarGuide(user).subscribe();
        }
    }

    public void setFollowListener(ProfileRecommendCallback followListener) {
        this.followListener = followListener;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setUserNameVisibility(boolean visible) {
        usernameText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Requires user to be set and views to be bound. Called from setData. The limit step zeroes
     * the User's tag, follower, follow and show counters on the object itself before the buttons
     * are set.
     */
    private void refreshUserInfo() {
        if (contextRef == null) {
            contextRef = new WeakReference<>(getContext());
        }

        // The guide shows only for other users flagged showLikeAvatarGuide, and only until
        // onAvatarClick stores "yes" under the same key. The default "no" covers a missing entry.
        if (!this.user.isMe() && this.user.showLikeAvatarGuide &&
                LocalDataPrvdr.get("key_profile_avatar_liked", "no").equals("no")) {
            likeGuideImage.setVisibility(View.VISIBLE);
            startLikeAnimation(likeGuideImage);
            if (likeAnimation != null) {
                likeAnimation.start();
            }
        } else {
            likeGuideImage.setVisibility(View.GONE);
        }

        // Re-enabled first because the same view can be refilled for another user. The limit
        // branch below then disables it.
        followButton.setEnabled(true);
        // 用户被限制 共X个标签、Y个关注、Z个粉丝、 个秀 都不显示
        if (!this.user.isMe() && this.user.limit) {
            followButton.setEnabled(false);
            this.user.tagNum = 0;
            this.user.followersNum = 0;
            this.user.followsNum = 0;
            this.user.showsNum = 0;
        }
        // 认证类型
        if (this.user.getVerified()) {
            // For verified users, the description line shows only when non-empty. The arrow shows
            // only when a clickUrl exists, and onVerifyClick checks that arrow's visibility before
            // routing. When verifyType is 10 the badge uses the bluev drawable; otherwise the
            // image set in the layout stays.
            niceIcon.setVisibility(VISIBLE);
            if (this.user.verifyInfo != null && !TextUtils.isEmpty(this.user.verifyInfo.description)) {//认证信息
                verifyInfoText.setText(this.user.verifyInfo.description);
                verifyInfoText.setVisibility(VISIBLE);
            }
            if (this.user.verifyInfo != null && this.user.verifyInfo.verifyType == 10) {
                niceIcon.setImageResource(R.drawable.bluev);
            }
            if (this.user.verifyInfo != null && !TextUtils.isEmpty(this.user.verifyInfo.clickUrl)) {
                arrowImage.setVisibility(VISIBLE);
            } else {
                arrowImage.setVisibility(GONE);
            }
        } else {
            niceIcon.setVisibility(GONE);
            verifyInfoText.setVisibility(GONE);
            arrowImage.setVisibility(GONE);
        }

        // Builds the info line. For example, gender "male" with location "X" gives the male
        // string, then ", ", then the usual format applied to "X". Any other gender leaves only
        // the location part, with no comma.
        StringBuilder uiBuilder = new StringBuilder();

        String gender = "";
        if ("male".equals(this.user.gender)) {
            gender = contextRef.get().getString(R.string.male);
        } else if ("female".equals(this.user.gender)) {
            gender = contextRef.get().getString(R.string.female);
        }

        if (!gender.isEmpty()) {
            uiBuilder.append(gender);
        }

        // 地区
        if (this.user.location != null
                && !this.user.location.isEmpty()) {
            if (!TextUtils.isEmpty(gender)) {
                uiBuilder.append(", ");
            }
            uiBuilder.append(String.format(contextRef.get().getString(R.string.usual), this.user.location));
        }

        // Brand accounts start a fresh builder, so only the location part remains whatever the
        // gender.
        if (this.user.brandAccount) {//品牌认证,不显示性别
            uiBuilder = new StringBuilder();
            if (this.user.location != null
                    && !this.user.location.isEmpty()) {
                uiBuilder.append(String.format(contextRef.get().getString(R.string.usual), this.user.location));
            }
            userInfoText.setText(uiBuilder.toString());
        } else {
            // 组成一显示字符串
            userInfoText.setText(uiBuilder.toString());
        }

        // The praise count is always shown, even at zero. The comment praise line below shows only
        // for counts above zero.
        String praisedText = String.format(contextRef.get().getString(R.string.praised_num_v2), String.valueOf(this.user.zansNum));
        praisedInfoText.setText(praisedText);

        if (this.user.commentPraisedNum > 0) {
            livePraisedInfoText.setVisibility(VISIBLE);
            String livePraisedText = String.format(contextRef.get().getString(R.string.comment_praised_num), String.valueOf(this.user.commentPraisedNum));
            livePraisedInfoText.setText(livePraisedText);
        } else {
            livePraisedInfoText.setVisibility(GONE);
        }


        if (this.user != null) {
            // A name longer than 13 characters gets 20 sp instead of 24. The length is taken from
            // name, while the text shown prefers remarkName when it is non-empty.
            if (this.user.getName().length() > 13) {
                usernameText.setTextSize(20);
            } else {
                usernameText.setTextSize(24);
            }
            usernameText.setText(TextUtils.isEmpty(this.user.remarkName) ?
                    this.user.name : this.user.remarkName);
        }

        // Button states are set last; both depend on showButton.
        setFollowed(this.user);
        setBtnProfileEdit(this.user);
    }

    @Click(R.id.nice_authentication)
    public void onVerifyClick() {
        // Fetches the account's identity-verify setting on each click. It routes to clickUrl only
        // if verification is enabled, the arrow is visible and the user still has a non-empty
        // clickUrl.
        AccountRepository.getInstance().getIdentityVerify().subscribe(new DataObserver<IdentityVerify>() {
            @Override
            public void onSuccess(@NonNull IdentityVerify identityVerify) {
                if (identityVerify.verifyEnable
                        && arrowImage.getVisibility() == View.VISIBLE
                        && user != null
                        && user.verifyInfo != null && !TextUtils.isEmpty(user.verifyInfo.clickUrl)) {
                    Router.handleUrlWithContext(Uri.parse(user.verifyInfo.clickUrl), getContext());
                }
            }
        });
    }

    /**
     * Inflates the stub on first use and caches the resulting PraiseRightHandView. A ViewStub can
     * be inflated only once, so later calls reuse the cached view.
     */
    private void showPraiseIcon(boolean isCircle) {
        if (praiseRightHandView == null) {
            praiseContainer.inflate();
            praiseRightHandView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }
        praiseRightHandView.show(isCircle);
    }

    /**
     * Called on a double tap of another user's avatar. Limited viewers get a dialog and blocked
     * viewers get a toast, and both return early. Otherwise the praise icon appears after 300 ms.
     * The like request is sent only when isLikeAvatar is false, so a repeat double tap shows the
     * icon again without a second request.
     */
    protected void likeAvatar() {
        if (UserLimitHelper.isUserLimited()) {//用户收到限制
            UserLimitHelper.showUserLimitDialog(contextRef.get());
            return;
        }
        if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(contextRef.get());
            return;
        }
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                showPraiseIcon(true);
            }
        }, 300);

        if (user != null && !user.isLikeAvatar) {
            UserInfoProvider.likeAvatar(user).subscribe();
        }
    }

    /**
     * Sends user_id, which is "0" when no user is set, and the tapped function under
     * user_profile_tapped. Any exception is printed and swallowed, so logging does not propagate
     * an error into the click handler.
     */
    public void logProfileAction(String where) {
        try {
            Map<String, String> param = new HashMap<>();
            try {
                param.put("user_id", user != null ? String.valueOf(user.uid) : "0");
                param.put("Function_Tapped", where);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "user_profile_tapped", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tap sets clickCount to 1 and posts a check for 300 ms later. A second tap within
     * 250 ms makes the count 2, likes the avatar and resets the count to 0, so the pending check
     * skips the single-tap path. A second tap after 250 ms but before the check leaves the count
     * at 2, so neither action runs. Every tap also hides the guide and stores "yes", so
     * refreshUserInfo stops showing it.
     */
    @Click(R.id.layout_one_container)
    public void onAvatarClick() {
        likeGuideImage.setVisibility(View.GONE);
        LocalDataPrvdr.set("key_profile_avatar_liked", "yes");
        clickCount += 1;
        long clickTime = System.currentTimeMillis();
        // 连续快速点击了两次，认为是双击
        if (clickCount == 2 &&
                clickTime - lastClickTime < 250) {
            // 点赞头像
            if (user != null && !user.isMe()) {
                likeAvatar();
            }
            // 双击响应，单击事件不会发送
            clickCount = 0;
        }

        // Updated on every tap, so the 250 ms window is measured from the tap just before.
        lastClickTime = clickTime;

        // 延时回调处理单击
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // 没有发生双击，就是单击
                if (clickCount == 1) {
                    onAvatarSingleTap();
                }

                // 清零点击次数
                clickCount = 0;
            }
        }, 300);
    }

    /**
     * 设置编辑资料按钮显示
     */
    public void setBtnProfileEdit(User currentUser) {
        // The button shows only on the viewer's own profile. There it opens
        // SetUserInformationActivity and logs Menu_User_Edit, and each call attaches a new
        // listener.
        if (!showButton) {
            profileEditButton.setVisibility(View.GONE);
            return;
        }

        if (currentUser.isMe()) {
            profileEditButton.setVisibility(VISIBLE);
            profileEditButton.setText(R.string.edit_info);
            profileEditButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SetUserInformationActivity.class);
                    getContext().startActivity(intent);

                    logProfileAction("Menu_User_Edit");
                }
            });
        } else {
            profileEditButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户信息
     */
    public void setData(User user) {
        // Keeps the caller's object rather than a copy, so the limit zeroing in refreshUserInfo is
        // visible to the caller too.
        this.user = user;
        refreshUserInfo();
    }

    public void setFollowed(User user) {
        if (!showButton) {
            followButton.setVisibility(GONE);
            return;
        }
        // Default label, kept for both not-following cases.
        int followTextRes = R.string.follow;
        if (user.isMe()) {
            followButton.setVisibility(GONE);
        } else {
            followButton.setVisibility(VISIBLE);
            // Following gives followed_mutual when followMe is also true, and followed otherwise,
            // with white text. Not following keeps the follow label on an orange background and
            // uses the fans icon when followMe is true.
            if (user.follow) {
                if (user.followMe) {
                    followTextRes = R.string.followed_mutual;
                    followImage.setImageResource(R.drawable.profile_follow_each_other);
                } else {
                    followTextRes = R.string.followed;
                    followImage.setImageResource(R.drawable.profile_following);
                }
                followButton.setBackgroundResource(R.drawable.background_round_white_alpha_normal);
                followImage.setVisibility(View.VISIBLE);
                followText.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (user.followMe) {
                    followButton.setBackgroundResource(R.drawable.bg_orange_round);
                    followImage.setImageResource(R.drawable.profile_follow_fans);
                    followText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                } else {
                    followButton.setBackgroundResource(R.drawable.bg_orange_round);
                    followImage.setImageResource(R.drawable.profile_follow_icon);
                    followText.setTextColor(getContext().getResources().getColor(R.color.main_color));
                }
            }
            followText.setText(followTextRes);
        }
    }
}

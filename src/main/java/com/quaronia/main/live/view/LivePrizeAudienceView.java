/*
 * Shows a live-room banner for a ranked or styled audience member. setData reads the notice's type
 * and kind and picks a presentation. Each presentation switches the view to either an icon layout
 * or an avatar layout, and showPrizeText then sets the text and starts the entry animation. The
 * notice is kept in a field, so the layout helpers and the avatar click handler read the same
 * data. The entry slides and fades the whole view in while the picture background spins.
 * hideWithAnimation plays the slide backwards and hides the view when it ends.
 */
package com.quaronia.main.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.view.itemview.PrivilegeAvatarView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import app.event.CommentUserPair;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EViewGroup(R.layout.view_live_prize_audience)
public class LivePrizeAudienceView extends RelativeLayout {
    @ViewById(R.id.audience_pic_background)
    protected RemoteDraweeView picBackground;
    @ViewById(R.id.audience_pic)
    protected RemoteDraweeView pic;
    @ViewById(R.id.prize_content)
    protected TextView prizeContent;
    @ViewById(R.id.txt_container)
    protected LinearLayout txtContainer;
    @ViewById(R.id.img_container)
    protected RelativeLayout imgContainer;
    @ViewById(R.id.avatar_layout)
    protected PrivilegeAvatarView avatarLayout;

    /**
     * RoundRectShape takes eight radii, an x and a y for each of the four corners; all are 4 dp,
     * so the styled text box has evenly rounded corners.
     */
    private final float[] radii = new float[]{ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), ScreenUtils.dp2px(4),
            ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), ScreenUtils.dp2px(4), ScreenUtils.dp2px(4),
            ScreenUtils.dp2px(4)};
    /**
     * Last notice accepted by setData. Null until the first valid notice; the show helpers and the
     * click handler read it.
     */
    private SystemNotice notice;
    /**
     * Created on the first entry and reused; hideWithAnimation reverses this same instance.
     */
    private ObjectAnimator animator;
    private Animation rotateAnimation;

    /**
     * Handles the classmate kind. notice.style is JSON with color (hex digits without the leading
     * #), background and icon; for color "ff8800" the text box gets a rounded #ff8800 fill. A
     * missing key or a bad colour throws before any view is touched, so the banner stays as it was
     * and no animation starts.
     */
    private void showStyledBanner() {
        if (!TextUtils.isEmpty(notice.content) && !TextUtils.isEmpty(notice.style)) {
            try {
                JSONObject jsonObject = new JSONObject(notice.style);
                int txtBgColor = Color.parseColor("#" + jsonObject.getString("color"));
                Uri backgroundUri = Uri.parse(jsonObject.getString("background"));
                Uri iconUri = Uri.parse(jsonObject.getString("icon"));
                ShapeDrawable d = new ShapeDrawable();
                d.setShape(new RoundRectShape(radii, null, null));
                d.getPaint().setColor(txtBgColor);
                // showPicLayout installs default pic and background images, so it must run before
                // the two setUri calls below replace them with the JSON ones.
                showPicLayout();
                txtContainer.setBackground(d);
                pic.setUri(iconUri);
                picBackground.setUri(backgroundUri);
                showPrizeText(notice.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 排行头像
     *
     * @param kind 榜单类型
     */
    private void setupAvatarRibbon(String kind) {
        // When the kind maps to no asset, the avatar is still shown, just without a ribbon.
        showAvatarLayout();
        if (!TextUtils.isEmpty(notice.userAvatar)) {
            avatarLayout.getAvatarView().setImgAvatar(Uri.parse(notice.userAvatar));
        }
        String url = getRibbonUrl(kind);
        if (!TextUtils.isEmpty(url)) {
            avatarLayout.setRibbonAnimImg(url);
        }
    }

    private String getRibbonUrl(String kind) {
        if (TextUtils.isEmpty(kind)) {
            return "";
        }
        String add = "asset:///contribution/";
        switch (kind) {
            case "week_contribution_top_1":
                add += "live_prize_weekly_ribbon_1.webp";
                break;
            case "week_contribution_top_2":
                add += "live_prize_weekly_ribbon_2.webp";
                break;
            case "week_contribution_top_3":
                add += "live_prize_weekly_ribbon_3.webp";
                break;
            case "contribution_top_1":
                add += "live_prize_totally_ribbon_1.webp";
                break;
            case "contribution_top_2":
                add += "live_prize_totally_ribbon_2.webp";
                break;
            case "contribution_top_3":
                add += "live_prize_totally_ribbon_3.webp";
                break;
            default:
                add = "";
        }
        return add;
    }

    private void setImgMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) imgContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        imgContainer.setLayoutParams(params);
    }

    private void setTxtMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) txtContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        txtContainer.setLayoutParams(params);
    }

    /**
     * Avatar layout: 60 dp background, privilege text background, text shifted 26 dp right and
     * 17.5 dp down, and no image margin. showPicLayout resets the visibility, size and margins, so
     * one view can alternate between the two layouts across notices.
     */
    private void showAvatarLayout() {
        pic.setVisibility(GONE);
        avatarLayout.setVisibility(VISIBLE);
        avatarLayout.showPrivilege();
        picBackground.setUri(Uri.parse("res:///" + R.drawable.live_prize_audience_view_parse_3));
        ViewGroup.LayoutParams params = picBackground.getLayoutParams();
        params.width = ScreenUtils.dp2px(60);
        params.height = ScreenUtils.dp2px(60);
        picBackground.setLayoutParams(params);
        txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_privilege));
        setTxtMargins(ScreenUtils.dp2px(26), ScreenUtils.dp2px(17.5f), 0, 0);
        setImgMargins(0, 0, 0, 0);
    }

    /**
     * 使用图片布局
     */
    private void showPicLayout() {
        // Icon layout: 36 dp background, text 27 dp right and 4 dp down, image container 12 dp
        // from the left. The caller sets the text background afterwards.
        avatarLayout.setVisibility(GONE);
        pic.setVisibility(VISIBLE);
        pic.setUri(Uri.parse("res:///" + R.drawable.live_prize_audience_view_parse_2));
        picBackground.setUri(Uri.parse("res:///" + R.drawable.live_prize_audience_view_parse));
        ViewGroup.LayoutParams layoutParams = picBackground.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(36);
        layoutParams.height = ScreenUtils.dp2px(36);
        picBackground.setLayoutParams(layoutParams);
        setTxtMargins(ScreenUtils.dp2px(27), ScreenUtils.dp2px(4), 0, 0);
        int left = ScreenUtils.dp2px(12);
        setImgMargins(left, 0, 0, 0);
    }

    /**
     * 总榜皇冠
     */
    private void showTotalCrown() {
        // Overall-ranking comment notice: avatar layout with the overall crown and a ribbon chosen
        // by kind.
        avatarLayout.setCrownImg(R.drawable.live_prize_totally_crown);
        setupAvatarRibbon(notice.kind);
        showPrizeText(notice.content);
    }

    /**
     * 总榜入场
     */
    private void showPurpleBanner() {
        // Overall-ranking entry notice: icon layout on a purple text background.
        showPicLayout();
        txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_purple));
        showPrizeText(notice.content);
    }

    /**
     * Empty text leaves the view as it is and does not bring it in.
     */
    private void showPrizeText(String s) {
        if (!TextUtils.isEmpty(s)) {
            prizeContent.setText(s);
            startEntryAnimation();
        }
    }

    /**
     * 周榜皇冠
     */
    private void showWeeklyCrown() {
        // Weekly-ranking comment notice: like showTotalCrown, but with the weekly crown.
        avatarLayout.setCrownImg(R.drawable.live_prize_weekly_crown);
        setupAvatarRibbon(notice.kind);
        showPrizeText(notice.content);
    }

    /**
     * 周榜入场
     */
    private void showWeeklyBanner() {
        showPicLayout();
        txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_weekly));
        showPrizeText(notice.content);
    }

    @Click(R.id.avatar_layout)
    public void onAvatarClicked() {
        // A tap can arrive before any notice has been set.
        if (notice == null) {
            return;
        }
        try {
            // Only a positive user id posts a profile event. The User is built from the notice
            // fields alone and sent with no comment.
            if (notice.userId > 0) {
                User user = new User();
                user.setUid(notice.userId);
                user.name = notice.userName;
                user.avatar = notice.userAvatar;
                EventBus.getDefault().post(new CommentUserPair(null, user));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideWithAnimation() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (animator != null) {
            // cancel stops an entry still in progress, and reverse plays back from the current
            // values. The end listener hides the view and stops the spin. startEntryAnimation
            // clears this listener, so an old hide cannot set GONE during a new entry.
            animator.cancel();
            animator.reverse();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                    if (rotateAnimation != null) {
                        rotateAnimation.cancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * The start is posted through Worker.postMain. There the view becomes visible and slides in
     * from one screen width to the left while fading from 0 to 1 over 500 ms. Meanwhile the
     * picture background turns 360 degrees about its centre over 6000 ms at constant speed.
     */
    public void startEntryAnimation() {
        if (animator == null) {
            PropertyValuesHolder slideIn = PropertyValuesHolder.ofFloat("translationX", -ScreenUtils.getScreenWidthPx(), 0);
            PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            animator = ObjectAnimator.ofPropertyValuesHolder(this, fadeIn, slideIn);
            animator.setDuration(500);
        }
        // Drops any hide listener left by hideWithAnimation; otherwise it would set the view GONE
        // when this entry finishes.
        animator.removeAllListeners();
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(
                    0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                animator.start();
                picBackground.startAnimation(rotateAnimation);
            }
        });
    }

    /**
     * Null or typeless notices are ignored, and the previous notice is kept. type is matched
     * ignoring case, kind exactly. newcome kinds choose an entry banner and comment_notice kinds a
     * crowned avatar. Any other type or kind stores the notice but changes nothing on screen.
     */
    public void setData(SystemNotice notice) {
        if (notice == null || TextUtils.isEmpty(notice.type)) {
            return;
        }
        this.notice = notice;
        if ("newcome".equalsIgnoreCase(notice.type)) {
            switch (notice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    showPurpleBanner();
                    break;
                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    showWeeklyBanner();
                    break;
                case "classmate":
                    showStyledBanner();
                    break;
                default:
                    break;
            }
        } else if ("comment_notice".equalsIgnoreCase(notice.type)) {
            switch (notice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    showTotalCrown();
                    break;
                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    showWeeklyCrown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every constructor ends in the three-argument one. Child views exist only after the generated
     * subclass inflates the layout.
     */
    public LivePrizeAudienceView(Context context) {
        this(context, null);
    }

    public LivePrizeAudienceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePrizeAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    public void initViews() {
        // The privilege decoration starts hidden; only showAvatarLayout turns it on.
        avatarLayout.hidePrivilege();
    }

}

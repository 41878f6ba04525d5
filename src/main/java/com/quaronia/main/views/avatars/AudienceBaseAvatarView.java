/*
 * Extends the base avatar with a rank overlay for live rooms. initPopularityViews adds a rank icon
 * image that covers the avatar and a small popularity caption along the bottom, and both start
 * hidden. bindUser loads the avatar picture and then picks one of two modes. For a qualifying rank
 * with positive popularity it shows the rank icon and the formatted count and hides the verified
 * badge. Otherwise it hides the rank views and shows a friend or verification badge. It reads and
 * writes the verifiedRes cache held by BaseAvatarView, so the badge methods of both classes share
 * one record of the loaded icon.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.ScreenUtils;

import java.text.DecimalFormat;

/**
 * 直播房间页面里的，带排名的头像
 *
 */
public class AudienceBaseAvatarView extends BaseAvatarView {

    /**
     * Counts above 10,000 and up to 10,000,000 are shown in units of 万.
     */
    private static final Double TEN_THOUSAND_THRESHOLD = 10000.0;
    /**
     * This equals 10,000,000, and counts above it are shown in units of 千万.
     */
    private static final Double THOUSAND_THRESHOLD = 100000 * 100.0;
    /**
     * A single pattern shared by every instance that keeps one decimal place, for example 2.5.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Highest rank value that still gets the rank icon; bindUser tests rank <= MAX_RANK, so ranks
     * 0 to 3 qualify.
     */
    private static final int MAX_RANK = 3;

    private SquareDraweeView rankAvatarView;
    private TextView popularityText;


    public AudienceBaseAvatarView(Context context) {
        this(context, null);
    }

    public AudienceBaseAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceBaseAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this after initViews, which clears all children. Until this has run, both rank fields
     * stay null and bindUser returns at once. A non-positive size adds nothing.
     */
    public void initPopularityViews(int avatarSize) {
        if (avatarSize <= 0) {
            return;
        }

        Context context = this.avatarContext.get();
        this.rankAvatarView = new SquareDraweeView(context);
        // The icon has no layout rules, so it sits at the top-left at the avatar's size. Because
        // it is added after the avatar, it draws on top of it.
        RelativeLayout.LayoutParams rankViewLayoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        this.rankAvatarView.setLayoutParams(rankViewLayoutParams);

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).setRoundingParams(new RoundingParams().setCornersRadius(ScreenUtils.dp2px(4))).build();
        this.rankAvatarView.setHierarchy(hierarchy);
        this.rankAvatarView.setVisibility(View.INVISIBLE);
        this.addView(this.rankAvatarView);

        this.popularityText = new TextView(context);
        // The caption is as wide as the avatar and pinned to the parent's bottom. The cast is
        // needed because addRule exists only on RelativeLayout.LayoutParams.
        ViewGroup.LayoutParams popularityTextLayoutParams = new RelativeLayout.LayoutParams(avatarSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams)popularityTextLayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.popularityText.setLayoutParams(popularityTextLayoutParams);
        this.popularityText.setGravity(Gravity.CENTER_HORIZONTAL);
        this.popularityText.setTextSize(8);
        this.popularityText.setTextColor(getResources().getColor(R.color.white));
        this.popularityText.getPaint().setFakeBoldText(true);
        // Kept to one line and ended with an ellipsis when a formatted count is wider than the
        // avatar.
        this.popularityText.setMaxLines(1);
        this.popularityText.setEllipsize(TextUtils.TruncateAt.END);
        this.popularityText.setVisibility(View.INVISIBLE);
        this.popularityText.setIncludeFontPadding(false);
        this.popularityText.setPadding(0, 0, 0, ScreenUtils.dp2px(1));
        this.addView(this.popularityText);
    }

    /**
     * 绑定User
     *
     * @param user User数据源
     * @param isFriend 是否是好友
     * @param rank 人气排名
     */
    public void bindUser(User user, boolean isFriend, int rank) {
        // Any missing view makes the call a no-op, including the rank views that only
        // initPopularityViews creates.
        if (user == null || this.avatarView == null || this.verifiedView == null ||this.popularityText == null || this.rankAvatarView == null) {
            return;
        }

        try {
            String miniAvatar = user.miniAvatar;
            if (!TextUtils.isEmpty(miniAvatar)) {
                this.avatarView.setUri(Uri.parse(miniAvatar));
            } else {
                // An empty miniAvatar falls back to the bundled default avatar drawable.
                this.avatarView.setUri(ImageUtils.getResourceUri(this.avatarContext.get(), R.drawable.avatar));
            }

            int newVerifiedRes = 0;
            int verifiedViewVisibility = View.INVISIBLE;
            // This is the rank mode. For example, rank 1 with popularity 25000 shows the second
            // prize icon and "2.5万", while rank 4 or popularity 0 goes to the badge branch.
            // hideVerifiedView sets the badge to GONE and leaves verifiedRes as it was.
            if (rank <= MAX_RANK && user.popularity > 0) {
                // 显示用户排名徽章
                this.hideVerifiedView();

                int rankIcon = rankIconRes(rank);
                this.rankAvatarView.setVisibility(View.VISIBLE);
                this.rankAvatarView.setImageResource(rankIcon);
                this.popularityText.setVisibility(View.VISIBLE);
                this.popularityText.setText(formatPopularity(user.popularity));
            } else {
                // 显示用户认证
                this.rankAvatarView.setVisibility(View.INVISIBLE);
                this.popularityText.setVisibility(View.INVISIBLE);
                if (isFriend) {
                    newVerifiedRes = R.drawable.ic_live_comment_friend;
                    verifiedViewVisibility = View.VISIBLE;
                } else if (user.getVerified()) {
                    //10 蓝v   其他v
                    if (user.getVerifyType() == 10) {
                        newVerifiedRes = R.drawable.bluev;
                    } else {
                        newVerifiedRes = R.drawable.common_vip_icon;
                    }
                    verifiedViewVisibility = View.VISIBLE;
                }

                // verifiedRes caches the last loaded badge so the same drawable is not reloaded on
                // every bind. A result of 0 updates the cache but leaves the old image, which the
                // INVISIBLE visibility below hides.
                if (newVerifiedRes != this.verifiedRes) {
                    this.verifiedRes = newVerifiedRes;
                    if (this.verifiedRes != 0) {
                        this.verifiedView.setUri(ImageUtils.getResourceUri(this.getContext(), this.verifiedRes));
                    }
                }
                // Visibility is written only when it changes. Since GONE never equals INVISIBLE or
                // VISIBLE, this also replaces the GONE set by the rank branch.
                if (this.verifiedView.getVisibility() != verifiedViewVisibility) {
                    this.verifiedView.setVisibility(verifiedViewVisibility);
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or loading are printed and swallowed, so the view keeps
            // whatever the steps before the failure applied.
            e.printStackTrace();
        }
    }

    /**
     * Ranks 0, 1 and 2 map to the three daily prize icons and rank 3 to the normal icon. Any other
     * value keeps the initial live_prize_daily_1.
     */
    private static int rankIconRes(int rank) {
        int icon = R.drawable.live_prize_daily_1;
        switch (rank) {
            case 0:{
                icon = R.drawable.live_prize_daily_1;
                break;
            }
            case 1: {
                icon = R.drawable.live_prize_daily_2;
                break;
            }
            case 2: {
                icon = R.drawable.live_prize_daily_3;
                break;
            }
            case 3: {
                icon = R.drawable.live_prize_daily_normal;
                break;
            }
        }
        return icon;
    }

    /**
     * The comparisons are strict, so 10000 prints as "10000". 25000 becomes 2.5 and prints "2.5万",
     * and 12,345,678 becomes 1.2345678 and prints "1.2千万". The division is done in double because
     * the thresholds are Double.
     */
    private static String formatPopularity(int num) {
        String ret = String.valueOf(num);
        if (num > THOUSAND_THRESHOLD) {
            return decimalFormat.format(num / THOUSAND_THRESHOLD) + "千万";
        } else if (num > TEN_THOUSAND_THRESHOLD) {
            return  decimalFormat.format(num / TEN_THOUSAND_THRESHOLD) + "万";
        }
        return ret;
    }
}

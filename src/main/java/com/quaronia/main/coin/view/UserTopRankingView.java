/*
 * Horizontal strip of top gift-ranking avatars: each is a rounded avatar with a medal badge for
 * ranks one to three, and spacers separate them. Avatar size and spacing come from GiftUserRanking
 * attributes read in the constructor, and if either is zero, setUsers draws nothing. setUsers
 * rebuilds the whole strip from a list of GiftBillItem entries, and tapping an avatar passes its
 * User to the RankingListener.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class UserTopRankingView extends LinearLayout {

    private static final int spacingDp = 2;
    private static final int borderWidthDp = 4;
    private int itemSpacing;
    private int avatarSize;
    /**
     * Reassigned for every item created, so after setUsers these refer to the last avatar and
     * badge added.
     */
    protected SquareDraweeView avatarView;
    protected ImageView verifiedView;

    private RankingListener rankingListener;

    public UserTopRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTopRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);

        try {
            TypedArray typedArray = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.GiftUserRanking,
                            defStyle, 0
                    );

            // Index 0 of the styleable is read as the avatar size and index 1 as the spacing; if
            // obtaining the attributes throws, both stay 0.
            itemSpacing = (int) typedArray.getDimension(1, 0);
            avatarSize = (int) typedArray.getDimension(0, 0);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRankingListener(RankingListener rankingListener) {
        this.rankingListener = rankingListener;
    }

    private View createRankItem(final User user, int rank) {
        final RelativeLayout rankItem = new RelativeLayout(getContext());
        ViewGroup.LayoutParams rankParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rankItem.setLayoutParams(rankParams);
        rankItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set or the user is null.
                if (rankingListener != null && user != null) {
                    rankingListener.onUserClick(user);
                }
            }
        });

        avatarView = new SquareDraweeView(getContext());
        avatarView.setId(R.id.avatar_drawee_view);
        // The avatar is a square of avatarSize pixels with 4 dp rounded corners and a 1 px border.
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        avatarView.setLayoutParams(avatarParams);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ScreenUtils.dp2px(4.0f));
        roundingParams.setBorderColor(getResources().getColor(R.color.avatar_border_color));
        roundingParams.setBorderWidth(1.0f);
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setPlaceholderImage(R.drawable.avatar)
                .setPressedStateOverlay(getResources().getDrawable(R.color.dianping_history_alpha1))
                .setRoundingParams(roundingParams)
                .build();
        avatarView.setHierarchy(hierarchy);
        rankItem.addView(avatarView);
        verifiedView = new ImageView(getContext());
        verifiedView.setId(R.id.verified_drawee_view);
        int size = ScreenUtils.dp2px(16.0f);
        RelativeLayout.LayoutParams verifiedParams = new RelativeLayout.LayoutParams(size, size);
        int padding = ScreenUtils.dp2px(borderWidthDp - spacingDp);
        // Example: with avatarSize 40 px and dp2px giving 2 px per dp, the badge is 32 px and
        // padding is 4 px. Both margins are then 40 + 4 - 32 = 12, so the badge spans 12 to 44 px
        // and sticks out 4 px past the avatar's right and bottom edges.
        verifiedParams.setMargins(avatarSize + padding - size, avatarSize + padding - size, 0, 0);
        verifiedView.setLayoutParams(verifiedParams);
        verifiedView.setScaleType(ImageView.ScaleType.FIT_XY);
        rankItem.addView(verifiedView);
        avatarView.setImageURI(user.avatar);

        // Ranks other than 1 to 3 keep 0, so no medal drawable is chosen for them.
        int rankDrawable = 0;
        switch (rank) {
            case 1: {
                rankDrawable = R.drawable.live_gift_list_medal_first_small;
                break;
            }
            case 2: {
                rankDrawable = R.drawable.live_gift_list_medal_second_small;
                break;
            }
            case 3: {
                rankDrawable = R.drawable.live_gift_list_medal_third_small;
                break;
            }
        }
        verifiedView.setImageResource(rankDrawable);

        return rankItem;
    }

    private void addRankItems(List<GiftBillItem> userRankings) {
        removeAllViews();
        // Example: ranks 1, 2 and 3 give avatar, spacer, avatar, spacer, avatar; a list that does
        // not start at rank 1 also gets a leading spacer.
        for (GiftBillItem aUser : userRankings) {
            if (aUser.rank != 1) {
                Space spaceItem = new Space(getContext());
                // Each item is avatarSize wide plus the badge overhang of dp2px(borderWidthDp -
                // spacingDp), which equals dp2px(spacingDp). Subtracting that amount from the
                // spacer keeps the gap between avatar edges at itemSpacing: for example, a 4 px
                // overhang plus a 16 px spacer for an itemSpacing of 20 px.
                int space = itemSpacing - ScreenUtils.dp2px(spacingDp);
                spaceItem.setLayoutParams(new ViewGroup.LayoutParams(space, 1));
                addView(spaceItem);
            }
            addView(createRankItem(User.valueOf(aUser.userInfo), aUser.rank));
        }
    }

    public void setUsers(List<GiftBillItem> userRankings) {
        if (avatarSize == 0 || itemSpacing == 0) {
            return;
        }

        // A null or empty list returns early and leaves any strip from an earlier call in place.
        if (userRankings == null || userRankings.size() == 0) {
            return;
        }

        // Exceptions while building items are printed and swallowed, which can leave a partly
        // built strip.
        try {
            addRankItems(userRankings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RankingListener {
        void onUserClick(User user);
    }
}

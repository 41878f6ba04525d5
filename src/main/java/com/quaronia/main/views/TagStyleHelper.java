package com.quaronia.main.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

/**
 * Sizes, offsets, images and the pulse animation of a tag's point by its tag_style / sub_tag_style.
 * Style 0 is the plain tag (15dp white point, TagView draws it itself); any other style shows the
 * 26dp SpecialTargetPoint, which needs the text and the anchor moved for its larger size.
 */
public class TagStyleHelper {

    private static final float SPECIAL_POINT_DP = 26f;
    private static final float WHITE_POINT_DP = 15f;

    private static boolean isSpecial(int tagStyle) {
        return tagStyle != 0;
    }

    /** Edge length of the special point in px. */
    public static int getPointSize(int tagStyle) {
        return ScreenUtils.dp2px(isSpecial(tagStyle) ? SPECIAL_POINT_DP : WHITE_POINT_DP);
    }

    /** Image of the special point. */
    public static int getPointRes(int tagStyle, int subTagStyle) {
        return R.drawable.tag_custom_icon_1;
    }

    /** Text background of a tag on the given side. */
    public static int getBackgroundRes(int tagStyle, int subTagStyle, boolean isLeft) {
        return isLeft ? R.drawable.tag_custom_background_left_1 : R.drawable.tag_custom_background_right_1;
    }

    /** One pulse of the special point (TagView restarts it when it ends). */
    public static AnimatorSet getPointAnimSet(View point) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(point, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(point, "scaleY", 1.0f, 1.2f, 1.0f);
        set.playTogether(scaleX, scaleY);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(900);
        return set;
    }

    /**
     * On a left tag the special point starts at the white point's left edge, so its centre is half the
     * size difference to the right of the anchor: the anchor moves back by that much. A right tag places
     * the point itself (getTargetPointLeftOffset), so its anchor stays.
     */
    public static int adjustX(int tagStyle, int x, boolean isLeft) {
        if (!isSpecial(tagStyle) || !isLeft) {
            return x;
        }
        return x - ScreenUtils.dp2px((SPECIAL_POINT_DP - WHITE_POINT_DP) / 2);
    }

    /** Both points are centred vertically in the tag, so y needs no change. */
    public static int adjustY(int tagStyle, int y, boolean isLeft) {
        return y;
    }

    /** Text shift / extra width on a left tag: the special point is wider than the white one. */
    public static int getExtraWidth(int tagStyle, int subTagStyle, boolean isLeft) {
        if (!isSpecial(tagStyle) || !isLeft) {
            return 0;
        }
        return ScreenUtils.dp2px(SPECIAL_POINT_DP - WHITE_POINT_DP);
    }

    /** The text keeps its 26dp box in the 30dp tag for every style. */
    public static int getTextTopOffset(int tagStyle, boolean isLeft) {
        return 0;
    }

    /**
     * Left of the special point on a right tag, from the end of the text: the white point starts 1dp
     * before the text end; the special point gets the same centre.
     */
    public static int getTargetPointLeftOffset(int tagStyle, int subTagStyle) {
        return ScreenUtils.dp2px(-1f - (SPECIAL_POINT_DP - WHITE_POINT_DP) / 2);
    }
}

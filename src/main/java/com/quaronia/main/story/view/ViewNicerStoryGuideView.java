/*
 * Shows a story guide overlay. setData fills in the cover, title and badge from a StoryGuideInfo,
 * sizes the rounded background by style, and places the content container and the icon from the
 * info's vertical position plus fixed dp offsets. The icon's horizontal margin depends on
 * arrowWidth, which stays -1 here and is assigned when the views are bound, so setData gives its
 * full layout only after binding. The static helpers hide the guide by posting events on the
 * default EventBus rather than by changing this view.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.MainViewPagerScrollEnableEvent;
import com.quaronia.main.story.data.event.HideFeedStoryGuideEvent;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.StoryGuideInfo;

@EViewGroup
public class ViewNicerStoryGuideView extends RelativeLayout {
    @ViewById
    ImageView icon;
    @ViewById
    RemoteDraweeView cover;
    @ViewById
    TextView titleText;
    @ViewById
    ImageView badge;
    @ViewById
    RelativeLayout container;
    @ViewById
    RoundSquareBgView background;

    /**
     * Copied from the info in setData; 1 and 2 each pick a container offset, and any other value
     * leaves the container at the left edge.
     */
    public int guideType = -1;
    /**
     * Halved in setData to shift the icon left; at its initial -1, integer division gives -1 / 2 =
     * 0, so there is no shift.
     */
    int arrowWidth = -1;

    public ViewNicerStoryGuideView(Context context) {
        super(context);
    }

    public ViewNicerStoryGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewNicerStoryGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(StoryGuideInfo data) {
        // Any exception, for example from null data or views not yet bound, is only printed and
        // the steps after it are skipped, so the view can be left partly updated.
        try {
            guideType = data.type;

            // An empty or null URL leaves whatever cover was shown before.
            if (!TextUtils.isEmpty(data.coverUrl)) {
                cover.setUri(Uri.parse(data.coverUrl));
            }
            titleText.setText(data.title);

            if (data.showBadge) {
                badge.setVisibility(RelativeLayout.VISIBLE);
            } else {
                badge.setVisibility(RelativeLayout.GONE);
            }
            // Style 0 gets a 65dp square with the same color for both arguments; every other style
            // gets a 66dp square with the red and white colors.
            if (data.style == 0) {
                setBackgroundSize(65, 65);
                background.setColorsAndSize(R.color.new_story_red_stroke_color, R.color.new_story_red_stroke_color, 1, 12);
            } else {
                setBackgroundSize(66, 66);
                background.setColorsAndSize(R.color.new_story_red_color, R.color.new_story_white_color, 2, 12);
            }

            // Container top in pixels: the info's positionY plus status bar height and
            // extraOffset, then 16dp more below; the icon sits 111dp under that.
            int newY = data.positionY + DensityUtil.getStatusBarHeight() + data.extraOffset;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            RelativeLayout.LayoutParams floatParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            int containerX = 0;
            if (guideType == 1) {
                containerX = DensityUtil.dp2px(98.0F);
            } else if (guideType == 2) {
                containerX = DensityUtil.dp2px(180.0F);
            }
            newY = newY + DensityUtil.dp2px(16.0F);
            int floatImgY = newY + DensityUtil.dp2px(111.0F);
            layoutParams.setMargins(containerX, newY, layoutParams.rightMargin, layoutParams.bottomMargin);
            container.setLayoutParams(layoutParams);

            // Icon x is containerX plus 33dp minus half the arrow width; at density 2 with
            // guideType 1 and a 168dp arrow, 196 + 66 - 168 = 94px. Right and bottom margins are
            // kept.
            floatParams.setMargins(containerX + DensityUtil.dp2px(33.0F) - arrowWidth / 2, floatImgY, floatParams.rightMargin, floatParams.bottomMargin);
            icon.setLayoutParams(floatParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissGuide(ViewNicerStoryGuideView view) {
        postHideEvents();
    }

    /**
     * Posts a MainViewPagerScrollEnableEvent carrying "no_match" and true, then a
     * HideFeedStoryGuideEvent, in that order on the default bus; dismissGuide posts the same two.
     */
    public static void postHideEvents() {
        EventBus.getDefault().post(new MainViewPagerScrollEnableEvent("no_match", true));
        EventBus.getDefault().post(new HideFeedStoryGuideEvent());
    }

    /**
     * Converts the dp sizes to pixels and reapplies the params so the background is measured at
     * the new size.
     */
    private void setBackgroundSize(int width, int height) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) background.getLayoutParams();
        param.width = DensityUtil.dp2px(width);
        param.height = DensityUtil.dp2px(height);
        background.setLayoutParams(param);
    }
}

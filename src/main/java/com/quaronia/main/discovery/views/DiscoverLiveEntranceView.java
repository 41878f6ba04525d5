/*
 * Builds a tappable live-streaming entry card in code. It has a square live-icon tile and an
 * avatar container, each itemSize tall, above a 40dp title bar. bindData fills the container with
 * either one large image or a 2×2 grid from the bound LiveEntrance's list, then writes a title
 * showing the live count. Tapping anywhere on the view routes to a fixed discover URL through
 * Router.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

public class DiscoverLiveEntranceView extends BaseItemView {

    /**
     * Half of the screen width minus 44dp of margins, computed once when the class loads. For
     * example, on a 1080px screen where 44dp is 132px, this gives (1080 - 132) / 2 = 474px.
     */
    private static final int itemSize = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(44)) / 2;
    private TextView titleView;
    private RelativeLayout layoutContainer;

    private DiscoverData.LiveEntrance liveEntrance;

    /**
     * With only this constructor, the view cannot be inflated from an XML layout, which needs a
     * (Context, AttributeSet) constructor.
     */
    public DiscoverLiveEntranceView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        layoutContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                itemSize);
        // The container is full width and itemSize tall, and bindData clears and refills it on
        // every bind.
        addView(layoutContainer, containerParams);

        LinearLayout layoutLiveIcon = new LinearLayout(context);
        layoutLiveIcon.setBackgroundResource(R.drawable.bg_discover_live_entrance);
        layoutLiveIcon.setOrientation(LinearLayout.HORIZONTAL);
        layoutLiveIcon.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutLiveIconParams = new RelativeLayout.LayoutParams(
                itemSize, itemSize);
        // The icon tile is added after the container, so where they overlap it is drawn in front;
        // bindData never rebuilds it.
        addView(layoutLiveIcon, layoutLiveIconParams);

        ImageView liveIcon = new ImageView(context);
        liveIcon.setImageResource(R.drawable.common_white_live);
        layoutLiveIcon.addView(liveIcon);

        RelativeLayout layoutArrow = new RelativeLayout(context);
        layoutArrow.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
        layoutArrow.setBackgroundResource(R.drawable.background_round_white_corner_4dp_bottom);
        RelativeLayout.LayoutParams layoutArrowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40));
        // A top margin of itemSize places the title bar directly under the squares.
        layoutArrowParams.topMargin = itemSize;
        addView(layoutArrow, layoutArrowParams);

        ImageView arrow = new ImageView(context);
        // The arrow needs this id so the title can be laid out LEFT_OF it below.
        arrow.setId(R.id.iv_arrow);
        arrow.setImageResource(R.drawable.common_arrow_black);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutArrow.addView(arrow, arrowParams);

        titleView = new TextView(context);
        titleView.setTextColor(context.getResources().getColor(R.color.main_color));
        titleView.setTextSize(12);
        titleView.getPaint().setFakeBoldText(true);
        // The title is kept to one line and ends in an ellipsis when it does not fit before the
        // arrow.
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
        layoutArrow.addView(titleView, titleParams);

        // The whole view is the click target, not just the title bar.
        setOnClickListener(this::onEntranceClick);
    }

    @Override
    protected void bindData() {
        // bindData requires data to be set and its item to be a DiscoverData.LiveEntrance, since
        // both are used here without checks.
        liveEntrance = (DiscoverData.LiveEntrance)data.getItem();
        // The container is cleared first so images from an earlier bind do not remain under the
        // new ones.
        layoutContainer.removeAllViews();
        int size = liveEntrance.listSize();
        if (size > 0){
            // With 1 to 3 entries, only the first is shown, filling the container with its top
            // corners rounded. With 4 or more, the first four fill a 2×2 grid of itemSize/2
            // squares (237px each when itemSize is 474), and any further entries are ignored.
            if (size < 4){  // 头像总数小于4
                SquareDraweeView avatarView = createAvatarView(true, true, false, false, liveEntrance.list.get(0));
                RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutContainer.addView(avatarView, avatarParams);
            }else{
                // Only the outer top corners of the grid are rounded: top-left here, top-right on
                // the next tile, and none on the bottom pair.
                SquareDraweeView leftTop = createAvatarView(true, false, false, false, liveEntrance.list.get(0));
                RelativeLayout.LayoutParams leftTopParams = new RelativeLayout.LayoutParams(itemSize / 2, itemSize / 2);
                layoutContainer.addView(leftTop, leftTopParams);

                SquareDraweeView rightTop = createAvatarView(false, true, false, false, liveEntrance.list.get(1));
                RelativeLayout.LayoutParams rightTopParams = new RelativeLayout.LayoutParams(itemSize / 2, itemSize / 2);
                rightTopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutContainer.addView(rightTop, rightTopParams);

                SquareDraweeView leftBottom = createAvatarView(false, false, false, false, liveEntrance.list.get(2));
                RelativeLayout.LayoutParams leftBottomParams = new RelativeLayout.LayoutParams(itemSize / 2, itemSize / 2);
                leftBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutContainer.addView(leftBottom, leftBottomParams);

                SquareDraweeView rightBottom = createAvatarView(false, false, false, false, liveEntrance.list.get(3));
                RelativeLayout.LayoutParams rightBottomParams = new RelativeLayout.LayoutParams(itemSize / 2, itemSize / 2);
                rightBottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutContainer.addView(rightBottom, rightBottomParams);
            }
        }
        // The count comes from liveEntrance.count, independent of how many avatars were drawn.
        titleView.setText("当前有" + liveEntrance.count + "人正在直播");
    }

    /**
     * Rounds each corner to 4dp or to 0 according to its flag, passing the flags to
     * setCornersRadii in the order top-left, top-right, bottom-right, bottom-left. A null image or
     * an empty pic leaves the view without a URI.
     */
    public SquareDraweeView createAvatarView(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, Live.Pojo image){
        SquareDraweeView avatarView = new SquareDraweeView(getContext());
        avatarView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        int cornersRadius = ScreenUtils.dp2px(4);
        RoundingParams params = new RoundingParams();
        params.setCornersRadii(topLeft ? cornersRadius : 0, topRight ? cornersRadius : 0,
                bottomRight ? cornersRadius : 0, bottomLeft ? cornersRadius : 0);
        avatarView.getHierarchy().setRoundingParams(params);

        if (image != null && !TextUtils.isEmpty(image.pic)) {
             avatarView.setUri(Uri.parse(image.pic));
        }

        return avatarView;
    }

    private void onEntranceClick(View view){
        // Opens the same discover URL on every tap, regardless of the bound data.
        Router.handleUrlWithContext(Uri.parse("http://www.discover-host.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live"),
                getContext());
    }
}

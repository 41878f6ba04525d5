/*
 * Shows one live-stream entry as a card: a cover image with a one-line description over it and a
 * live or playback badge, above a bar with the host's avatar, name and a recommendation line. The
 * constructors build the view tree once in code. bindData fills it from the Live item held by the
 * base class. Taps on the cover, avatar or name go to a weakly held ShowListenerAdapter. The owner
 * should call setShowViewListener and setChannel: without a listener every tap is ignored, and
 * without a channel the extras sent with a profile tap are empty.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.Avatar24View;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DiscoverLiveView extends BaseItemView {

    private SquareDraweeView coverView;

    private NiceEmojiTextView descView;

    private ImageView liveMarkView;

    private Avatar24View avatarView;

    private NiceEmojiTextView nameView;

    private NiceEmojiTextView locationView;

    /**
     * Item from the last bindData call; it is null until then, so taps before binding do nothing.
     */
    private Live live;

    /**
     * Channel set by the owner; it is only read when the extras for a profile tap are built.
     */
    private DiscoverChannelData.DiscoverChannel channel;

    /**
     * Held weakly so this view doesn't keep the listener alive; once it is collected, both tap
     * paths below find get() null and do nothing.
     */
    private WeakReference<ShowListenerAdapter> showViewListener;

    public DiscoverLiveView(Context context) {
        super(context);
        init(context);
    }

    public DiscoverLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoverLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views must exist before listeners are attached to them, hence this order.
     */
    private void init(Context context) {
        initViews(context);
        bindListeners(context);
    }

    // Builds the layout in code: cover with description and live mark, and a bottom bar with avatar, name and location
    private void initViews(Context context) {
        coverView = new SquareDraweeView(context);
        // The id lets the description, live mark and bottom bar position themselves against the
        // cover.
        coverView.setId(R.id.sdv_cover);
        GenericDraweeHierarchy hierarchy = coverView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = new RoundingParams();
        // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so only the
        // top corners are rounded by 4dp and the bottom edge meets the bar below.
        roundingParams.setCornersRadii(ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(4.0f), 0.0f, 0.0f);
        hierarchy.setRoundingParams(roundingParams);
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(coverView, coverParams);

        descView = new NiceEmojiTextView(context);
        descView.setBackgroundResource(R.drawable.background_round_black_alpha10);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        descView.setIncludeFontPadding(false);
        descView.setLineSpacing(ScreenUtils.dp2px(3.0f), descView.getLineSpacingMultiplier());
        descView.setMaxLines(1);
        descView.setPadding(ScreenUtils.dp2px(8.0f), 0, ScreenUtils.dp2px(8.0f), ScreenUtils.dp2px(8.0f));
        descView.setTextColor(context.getResources().getColor(R.color.white));
        descView.setTextSize(12.0f);
        descView.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning both top and bottom to the cover stretches the description over the whole
        // image; bottom-left gravity with 8dp bottom padding keeps its single line at the image's
        // lower edge.
        descParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.sdv_cover);
        descParams.addRule(RelativeLayout.ALIGN_TOP, R.id.sdv_cover);
        addView(descView, descParams);

        liveMarkView = new ImageView(context);
        RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        markParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.sdv_cover);
        markParams.addRule(RelativeLayout.ALIGN_TOP, R.id.sdv_cover);
        // The 8dp margins from the cover's top and right edges put the badge in its top-right
        // corner.
        markParams.rightMargin = markParams.topMargin = ScreenUtils.dp2px(8.0f);
        addView(liveMarkView, markParams);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        bottomLayout.setBackgroundResource(R.drawable.background_round_white_corner_4dp_bottom);
        bottomLayout.setPadding(ScreenUtils.dp2px(8.0f), 0, ScreenUtils.dp2px(8.0f), 0);
        // Fixed 40dp bar placed directly under the cover.
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(40.0f));
        bottomParams.addRule(RelativeLayout.BELOW, R.id.sdv_cover);
        addView(bottomLayout, bottomParams);

        avatarView = new Avatar24View(context);
        avatarView.setId(R.id.avatar);
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.topMargin = ScreenUtils.dp2px(8.0f);
        bottomLayout.addView(avatarView, avatarParams);

        locationView = new NiceEmojiTextView(context);
        locationView.setId(R.id.tv_location);
        Drawable locationIcon = getResources().getDrawable(R.drawable.explore_nearby_location_icon);
        // Compound drawables need explicit bounds; using the minimum size draws the pin at its
        // natural size, left of the text.
        locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
        locationView.setCompoundDrawables(locationIcon, null, null, null);
        locationView.setCompoundDrawablePadding(ScreenUtils.dp2px(4.0f));
        locationView.setTextColor(context.getResources().getColor(R.color.main_color));
        locationView.setTextSize(11.0f);
        RelativeLayout.LayoutParams locationParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        locationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        locationParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomLayout.addView(locationView, locationParams);

        nameView = new NiceEmojiTextView(context);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setMaxLines(1);
        nameView.setTextColor(context.getResources().getColor(R.color.main_color));
        nameView.setTextSize(12.0f);
        nameView.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The name fills the space between the avatar and the location text, so a long name is
        // bounded by the location's width rather than overlapping it.
        nameParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_location);
        nameParams.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        nameParams.leftMargin = nameParams.rightMargin = ScreenUtils.dp2px(8.0f);
        bottomLayout.addView(nameView, nameParams);
    }

    private void bindListeners(Context context) {
        // Avatar and name both lead to openUserProfile, while the cover opens the live itself.
        coverView.setOnClickListener(clicked -> onCoverClick(clicked));
        avatarView.setOnClickListener(clicked -> onAvatarClick(clicked));
        nameView.setOnClickListener(clicked -> onNameClick(clicked));
    }

    private void onCoverClick(View target) {
        notifyLiveClicked();
    }

    private void notifyLiveClicked() {
        // A missing live, an unset listener or a collected listener each drops the tap without
        // effect.
        if (live != null && showViewListener != null && showViewListener.get() != null) {
            showViewListener.get().onLiveClick(live);
        }
    }

    private void onAvatarClick(View target) {
        openUserProfile();
    }

    private void onNameClick(View target) {
        openUserProfile();
    }

    private void openUserProfile() {
        // Nothing happens unless the live, its user and the listener are all present.
        if (live != null && live.user != null) {
            if (showViewListener != null && showViewListener.get() != null) {
                // The extras are stored before the callback runs, so they are already set when the
                // listener handles the profile tap.
                SceneModuleConfig.setEnterExtras(getExtrasForEnterUserProfile());
                showViewListener.get().onUserClick(live.user);
            }
        }
    }

    /**
     * Builds a string map of channel type, user id, the fixed source type "video" and live id; for
     * example, user id 42 and live id 7 give uid "42" and sid "7". Any exception is printed and
     * the map is returned as filled so far. With a null channel the first put fails, so the map is
     * empty.
     */
    private Map<String, String> getExtrasForEnterUserProfile() {
        Map<String, String> extra = new HashMap<>();
        try {
            extra.put("channel", channel.type);
            extra.put("uid", "" + live.user.getId());
            extra.put("sid_type", "video");
            extra.put("sid", "" + live.liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    @Override
    protected void bindData() {
        // The cast sits outside the try, so an item that isn't a Live throws here; everything
        // after it is guarded.
        this.live = (Live) super.data.getItem();
        try {
            // An empty pic leaves the cover's current image unchanged.
            if (!TextUtils.isEmpty(live.pic)) {
                coverView.setUri(Uri.parse(live.pic));
            }

            // Items with a playback URL show the playback mark; all others show the live mark.
            liveMarkView.setImageResource(Live.hasPlaybackUrl(live) ? R.drawable.common_playback_mark_icon : R.drawable.common_live_mark_icon);
            avatarView.setData(live.user);
            // A null user gives an empty name rather than an exception.
            nameView.setText(live.user == null ? "" : live.user.getName());
            locationView.setText(live.recommendText);
            descView.setText(live.content);
        } catch (Exception e) {
            // A failure such as a null live is printed, and the fields after the failing line are
            // left as they were.
            e.printStackTrace();
        }
    }

    public void setChannel(DiscoverChannelData.DiscoverChannel channel) {
        this.channel = channel;
    }

    public void setShowViewListener(ShowListenerAdapter listener) {
        // Each call wraps the given listener in a new weak reference, replacing the previous one.
        this.showViewListener = new WeakReference<>(listener);
    }

}

/*
 * One entry in the story strip. It has a 66dp container holding an animated rounded-square border,
 * a 56dp rounded avatar centred inside it, and a name label underneath. setData switches between
 * placeholder mode and a real scene. Placeholder mode shows the publish label, the add icon and a
 * thin hint border, and hides all badges. A real scene shows its name or "my story", its avatar
 * URL, VIP and live badges, and a border chosen by progress. Badges are created on first need and
 * then only shown or hidden. While attached, the view listens on EventBus for publish success or
 * failure and for progress updates to its own scene.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.StoryFeedUpdateEvent;
import com.quaronia.main.story.data.event.StoryPublishFailureEvent;
import com.quaronia.main.story.data.event.StoryPublishSuccessEvent;
import com.quaronia.main.story.view.RoundSquareBgView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.facebook.drawee.generic.RoundingParams;
import unnamed.LiveConfigManager;
import app.story.StoryType;
import unnamed.StoryRepository;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;

public class StoryEntranceItemView extends RelativeLayout {

    /**
     * Set by setData. The event handlers and border methods read it, so they expect setData to
     * have run with a non-null scene.
     */
    private StoryScene scene;
    protected RoundSquareBgView animView;
    protected RoundAnimImageView headerDrawee;
    protected TextView nameText;
    /**
     * The three badge views start as null and are created by the add methods the first time they
     * are needed.
     */
    protected View publishFailureIcon;
    protected View vipIcon;
    protected View liveIcon;

    protected RelativeLayout container;

    public StoryEntranceItemView(Context context) {
        this(context, null);
    }

    public StoryEntranceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryEntranceItemView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        //container
        this.container = new RelativeLayout(context, attrs);
        // The avatar is 56dp inside this 66dp container, which leaves 5dp on each side for the
        // border.
        LayoutParams params = new LayoutParams(DensityUtils.dp2px(66), DensityUtils.dp2px(66));
        this.container.setLayoutParams(params);
        this.addView(this.container);

        //round square animation
        this.animView = new RoundSquareBgView(context, attrs);
        this.animView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(66), DensityUtils.dp2px(66)));
        this.animView.setEndColor(getResources().getColor(R.color.round_square_end_color));
        this.animView.setRadius(DensityUtils.dp2px(12));
        this.animView.setSize(DensityUtils.dp2px(2));
        this.animView.setStartColor(getResources().getColor(R.color.round_square_start_color));
        this.container.addView(this.animView);


        //img header
        headerDrawee = new RoundAnimImageView(context, attrs);
        headerDrawee.setScaleType(ImageView.ScaleType.CENTER);
        params = new LayoutParams(DensityUtils.dp2px(56), DensityUtils.dp2px(56));
        // -1 is RelativeLayout.TRUE, so the avatar is centred in the container.
        params.addRule(CENTER_IN_PARENT, -1);
        headerDrawee.setLayoutParams(params);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius((float) DensityUtils.dp2px(9));
        headerDrawee.getHierarchy().setRoundingParams(roundingParams);
        this.container.addView(headerDrawee);

        //name
        nameText = new TextView(context, attrs);
        params = new LayoutParams(DensityUtils.dp2px(66), LayoutParams.WRAP_CONTENT);
        // The 78dp top margin places the name 12dp below the 66dp container.
        params.setMargins(0, DensityUtils.dp2px(78), 0, 0);
        nameText.setLayoutParams(params);
        nameText.setMaxLines(1);
        nameText.setIncludeFontPadding(false);
        nameText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        nameText.setGravity(CENTER_HORIZONTAL);
        nameText.setTextColor(getResources().getColor(R.color.secondary_color_01));
        nameText.setTextSize(11);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(nameText);

        this.headerDrawee.setWebPEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setData(StoryScene scene) {
        if (scene == null) {
            return;
        }
        // Records whether the view last showed the placeholder, so a recycled view can drop the
        // add icon and its background when it gets a real scene.
        boolean wasPlaceholder = this.scene != null && this.scene.isPlaceholder;
        this.scene = scene;
        if (this.scene.isPlaceholder) {
            this.nameText.setText(getResources().getString(R.string.publish_story));
            this.headerDrawee.setImageResource(R.drawable.add_icon);
            this.headerDrawee.setBackground(getResources().getDrawable(R.drawable.story_entrance_bg));

            this.showHintBorder();

            if (this.publishFailureIcon != null) {
                this.publishFailureIcon.setVisibility(View.GONE);
            }
            if (this.vipIcon != null) {
                this.vipIcon.setVisibility(View.GONE);
            }

            if (this.liveIcon != null) {
                this.liveIcon.setVisibility(View.GONE);
            }
        } else {
            // These are cleared only when coming from the placeholder; otherwise the previous
            // avatar stays until the new URL loads.
            if (wasPlaceholder) {
                this.headerDrawee.setBackground(null);
                this.headerDrawee.setImageDrawable(null);
            }
            if (this.scene.isVip) {
                addVipIcon();
                this.vipIcon.setVisibility(View.VISIBLE);
            } else if (this.vipIcon != null) {
                this.vipIcon.setVisibility(View.GONE);
            }
            // The user's own live scenes show the scene's name rather than "my story".
            if (this.scene.isMine() && this.scene.type != StoryType.LIVE) {
                this.nameText.setText(getResources().getString(R.string.my_story));
                if (LiveConfigManager.getInstance().hasPublishFailure()) {
                    showPublishFailure();
                }
            } else {
                this.nameText.setText(this.scene.name);
                if (this.publishFailureIcon != null) {
                    this.publishFailureIcon.setVisibility(View.GONE);
                }
            }

            // Chooses the border from the scene type, any pending publish failure and the progress
            // value.
            this.updateAnimState(this.scene.progress);

            // An empty imageUrl leaves the current image as it is (none after a placeholder).
            if (!TextUtils.isEmpty(this.scene.imageUrl)) {
                this.headerDrawee.clearOldUri();
                this.headerDrawee.setUri(Uri.parse(this.scene.imageUrl));
            }
            // Both LIVE and LIVE_LIST scenes get the live badge.
            if (scene.type == StoryType.LIVE || scene.type == StoryType.LIVE_LIST) {
                addLiveIcon();
                this.liveIcon.setVisibility(View.VISIBLE);
            } else if (this.liveIcon != null) {
                this.liveIcon.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryPublishSuccessEvent event) {
        // Only the entry for the user's own scene reacts to publish results.
        if (this.scene.isMine()) {
            this.hidePublishFailure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryPublishFailureEvent event) {
        if (this.scene.isMine()) {
            this.showPublishFailure();
        }
    }

    public void showPublishFailure() {
        // The same own-scene check applies to direct callers. The icon's background is set again
        // on every call.
        if (this.scene.isMine()) {
            this.addPublishFailureIcon();
            this.publishFailureIcon.setVisibility(View.VISIBLE);
            this.publishFailureIcon.setBackgroundResource(R.drawable.feed_story_publish_failure_icon);
        }
    }

    public void hidePublishFailure() {
        if (this.scene.isMine()) {
            // Creates the icon if it is missing, only so that it can be hidden.
            this.addPublishFailureIcon();
            this.publishFailureIcon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryFeedUpdateEvent event) {
        // An update applies only when both the id and the type match. It refreshes the border and
        // stores the new scene in the repository.
        if (this.scene.id == event.scene.id) {
            if (this.scene.type == event.scene.type) {
                this.updateAnimState(event.scene.progress);
                StoryRepository.updateScene(event.scene);
            }
        }
    }

    public void showNormalBorder() {
        // The normal border spans the full 66dp with the start and end gradient colours and passes
        // 2 and 12 to setBorderStyle. The hint border below uses 65dp, one hint colour and 1.
        this.setBorderSize(66, 66);
        this.animView.setBorderStyle(R.color.round_square_start_color,
                R.color.round_square_end_color, 2, 12);
    }

    private void showHintBorder() {
        this.setBorderSize(65, 65);
        this.animView.setBorderStyle(R.color.hint_text_color,
                R.color.hint_text_color, 1, 12);
    }

    public View getAnimView() {
        return this.animView;
    }

    public RoundAnimImageView getHeaderDrawee() {
        return this.headerDrawee;
    }

    /**
     * Live scenes, and the user's own scene while a publish failure is pending, get the normal
     * border regardless of progress.
     */
    private void updateAnimState(int progress) {
        if (this.scene.type == StoryType.LIVE || this.scene.type == StoryType.LIVE_LIST) {
            showNormalBorder();
        } else if (this.scene.isMine() && LiveConfigManager.getInstance().hasPublishFailure()) {
            showNormalBorder();
        } else {
            this.setProgress(progress);
        }
    }

    private void setProgress(int progress) {
        // Writes the progress back into the scene. 0 or less gives the hint border, and any
        // positive value such as 30 gives the normal border.
        this.scene.progress = progress;
        if (progress <= 0) {
            this.showHintBorder();
        } else {
            this.showNormalBorder();
        }
    }

    private void setBorderSize(int width, int height) {
        // Takes sizes in dp and converts them. It relies on the LayoutParams already set on
        // animView in initViews.
        LayoutParams params = (LayoutParams)this.animView.getLayoutParams();
        params.width = DensityUtils.dp2px(width);
        params.height = DensityUtils.dp2px(height);
        this.animView.setLayoutParams(params);
    }

    private void addVipIcon() {
        // The VIP badge is 16dp and sits at the container's bottom-right corner.
        if (this.vipIcon == null) {
            this.vipIcon = new View(getContext(), null);
            this.vipIcon.setBackgroundResource(R.drawable.common_vip_icon);
            LayoutParams params = new LayoutParams(
                    DensityUtils.dp2px(16),
                    DensityUtils.dp2px(16));
            params.addRule(ALIGN_PARENT_RIGHT, -1);
            params.addRule(ALIGN_PARENT_BOTTOM, -1);
            this.vipIcon.setLayoutParams(params);
            this.vipIcon.setVisibility(View.GONE);
            this.container.addView(this.vipIcon);
        }
    }

    private void addPublishFailureIcon() {
        // The failure icon is 20dp and uses the same bottom-right corner as the VIP badge.
        if (this.publishFailureIcon == null) {
            this.publishFailureIcon = new View(getContext(), null);
            this.publishFailureIcon.setBackgroundResource(R.drawable.feed_story_publish_failure_icon);
            LayoutParams params = new LayoutParams(
                    DensityUtils.dp2px(20),
                    DensityUtils.dp2px(20));
            params.addRule(ALIGN_PARENT_RIGHT, -1);
            params.addRule(ALIGN_PARENT_BOTTOM, -1);
            this.publishFailureIcon.setLayoutParams(params);
            this.publishFailureIcon.setVisibility(View.GONE);
            this.container.addView(this.publishFailureIcon);
        }
    }

    private void addLiveIcon() {
        // The live badge is 32 by 17dp, placed at the top-right with a 1dp margin from the top and
        // right edges.
        if (this.liveIcon == null) {
            this.liveIcon = new View(getContext(), null);
            this.liveIcon.setBackgroundResource(R.drawable.feed_live_icon);
            LayoutParams params = new LayoutParams(
                    DensityUtils.dp2px(32),
                    DensityUtils.dp2px(17));
            params.addRule(ALIGN_PARENT_RIGHT, -1);
            params.setMargins(0, DensityUtils.dp2px(1), DensityUtils.dp2px(1), 0);
            this.liveIcon.setLayoutParams(params);
            this.liveIcon.setVisibility(View.GONE);
            this.container.addView(this.liveIcon);
        }
    }


}

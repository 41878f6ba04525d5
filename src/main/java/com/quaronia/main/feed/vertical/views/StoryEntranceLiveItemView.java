/*
 * A feed entry view that shows a story scene's name, avatar and live marker, and sizes its rounded
 * background by scene type and count. setData drives everything: it releases any previous avatar
 * animator, binds the name, picks the style, then either hands a list of avatar URLs to a
 * LiveAvatarAnimator, which is given both avatar views and the wave view, or sets a single avatar.
 * The view listens on the default EventBus only while attached to a window, so count updates and
 * pause or resume events reach it on the main thread. Window visibility changes also pause or
 * resume the animator.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.views.CircleWaveView;
import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.RecLiveAnimEvent;
import com.quaronia.main.story.data.event.StoryFeedUpdateEvent;
import com.quaronia.main.story.view.RoundSquareBgView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.LiveAvatarAnimator;
import unnamed.LiveConfigManager;
import app.story.StoryType;
import unnamed.StoryRepository;
import unnamed.Logger;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The child view fields are assigned in StoryEntranceLiveItemView_.onViewChanged, so a plain
 * instance of this class keeps them null.
 */
@EViewGroup
public class StoryEntranceLiveItemView extends RelativeLayout {

    @ViewById
    protected RoundAnimImageView headerDrawee;
    @ViewById
    protected RoundAnimImageView secondHeaderDrawee;
    @ViewById
    protected TextView nicknameText;
    @ViewById
    protected RelativeLayout headerPicLayout;
    @ViewById
    protected RoundSquareBgView roundSquareBg;
    @ViewById
    protected View feedStoryLive;
    @ViewById
    protected CircleWaveView circleWaveView;

    /**
     * Created lazily by showLiveAvatars and set back to null by releaseAnimator; null means no
     * avatar rotation exists, which pause, resume and getCurrentLiveIndex all check.
     */
    private LiveAvatarAnimator liveAnimator;
    /**
     * Last scene passed to setData; updateStyle reads its type and updateSceneCount writes its
     * count back into it.
     */
    private StoryScene storyScene;

    public StoryEntranceLiveItemView(Context context) {
        super(context);
    }

    public StoryEntranceLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryEntranceLiveItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void initAvatar() {
        // Runs once the child views are bound; WebP is enabled on the first avatar view only.
        headerDrawee.setWebPEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The isRegistered guard makes a repeated attach harmless, since EventBus throws when the
        // same subscriber is registered twice.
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

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE and VISIBLE are handled; INVISIBLE leaves the animator in its current state.
        if (visibility == GONE) {
            pauseAnimation();
        } else if (visibility == VISIBLE) {
            resumeAnimation();
        }
    }

    public void setData(StoryScene scene) {
        // A null scene is ignored, leaving the previous content and animator in place.
        if (scene != null) {
            // Releasing before binding stops a reused view from rotating the previous scene's
            // avatars; showLiveAvatars then creates a fresh animator if needed.
            this.releaseAnimator();
            this.storyScene = scene;

            this.nicknameText.setText(this.storyScene.name);

            // 根据类型，更新样式
            this.updateStyle(this.storyScene.count);

            // 头像
            if (scene.type == StoryType.REC_LIVE_ENTRANCE) {
                // 头像列表
                if (this.storyScene.liveAvatars != null && this.storyScene.liveAvatars.size() > 0) {
                    this.showLiveAvatars(this.storyScene.liveAvatars);
                }
            } else if (scene.type == StoryType.REC_LIVES) {
                // 直播列表
                if (this.storyScene.lives != null && this.storyScene.lives.size() > 0) {
                    // Collects one avatar URL per live, in list order; if any live has a null user
                    // the loop throws, the error is logged and no avatars are shown for this bind.
                    List<String> avatars = new ArrayList<String>();
                    try {
                        for (Live live : this.storyScene.lives) {
                            avatars.add(live.user.avatar);
                        }
                        this.showLiveAvatars(avatars);
                    } catch (Throwable e) {
                        ErrorLogger.log(e);
                    }
                }
            } else {
                // 默认头像
                if (!TextUtils.isEmpty(this.storyScene.avatar)) {
                    Logger.e("StoryEntranceItemView", "avatar " + this.storyScene.avatar);
                    this.headerDrawee.setUri(Uri.parse(this.storyScene.avatar));
                }
            }

            // 是否显示直播icon
            if (scene.type == StoryType.LIVE
                    || scene.type == StoryType.REC_LIVES
                    || scene.type == StoryType.REC_LIVE_ENTRANCE) {
                // The live marker covers the two recommended-live types plus plain LIVE.
                feedStoryLive.setVisibility(VISIBLE);
            } else {
                feedStoryLive.setVisibility(GONE);
            }
        }
    }

    /**
     * Puts the first URL on whichever avatar view is visible and hides the other, or shows the
     * first view when neither is visible. For example, with secondHeaderDrawee visible, it shows
     * URL 0 and headerDrawee is hidden. The existing animator is reused if there is one, then
     * started with the full list.
     */
    private void showLiveAvatars(List<String> avatars) {
        if (avatars != null && avatars.size() > 0) {
            if (this.headerDrawee.getVisibility() == VISIBLE) {
                this.headerDrawee.clearOldUri();
                this.headerDrawee.setUri(Uri.parse(avatars.get(0)));
                this.secondHeaderDrawee.setVisibility(GONE);
            } else if (this.secondHeaderDrawee.getVisibility() == VISIBLE) {
                this.secondHeaderDrawee.clearOldUri();
                this.secondHeaderDrawee.setUri(Uri.parse(avatars.get(0)));
                this.headerDrawee.setVisibility(GONE);
            } else {
                this.headerDrawee.setVisibility(VISIBLE);
                this.headerDrawee.clearOldUri();
                this.headerDrawee.setUri(Uri.parse(avatars.get(0)));
            }

            if (this.liveAnimator == null) {
                this.liveAnimator = new LiveAvatarAnimator(this.headerDrawee, this.secondHeaderDrawee, this.circleWaveView);
            }

            this.liveAnimator.start(avatars);
        }
    }

    private void pauseAnimation() {
        if (this.liveAnimator != null) {
            this.liveAnimator.pause();
        }
    }

    private void resumeAnimation() {
        if (this.liveAnimator != null) {
            this.liveAnimator.resume();
        }
    }

    private void releaseAnimator() {
        if (this.liveAnimator != null) {
            this.liveAnimator.release();
            this.liveAnimator = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryFeedUpdateEvent event) {
        // Matches by both id and type, so scenes of different types sharing an id are not mixed;
        // the new count restyles the view and the scene is written to StoryRepository.
        if (this.storyScene.id == event.scene.id && this.storyScene.type == event.scene.type) {
            this.updateStyle(event.scene.count);
            StoryRepository.update(event.scene);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecLiveAnimEvent event) {

        // enabled pauses this view's rotation and disabled resumes it.
        if (event.enabled) {
            this.pauseAnimation();
        } else {
            this.resumeAnimation();
        }
    }

    /**
     * Public so callers can force the large size: a 66 by 66 dp background using the round-square
     * start and end colors.
     */
    public void setLargeStyle() {
        this.setAvatarSize(66, 66);
        this.roundSquareBg.setStyle(R.color.round_square_start_color, R.color.round_square_end_color, 2, 12);
    }

    /**
     * 65 by 65 dp background with the hint text color at both ends, used when a non-live scene has
     * a count of zero or less.
     */
    private void setSmallStyle() {
        this.setAvatarSize(65, 65);
        this.roundSquareBg.setStyle(R.color.hint_text_color, R.color.hint_text_color, 1, 12);
    }

    /**
     * Exposes the rounded background as the view that callers animate.
     */
    public View getAnimView() {
        return this.roundSquareBg;
    }

    public RoundAnimImageView getHeaderDrawee() {
        return this.headerDrawee;
    }

    /**
     * Live-related types always get the large style, and the user's own scene does too while the
     * live config is enabled; any other scene is sized by its count. For example, a non-live scene
     * with count 0 turns small and one with count 3 turns large. Only that last branch stores
     * sceneCount back into the scene.
     */
    private void updateStyle(int sceneCount) {
        // 直播类型使用大样式
        if (this.storyScene.type == StoryType.LIVE
                || this.storyScene.type == StoryType.REC_LIVES
                || this.storyScene.type == StoryType.REC_LIVE_ENTRANCE
                || this.storyScene.type == StoryType.LIVE_LIST
                ) {
            this.setLargeStyle();
        } else if (this.storyScene.isSelf() && LiveConfigManager.getInstance().isEnabled()) {
            this.setLargeStyle();
        } else {
            this.updateSceneCount(sceneCount);
        }
    }

    /**
     * Stores the count on the scene first, so a later updateStyle sees it; zero or a negative
     * count selects the small style.
     */
    private void updateSceneCount(int count) {
        this.storyScene.count = count;
        if (count <= 0) {
            this.setSmallStyle();
        } else {
            this.setLargeStyle();
        }
    }

    private void setAvatarSize(int width, int height) {
        // The cast requires roundSquareBg's parent to be a RelativeLayout; sizes are given in dp
        // and converted to pixels.
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) this.roundSquareBg.getLayoutParams();
        bgLp.width = DensityUtils.dpToPx(width);
        bgLp.height = DensityUtils.dpToPx(height);
        this.roundSquareBg.setLayoutParams(bgLp);
    }

    public int getCurrentLiveIndex() {
        // -1 when no animator exists, for example after setData with a non-live scene.
        return this.liveAnimator != null ? this.liveAnimator.getCurrentIndex() : -1;
    }

}

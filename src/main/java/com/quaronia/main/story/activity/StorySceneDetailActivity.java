/*
 * Hosts a NiceStoryDetailFragment configured for the entry point in sourceType and, for feed
 * entries, animates open from and closed toward the tapped feed item. Push and profile entries put
 * a single scene built from sceneId and sceneType into the "storySceneDetail" list cache and point
 * the fragment at it. Nearby entries pass on the caller's list key, position, next key and gender,
 * and feed entries pass only the position. Feed entries also read the tapped view's bounds and the
 * list's visibility data from the intent, reveal from that view's centre, and on finish post the
 * updated feed list and conceal toward the matching item. A share result from a started activity
 * is held until onResume.
 */
package com.quaronia.main.story.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.FeedStoryScrollToPosEvent;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CircularRevealAnimator;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.StoryFlags;
import unnamed.StoryListCache;
import app.story.StoryType;

@EActivity
public class StorySceneDetailActivity extends BaseActivity {
    public static final String TAG = StorySceneDetailActivity.class.getSimpleName();
    /**
     * Milliseconds used for both the reveal on open and the conceal on finish.
     */
    public static final int ANIM_DURATION = 300;

    /**
     * Screen bounds of the tapped feed view and the feed list's visible range; readViewInfo fills
     * them only for feed entries, and otherwise they stay 0.
     */
    private int viewLeft;
    private int viewTop;
    private int viewWidth;
    private int viewHeight;
    private int firstVisiblePos;
    private int lastVisiblePos;
    private int visibleItemCount;
    private int storyItemCount;

    private NiceStoryDetailFragment fragment;

    @Extra
    protected NiceStoryDetailFragment.EntryPoint sourceType;

    @Extra
    protected String dataKey;

    @Extra
    protected long sceneId;

    @Extra
    protected StoryType sceneType;

    @Extra
    protected long cellId;

    @Extra
    protected int clickPos;

    @Extra
    protected String nextKey;

    @Extra
    protected String gender;

    @ViewById
    protected RelativeLayout rootLayout;
    /**
     * Both are set together in onActivityResult and consumed once in onResume.
     */
    private String shareUid;
    private boolean pendingShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(StoryFlags.isSet()){
            StoryFlags.set(false);
        }
    }

    private void animateEnter() {
        // Deferred to the first pre-draw so rootLayout has its size before the reveal starts; the
        // listener removes itself so it fires once, and returning false skips that frame's draw.
        this.rootLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                StorySceneDetailActivity.this.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Centre of the tapped view; for example left 40, width 200, top 300 and height
                // 120 give (140, 360).
                int centerX = viewLeft + (viewWidth / 2);
                int centerY = viewTop + (viewHeight / 2);
                CircularRevealAnimator.reveal(rootLayout,
                        ANIM_DURATION,
                        centerX,
                        centerY);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so the dialog is shown once the screen is back in
        // front, and the flag is cleared so it shows only once.
        if (this.pendingShare) {
            this.fragment.showShareDialog(shareUid);
            this.pendingShare = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and a data intent counts; any other result is
        // ignored.
        if (resultCode == RESULT_OK
                && requestCode == 0
                && data != null) {
            this.shareUid = data.getStringExtra("shareUid");
            this.pendingShare = true;
        }
    }

    @AfterViews
    protected void initFragment() {

        // Push and profile both build a one-item list, so their fragment opens at position 0 and
        // gets cellId alongside.
        if (sourceType == NiceStoryDetailFragment.EntryPoint.PUSH) {
            List<StoryScene> scenes = new ArrayList<>();
            StoryScene scene = createScene(sceneId, sceneType);
            scenes.add(scene);
            StoryListCache.of("storySceneDetail", StoryScene.class).setList(scenes);
            this.fragment = NiceStoryDetailFragment_.builder()
                    .dataKey("storySceneDetail")
                    .clickPos(0)
                    .cellId(cellId)
                    .fromFeed(false)
                    .type(NiceStoryDetailFragment.EntryPoint.PUSH)
                    .build();
        } else if (sourceType == NiceStoryDetailFragment.EntryPoint.NEARBY) {
            this.fragment = NiceStoryDetailFragment_.builder()
                    .dataKey(dataKey)
                    .clickPos(clickPos)
                    .fromFeed(false)
                    .nextKey(nextKey)
                    .gender(gender)
                    .type(NiceStoryDetailFragment.EntryPoint.NEARBY)
                    .build();
        } else if (sourceType == NiceStoryDetailFragment.EntryPoint.FEED) {
            this.fragment = NiceStoryDetailFragment_.builder()
                    .clickPos(clickPos)
                    .type(NiceStoryDetailFragment.EntryPoint.FEED)
                    .build();

        } else if (sourceType == NiceStoryDetailFragment.EntryPoint.PROFILE) {
            List<StoryScene> scenes = new ArrayList<>();
            StoryScene scene = createScene(sceneId, sceneType);
            scenes.add(scene);
            StoryListCache.of("storySceneDetail", StoryScene.class).setList(scenes);
            this.fragment = NiceStoryDetailFragment_.builder()
                    .dataKey("storySceneDetail")
                    .clickPos(0)
                    .cellId(cellId)
                    .fromFeed(false)
                    .type(NiceStoryDetailFragment.EntryPoint.PROFILE)
                    .build();
        }
        this.addFragment(R.id.fragment, this.fragment);

        // readViewInfo fills the bounds that the pre-draw listener from animateEnter reads later.
        if (sourceType == NiceStoryDetailFragment.EntryPoint.FEED) {
            this.readViewInfo();
            this.animateEnter();
        }
    }


    private static StoryScene createScene(long sceneId, StoryType sceneType) {
        StoryScene scene = new StoryScene();
        scene.id = sceneId;
        scene.type = sceneType;
        return scene;
    }

    /**
     * A missing "view_info_extra" bundle makes the first getInt throw; the exception is logged and
     * the fields keep their values, which are 0 on first use, while missing keys inside the bundle
     * read as 0.
     */
    private void readViewInfo() {
        try {
            Bundle bundle = getIntent().getBundleExtra("view_info_extra");
            viewLeft = bundle.getInt("left");
            viewTop = bundle.getInt("top");
            viewWidth = bundle.getInt("width");
            viewHeight = bundle.getInt("height");
            firstVisiblePos = bundle.getInt("firstVisibleItemPos");
            lastVisiblePos = bundle.getInt("lastVisibleItemPos");
            visibleItemCount = bundle.getInt("visibleItemCount");
            storyItemCount = bundle.getInt("storyItemCount");
        } catch (NullPointerException npe) {
            ErrorLogger.log(npe);
        }
    }

    @Override
    public void finish() {
        // Only feed entries animate closed, and every other entry point finishes at once.
        if (sourceType == NiceStoryDetailFragment.EntryPoint.FEED) {
            StoryScene clickScene = fragment.getCurrentScene();
            // A null current scene, or one not found in the "key_story_feed" cache, gives -1 and
            // finishes immediately without posting an event.
            int pos = clickScene == null ? -1 : indexOfScene(clickScene.id, clickScene.type);
          if ( pos == -1) {
                super.finish();
            } else {
                // x position of the scene's item in the feed list, pinned to an edge when off screen
                int targetX;
                // Shifted by one because getRefreshSceneList puts a refresh entry at index 0 of
                // the list posted below, which moves every feed index up by one; the visible-range
                // checks use the shifted value.
                ++pos;
                if (pos < firstVisiblePos) {
                    targetX = DensityUtils.dp2px(32f);
                } else if (pos > lastVisiblePos && storyItemCount > visibleItemCount) {
                    // This case applies only when the feed holds more items than are visible, and
                    // it pins targetX 48 dp in from the right screen edge.
                    targetX = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32f + 16f));
                } else {
                    // Visible items offset from the tapped view's centre by 80 dp per step, with
                    // clickPos + 1 matching the shift; for example viewLeft 100, viewWidth 200,
                    // clickPos 2 and pos 5 give 200 + 2 × dp2px(80).
                    targetX = viewLeft + (viewWidth / 2) + DensityUtils.dp2px(80f) * (pos - (clickPos + 1));
                }
                // The event carries the shifted position and the list that starts with the refresh
                // entry, and it is posted before the conceal begins.
                EventBus.getDefault().post(new FeedStoryScrollToPosEvent(pos, getRefreshSceneList(),true));
                CircularRevealAnimator.conceal(this, ANIM_DURATION, targetX, viewTop + viewHeight / 2,
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The activity only really finishes when the conceal animation
                                // ends.
                                StorySceneDetailActivity.super.finish();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment when one exists; only without a fragment does the
        // activity finish itself.
        if (this.fragment != null) {
            this.fragment.onBackPressed();
        } else {
            this.finish();
        }
    }

    /**
     * Feed and nearby entries use the base class's animations, while push and profile enter with
     * none and exit with activity_bottom_out.
     */
    @Override
    public int getFinishEnterAnim() {
        if (sourceType == NiceStoryDetailFragment.EntryPoint.FEED
                || sourceType == NiceStoryDetailFragment.EntryPoint.NEARBY) {
            return super.getFinishEnterAnim();
        }
        return 0;
    }

    @Override
    public int getFinishExitAnim() {
        if (sourceType == NiceStoryDetailFragment.EntryPoint.FEED
                || sourceType == NiceStoryDetailFragment.EntryPoint.NEARBY) {
            return super.getFinishExitAnim();
        }
        return R.anim.activity_bottom_out;
    }

    /**
     * 获取刷新后的场景列表
     */
    public List<StoryScene> getRefreshSceneList() {

        // Takes the cached feed list, marks cells read whose storyId is in the fragment's read
        // list, recounts unread per scene, then prepends a refresh marker. Scenes with unreadCount
        // 0 are left alone, and a scene with unread count but no cells is set to 0.
        StoryScene refreshScene = new StoryScene();
        refreshScene.isRefresh = true;
        List<StoryScene> sceneList = StoryListCache.of("key_story_feed", StoryScene.class).getList();

        if (sceneList != null && sceneList.size() > 0) {
            List<Long> readStoryList = fragment.getReadStoryList();
            StoryScene scene;
            for (int i = 0; i < sceneList.size(); i++) {
                scene = sceneList.get(i);
                if (scene.unreadCount > 0) {
                    if (scene.getCellCount() > 0) {
                        // 设置已读
                        if (readStoryList != null && readStoryList.size() > 0) {
                            for (StoryCell storyItem : scene.cells) {
                                if (!storyItem.read && readStoryList.contains(storyItem.storyId)) {
                                    storyItem.read = true;
                                }
                            }
                        }
                        // Recounted from the cells' flags whether or not any flag changed above.
                        scene.unreadCount = StoryScene.countUnread(scene.cells);
                    } else {
                        scene.unreadCount = 0;
                    }
                }
            }
        }
        // The refresh entry goes first, which is why finish shifts pos by one.
        sceneList.add(0, refreshScene);
        return sceneList;
    }

    /**
     * Linear search on both id and type where the first match wins; a null, empty or non-matching
     * list gives -1.
     */
    private static int indexOfScene(long sceneId, StoryType type) {
        List<StoryScene> scenes = StoryListCache.of("key_story_feed", StoryScene.class).getList();
        if (scenes != null && scenes.size() != 0) {
            for (int pos = 0; pos < scenes.size(); ++pos) {
                StoryScene scene = scenes.get(pos);
                if (scene.id == sceneId && scene.type == type) {
                    return pos;
                }
            }
            return -1;
        }
        return -1;
    }
}

/*
 * A horizontal strip of story entries at the top of the feed, built entirely in code. It contains
 * a tip line, a horizontal RecyclerView backed by StoryEntranceAdapter over the shared scenes
 * list, and a 1-pixel divider. setupRecyclerView and refreshUI2 both start the list with a
 * placeholder "publish" scene, followed by the real scenes. setScenes caches the scenes and
 * rebuilds the list. EventBus events, received only while the view is attached, remove items,
 * insert the user's own story, scroll the list or click an item. A scroll listener records the
 * visible range and the scrolling flag for callers such as getHeaderDrawee2. An empty-state view
 * is created lazily when no real scenes are shown.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.vertical.adapter.StoryEntranceAdapter;
import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.live.event.LiveBlockMeEvent;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.FeedStoryRemoveItemEvent;
import com.quaronia.main.story.data.event.FeedStoryScrollToPosEvent;
import com.quaronia.main.story.data.event.StoryFeedPerformClickEvent;
import com.quaronia.main.story.data.event.UpdateFeedMyStoryEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import com.quaronia.main.feed.data.FeedType;
import unnamed.StoryBundle;
import unnamed.FeedActionListener;
import app.story.StoryType;
import unnamed.StoryRepository;
import unnamed.DividerDecoration;
import unnamed.PositionedDataView;
import unnamed.Logger;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;

public class FeedStoryEntranceView extends RelativeLayout implements PositionedDataView<StoryBundle> {

    private WeakReference<Context> contextRef;

    TextView tipView;

    RecyclerView recyclerView;

    LinearLayout emptyView;

    private LinearLayoutManager layoutManager;

    private StoryEntranceAdapter adapter;

    /**
     * The list object passed to the adapter in setupRecyclerView and to storyBundle in refreshUI2.
     * addPlaceholderScene clears it in place rather than replacing it, unless it is null.
     */
    private List<StoryScene> scenes = new ArrayList<>();

    private int position = 0;

    /**
     * These three values are updated only in onScrolled, so they stay 0 until the first scroll
     * callback.
     */
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;

    public FeedStoryEntranceView(Context context) {
        this(context, null);
    }

    public FeedStoryEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStoryEntranceView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        this.tipView = new TextView(context, attrs, defStyle);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(16));
        params.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(16), 0, 0);
        tipView.setLayoutParams(params);
        tipView.setIncludeFontPadding(false);
        tipView.setText(R.string.story_tips);
        tipView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        tipView.setTextSize(11);
        addView(tipView);

        this.recyclerView = new RecyclerView(context, attrs, defStyle);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 40dp top margin places the list below the tip: the tip's 16dp top margin plus its
        // 16dp height is 32dp, and the list adds 8dp of space.
        layoutParams.setMargins(0, DensityUtils.dp2px(40), 0, DensityUtils.dp2px(16));
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);

        View divider = new FeedDivider3View(context, attrs);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(divider);

        this.contextRef = new WeakReference<>(context);

        // Must run after contextRef is assigned, because setupRecyclerView reads contextRef for
        // the layout manager and the adapter.
        this.setupRecyclerView();
    }

    /**
     * Returns 32dp, which is the tip's 16dp top margin plus its 16dp height.
     */
    public static int getTipHeight() {
        return DensityUtils.dp2px(32);
    }

    @Override
    public StoryBundle getData() {
        return storyBundle;
    }

    @Override
    public void setData(StoryBundle data) {

    }

    protected void setupRecyclerView() {
        this.layoutManager = new LinearLayoutManager(this.contextRef.get());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new DividerDecoration(this.getResources(),
                R.color.transparent,
                R.dimen.linear_layout_divider_16,
                0, true, true));

        // The placeholder goes in before the adapter is created, so the first layout already shows
        // the publish entry.
        addPlaceholderScene();
        this.adapter = new StoryEntranceAdapter(this.contextRef.get(), this.scenes);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, whether dragging or settling, counts as scrolling.
                scrolling = (newState != RecyclerView.SCROLL_STATE_IDLE);
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildCount counts laid-out children only, not every item in the adapter.
                visibleItemCount = layoutManager.getChildCount();
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                Logger.e("FeedStoryEntranceView", "visibleItemCount: " + visibleItemCount + "; firstVisibleItemPosition: "
                        + firstVisibleItemPosition + "; lastVisibleItemPosition: " + lastVisibleItemPosition);
            }
        });
    }

    /**
     * 加上一个占位的story，以先显示
     */
    private void addPlaceholderScene() {
        // The null check covers a list that was never set; otherwise the existing list is cleared
        // and reused.
        if (this.scenes == null) {
            this.scenes = new ArrayList<>();
        } else {
            this.scenes.clear();
        }
        StoryScene scene = new StoryScene();
        scene.isPlaceholder = true;
        this.scenes.add(scene);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second registration when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStoryRemoveItemEvent event) {
        // The result is an index into the adapter's items, found by matching both the story id and
        // the scene type.
        int index = findSceneIndex(event.storyId, event.sceneType);
        if (index != -1) {
            // The repository is updated first because it reads the item at this index, which
            // adapter.removeItem then removes.
            StoryRepository.removeScene(adapter.getItems().get(index));
            adapter.removeItem(index);

            // A count of 1 means only the placeholder remains. showEmptyView creates emptyView if
            // needed before it is made visible.
            if (adapter.getItemCount() == 1) {
                showEmptyView();
                this.emptyView.setVisibility(View.VISIBLE);
            } else if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        List<StoryScene> scenes = adapter.getItems();
        // A userId of 0 is treated as having no user, and the event is ignored.
        if (scenes == null || scenes.size() == 0 || event == null || event.userId == 0) {
            return;
        }
        try {
            for (StoryScene scene : scenes) {
                if (scene.userId == event.userId) {
                    // Each scene from the blocked user is removed at its current index, and the
                    // whole list is redrawn. Any exception is logged.
                    adapter.removeItem(scenes.indexOf(scene));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Returns the first matching index, or -1 when nothing matches or the adapter or its items are
     * not ready.
     */
    private int findSceneIndex(long storyId, StoryType sceneType) {
        if (adapter == null || adapter.getItems() == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getItems().size(); i++) {
            StoryScene scene = adapter.getItems().get(i);
            if (scene.id == storyId && scene.type == sceneType) {
                return i;
            }
        }

        return -1;
    }

    public void setScenes(List<StoryScene> scenes, boolean quiet) {
        if (scenes != null) {
            // The repository receives a copy, so later changes to the caller's list do not reach
            // the cache. A null list leaves both the cache and the UI unchanged.
            StoryRepository.cacheScenes(new ArrayList<>(scenes));
            refreshUI2(scenes, quiet);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFeedMyStoryEvent event) {
        if (event.scene != null) {
            if (this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE) {
                this.emptyView.setVisibility(View.GONE);
            }

            List<StoryScene> items = this.adapter.getItems();
            if (items == null) {
                items = new ArrayList<StoryScene>();
            }

            // Index 1 is the first real scene after the placeholder. For example, [placeholder, A,
            // B] with A not the user's own becomes [placeholder, mine, A, B]. If index 1 is
            // already the user's own story, only its border is reset.
            if (items.size() > 1) {
                if (!items.get(1).isMine()) {
                    this.adapter.append(1, event.scene);
                } else {
                    //1:第一个为占位垫片，第二个为本人story
                    View child = this.layoutManager.findViewByPosition(1);
                    // findViewByPosition returns null when position 1 is not laid out, so the
                    // instanceof test fails and the border is left as it is.
                    if (child instanceof StoryEntranceItemView) {
                        ((StoryEntranceItemView) child).showNormalBorder();
                    }
                }
            } else {
                // With zero or one item, the scene is added to the end and the whole list is
                // handed to update.
                items.add(event.scene);
                this.adapter.update(items);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStoryScrollToPosEvent event) {
        // The list always scrolls; only smooth events also replace the adapter's content with
        // event.scenes.
        this.recyclerView.scrollToPosition(event.position);
        if (event.smooth) {
            this.adapter.update(event.scenes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryFeedPerformClickEvent event) {
        // event.position is used as an index among the currently laid-out children, not as an
        // adapter position. The count check makes sure that child exists.
        if (recyclerView != null && recyclerView.getChildCount() > event.position) {
            recyclerView.getChildAt(event.position).performClick();
        }
    }

    private StoryBundle storyBundle;

    /**
     * Rebuilds the list as the placeholder followed by the given scenes, then refreshes the
     * adapter.
     */
    private void refreshUI2(List<StoryScene> scenes, boolean quiet) {
        addPlaceholderScene();

        if (scenes != null && scenes.size() > 0) {
            this.scenes.addAll(scenes);
            // The bundle is created on the first refresh that has scenes, so getData returns null
            // until then.
            if (this.storyBundle == null) {
                this.storyBundle = new StoryBundle();
            }
            this.storyBundle.setScenes(this.scenes);

            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }
        } else {
            // With a null or empty list, only the placeholder is shown, next to the empty-state
            // view.
            showEmptyView();
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.adapter.update(this.scenes);
        // A quiet refresh keeps the current scroll offset; otherwise the list scrolls back to the
        // first item.
        if (!quiet) {
            //滚动到队头
            this.recyclerView.smoothScrollToPosition(0);
        }

        Logger.e("FeedStoryEntranceView", "quiet_refresh: refreshUI()");
    }

    private void showEmptyView() {
        // empty view
        if (emptyView == null) {
            // The view is created and added to this layout only once, offset 92dp from the left
            // and 46dp from the top. Callers set its visibility.
            Context context = getContext();

            emptyView = new LinearLayout(getContext(), null);
            final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(64));
            params.setMargins(DensityUtils.dp2px(92), DensityUtils.dp2px(46), 0, 0);
            emptyView.setLayoutParams(params);
            emptyView.setOrientation(LinearLayout.VERTICAL);
            addView(emptyView);

            TextView namePlaceholder = new TextView(context, null);
            namePlaceholder.setText(R.string.nice_story);
            namePlaceholder.setTextColor(getResources().getColor(R.color.story_browse_list_name));
            namePlaceholder.setTextSize(16);
            namePlaceholder.setTypeface(null, Typeface.BOLD);
            namePlaceholder.setIncludeFontPadding(false);
            emptyView.addView(namePlaceholder);

            TextView msgPlaceholder = new TextView(context, null);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.setMargins(0, DensityUtils.dp2px(8), 0, 0);
            msgPlaceholder.setLayoutParams(params2);
            msgPlaceholder.setEllipsize(TextUtils.TruncateAt.END);
            msgPlaceholder.setMaxLines(1);
            msgPlaceholder.setText(R.string.nice_story_msg);
            msgPlaceholder.setTextColor(getResources().getColor(R.color.story_browse_list_name));
            msgPlaceholder.setTextSize(12);
            msgPlaceholder.setIncludeFontPadding(false);
            emptyView.addView(msgPlaceholder);
        }
    }

    /**
     * Converts an adapter position to a child index by subtracting the first visible position
     * recorded at the last scroll. For example, first visible 3 and position 5 give child 2. A
     * failed cast or a missing child is logged, and null is returned.
     */
    public RoundAnimImageView getHeaderDrawee2(int position) {
        RoundAnimImageView roundImageView = null;
        try {
            StoryEntranceItemView itemView = (StoryEntranceItemView)this.recyclerView
                    .getChildAt(position - this.firstVisibleItemPosition);
            roundImageView = itemView.getHeaderDrawee();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return roundImageView;
    }

    @Override
    public void setListener(FeedActionListener listener) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    public int getVisibleItemCount() {
        return this.visibleItemCount;
    }

    public int getFirstVisibleItemPosition() {
        return this.firstVisibleItemPosition;
    }

    public int getLastVisibleItemPosition() {
        return this.lastVisibleItemPosition;
    }

    /**
     * The count includes the placeholder entry.
     */
    public int getStoryItemCount() {
        return this.adapter.getItemCount();
    }

    /**
     * Written only by the scroll listener in setupRecyclerView.
     */
    private boolean scrolling = false;

    public boolean isScrolling() {
        return this.scrolling;
    }
}

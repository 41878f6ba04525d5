/*
 * Hosts playback of a story scene: a horizontal cell pager, a progress bar, a header with the
 * poster's name and time, and a bottom bar that switches between chat, upload status and retry.
 * bindScene stores the scene, starts background media preloading and caching, fills the adapter
 * and progress bar, then scrolls to the scene's current index and shows that cell. Page changes,
 * touches and EventBus events (publish status, story creation, deletion) all funnel through
 * showCell and handleCellStatus, which share currentCell and the retryable flag. Events arrive
 * only while the view is attached to a window, and callbacks go to the StorySceneListener set by
 * the caller.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.publish.story.event.PublishStoryStatusEvent;
import com.quaronia.main.publish.story.event.StoryCreateEvent;
import com.quaronia.main.story.data.ReadUser;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.adapter.StoryCellAdapter;
import com.quaronia.main.story.data.event.DeleteMyFeedStoryEvent;
import com.quaronia.main.story.data.event.StoryDeleteSuccessEvent;
import com.quaronia.main.story.data.event.StoryFeedUpdateEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneReadEvent;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.DrawableUtils;
import unnamed.TimeFormatter;
import app.story.StoryType;
import unnamed.StoryCellListener;
import unnamed.StoryOperationListener;
import unnamed.StorySceneListener;
import unnamed.StoryCacheManager;
import unnamed.StoryApi;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 播放UI容器View
 */
@EViewGroup(R.layout.view_story_scene)
public class StorySceneView extends RelativeLayout {
    public static final String TAG = StorySceneView.class.getSimpleName();

    @ViewById(R.id.recycler_view_pager)
    protected RecyclerViewPager cellPager;

    @ViewById(R.id.progress_view)
    protected StorySceneProgressView progressView;

    @ViewById(R.id.avatar)
    protected AvatarView avatarView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_time)
    protected TextView timeText;

    @ViewById(R.id.tv_scene_info)
    protected NiceEmojiTextView sceneInfoText;

    @ViewById(R.id.img_return)
    protected ImageView returnImage;

    @ViewById(R.id.tv_start_chat)
    protected TextView startChatText;

    @ViewById(R.id.img_share)
    protected ImageView shareImage;

    @ViewById(R.id.rl_header_container)
    protected RelativeLayout headerContainer;

    @ViewById(R.id.rl_bottom_container)
    protected RelativeLayout bottomContainer;

    @ViewById(R.id.story_browse_user_container)
    protected LinearLayout userContainer;

    @ViewById(R.id.more_share)
    protected RelativeLayout moreShareContainer;

    /**
     * Created in setupViews, so no other method that touches it can run before the views are
     * bound.
     */
    private StoryCellAdapter cellAdapter;
    private StorySceneListener sceneListener;

    /**
     * Position and time of the last intercepted ACTION_DOWN in the middle band. onTouchEvent
     * compares against them, and the getters hand each value out once and reset it to 0.
     */
    private float clickX;
    private float clickY;
    private long clickTime;

    /**
     * Cell count of the bound scene. bindScene compares it with the incoming scene's count to tell
     * a refresh from a full rebind.
     */
    private int cellCount;
    /**
     * Both are written only by the page-change listener: pageIndex receives the old page and
     * cellIndex the new one.
     */
    private int pageIndex;
    private int cellIndex;
    /**
     * True only while showUploadFailed is the last bottom-bar state. It switches the chat button
     * and bottom bar into retry mode and is reset by resetChatButton, showUploading and
     * deleteStoryById.
     */
    private boolean retryable = false;
    public StoryScene storyScene;
    /**
     * Cell whose header is showing; showCell updates it for any position except -1, and click
     * handlers and events match against it.
     */
    private StoryCell currentCell;
    private WeakReference<Context> contextRef;
    /**
     * Set on the main thread by cacheCurrentCell. It is matched in cellListener so the other
     * cells are cached only after this one is ready.
     */
    private StoryCell pendingCell = null;
    /**
     * Story ids already marked read by deleteStoryById, so each is marked and counted once.
     */
    private final Set<Long> markedStoryIds = new HashSet<>();

    public StorySceneView(Context context) {
        this(context, null);
    }

    public StorySceneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorySceneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    /**
     * When the adapter reports that the pending cell is ready, the rest of the scene is cached and
     * pendingCell is cleared, so a second ready call for the same cell does nothing.
     */
    private StoryCellListener cellListener = new StoryCellListener() {
        @Override
        public void onCellReady(StoryCell cell) {
            if (pendingCell != null && cell != null && pendingCell.equals(cell)) {
                cacheWithoutCell(cell);
                pendingCell = null;
            }
        }
    };

    /**
     * Does nothing with a null context, and adds function_tapped only for a non-empty tap type.
     * For example, the chat tap passes null, so that event is sent with an empty map.
     */
    private static void logAction(Context context, String tap_type, String action) {
        if (context != null) {
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(tap_type)) {
                map.put("function_tapped", tap_type);
            }
            NiceLogAgent.onActionDelayEventByWorker(context, action, map);
        }
    }

    /**
     * Runs once the child views are bound. It wires the adapter, which reports ready cells to
     * cellListener, and keeps up to four off-screen cell views cached.
     */
    @AfterViews
    protected void setupViews() {
        cellAdapter = new StoryCellAdapter();
        cellAdapter.setStoryCellListener(cellListener);
        cellPager.setItemViewCacheSize(4);
        cellPager.setAdapter(cellAdapter);
        cellPager.setLayoutManager(new NoScrollLinearLayoutManager(
                contextRef.get(),
                RecyclerViewPager.HORIZONTAL,
                false,
                false));
        // On each page change the new cell's header is shown and its bar restarts at 0, the
        // positions are stored, and an unread cell gets a read event posted.
        cellPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageScrolled(int oldPosition, int newPosition) {
                if (storyScene != null) {
                    showCell(newPosition);
                    setProgress(newPosition, 0);
                }

                pageIndex = oldPosition;
                cellIndex = newPosition;

                if (!currentCell.read) {
                    EventBus.getDefault().post(new StorySceneReadEvent(currentCell));
                }
            }
        });
    }

    @Click({R.id.tv_name, R.id.avatar})
    protected void onNameClick() {
        if (sceneListener != null && currentCell != null && currentCell.userInfo != null) {
            sceneListener.onUserClick(currentCell.userInfo);
        }
    }

    /**
     * Disables the close button once onClose has been sent, so further taps on it don't repeat the
     * close.
     */
    @Click(R.id.img_return)
    protected void onCloseClick() {
        if (sceneListener != null) {
            sceneListener.onClose();
            returnImage.setEnabled(false);
        }
    }

    /**
     * Has two modes. Your own scene after a failed upload retries publishing the current cell, and
     * someone else's scene with chat allowed opens a reply. Any other case does nothing.
     */
    @Click(R.id.tv_start_chat)
    protected void onStartChatClick() {
        if (sceneListener != null && currentCell != null) {
            if (storyScene.isMine() && retryable) {
                sceneListener.onRetryPublish(currentCell);
            } else if (!storyScene.isMine() && !currentCell.userInfo.isChatDisabled()) {
                logAction(contextRef.get(), null, "Story_Chat_Tapped");
                sceneListener.onReplyClick();
            }
        }
    }

    @Click(R.id.more_share)
    protected void onShareClick() {
        if (sceneListener != null && currentCell != null) {
            sceneListener.onShareClick(currentCell);
        }
    }

    @Click(R.id.story_browse_user_container)
    protected void onUserContainerClick() {
        if (sceneListener != null) {
            sceneListener.onDetailClick();
        }
    }

    /**
     * In retry mode the whole red bottom bar acts as the retry button by forwarding to the chat
     * button's click.
     */
    @Click(R.id.rl_bottom_container)
    protected void onBottomClick() {
        if (sceneListener != null && currentCell != null && storyScene.isMine() && retryable) {
            startChatText.performClick();
        }
    }

    public void setData(StoryScene sceneData) {
        bindScene(sceneData, false);
    }

    /**
     * If the same scene comes back with the same cell count, only the position and progress are
     * refreshed, and the cells are merged in only when needMerge is set. Any other scene, or a
     * change in count (for example 3 cells becoming 4), triggers a full rebind. storyScene is
     * assigned before preloadMedia and cacheCurrentCell because both read it.
     */
    public void bindScene(StoryScene sceneData, boolean needMerge) {
        if (sceneData != null) {
            if (storyScene != null && storyScene.equals(sceneData) && cellCount == sceneData.getCellCount()) {
                if (needMerge) {
                    cellAdapter.update(sceneData.cells);
                }
                refreshProgress();
            } else {
                storyScene = sceneData;

                preloadMedia();
                cacheCurrentCell();

                cellCount = sceneData.getCellCount();
                cellAdapter.update(sceneData.cells);
                progressView.setData(cellCount);
                refreshProgress();
            }
        }
    }

    /**
     * 刷新卡片位置和进度条
     */
    private void refreshProgress() {
        // Scrolls to the scene's stored current index. Any exception, such as an index outside the
        // adapter, is logged rather than thrown.
        try {
            final int cellIndex = storyScene.getCurrentIndex();
            progressView.initProgress(cellIndex);
            cellPager.scrollToPosition(cellIndex);
            showCell(cellIndex);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Moves to a given position the same way refreshProgress does, except the caller supplies the
     * index.
     */
    public void scrollToCell(int position) {
        try {
            progressView.initProgress(position);
            cellPager.scrollToPosition(position);
            showCell(position);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The page-change listener passes a scale of 0 to restart the bar of the newly shown cell.
     */
    public void setProgress(final int position, final double scale) {
        this.progressView.updateProgress(position, scale);
    }

    /**
     * Resets the bottom bar first, so a previous cell's uploading or failed state doesn't carry
     * over. A position of -1 fills only the header from the scene itself, and only for USER
     * scenes, leaving currentCell unchanged.
     */
    public void showCell(int position) {
        resetChatButton();

        if (position == -1) {
            if (storyScene.type == StoryType.USER) {
                avatarView.setImgAvatar(storyScene.avatar);
                nameText.setText(storyScene.name);
            }
        } else {

            final StoryCell cell = cellAdapter.getItem(position);
            currentCell = cell;
            final User userInfo = cell.userInfo;
            avatarView.setData(userInfo);
            nameText.setText(userInfo.getName());

            // The scene label appears only for non-user cells that carry icon text; otherwise it
            // is removed from layout.
            if (cell.iconType != StoryType.USER && cell.iconText != null) {
                sceneInfoText.setText(cell.iconText);
                sceneInfoText.setVisibility(View.VISIBLE);
            } else {
                sceneInfoText.setVisibility(View.GONE);
            }

            // The chat button is shown only for someone else's cell that allows chat.
            startChatText.setVisibility(userInfo.isMe() || userInfo.isChatDisabled() ? View.GONE : View.VISIBLE);

            // addTime is in seconds and is converted to milliseconds for formatting, so 90 becomes
            // 90000. A value of 0 shows an empty time.
            long addTime = cell.addTime;
            timeText.setText(addTime == 0 ? "" : TimeFormatter.format(NiceApplication.getApplication(),
                    addTime * 1000L, System.currentTimeMillis()));

            // The viewer strip appears only on your own cell that has at least one reader.
            if (userInfo.isMe() && cell.readUsers != null && cell.readUsers.size() > 0) {
                showBrowseUsers(cell);
                userContainer.setVisibility(View.VISIBLE);
            } else {
                userContainer.setVisibility(View.GONE);
            }

            // On your own scene, the publish status can then override the bottom bar set above.
            if (storyScene.isMine()) {
                handleCellStatus(cell);
            }
        }
    }

    public void setStorySceneListener(StorySceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    public StoryCellAdapter getStoryCellAdapter() {
        return cellAdapter;
    }

    public RecyclerViewPager getStoryCellViewPager() {
        return cellPager;
    }

    /**
     * Returns the stored value and zeroes it, so a second call before the next touch returns 0.
     */
    public float getClickXAndClear() {
        float clickX = this.clickX;
        this.clickX = 0;
        return clickX;
    }

    public float getClickYAndClear() {
        float clickY = this.clickY;
        this.clickY = 0;
        return clickY;
    }

    public long getClickTimeAndClear() {
        long clickTime = this.clickTime;
        this.clickTime = 0;
        return clickTime;
    }

    @Override
    protected void onAttachedToWindow() {
        // Checked first because EventBus throws when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Takes over only an ACTION_DOWN that lands between the header and the bottom bar. The rest of
     * that gesture then goes to onTouchEvent, while touches on the header or bottom bar reach
     * their children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.e(TAG, "onInterceptTouchEvent..." + event.getAction());
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float y = event.getY();
                // only touches between the header and the bottom bar are taken over
                if (y > headerContainer.getBottom() && y < bottomContainer.getTop()) {
                    intercept = true;
                    if (sceneListener != null) {
                        sceneListener.onSceneLoading(storyScene);
                    }
                    clickX = event.getX();
                    clickY = y;
                    clickTime = System.currentTimeMillis();
                }
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.e(TAG, "onTouchEvent..." + event.getAction());
        switch (event.getAction()) {
            // A release counts as a pull-down when horizontal drift is under 100 px and the finger
            // moved down more than 300 px. For example, down at (200, 400) and up at (250, 800)
            // gives a drift of 50 and a drop of 400, which closes the view. Otherwise, a press
            // held longer than 150 ms reports onSceneLoaded, and a shorter tap reports nothing
            // here.
            case MotionEvent.ACTION_UP:
                if (Math.abs(clickX - event.getX()) < 100 && (event.getY() - clickY) > 300) {
                    logAction(contextRef.get(), "Pull_Down", "Story_View_Action");
                    returnImage.performClick();
                } else if ((System.currentTimeMillis() - clickTime) > 150) {
                    if (sceneListener != null) {
                        sceneListener.onSceneLoaded(storyScene);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Acts only on status for the cell currently shown, matched by request id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishStoryStatusEvent event) {
        if (currentCell != null && event.story.requestId == currentCell.requestId) {
            handleCellStatus(event.story);
            if (sceneListener != null) {
                sceneListener.onSceneLoaded(storyScene);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryCreateEvent event) {
        // The event's story id is compared with the cell's request id, not its story id.
        if (currentCell != null && event.storyId == currentCell.requestId) {
            Logger.debug("lll", "restart-play");
            if (sceneListener != null) {
                sceneListener.onSceneLoaded(storyScene);
            }
        }
    }

    /**
     * A cell without a phase or request id gets the normal bottom bar. Phases still in progress
     * show uploading, success marks the story read, and every error phase, as well as IDLE, shows
     * the failed state with retry enabled.
     */
    private void handleCellStatus(StoryCell cell) {
        if (cell.publishPhase == null || cell.requestId == 0) {
            resetChatButton();
        } else {
            if (cell.requestId != 0) {
                updateCellStatus(cell);

                switch (cell.publishPhase) {
                    case FILE_COMPOSE_ING:
                    case GET_TOKEN_ING:
                    case UPLOAD_ING:
                    case PUBLISH_ING:
                        showUploading();
                        break;
                    case PUBLISH_SUCCESS:
                        deleteStoryById(cell.storyId);
                        break;
                    case FILE_COMPOSE_ERROR:
                    case GET_TOKEN_ERROR:
                    case UPLOAD_ERROR:
                    case PUBLISH_ERROR:
                    case IDLE:
                        showUploadFailed();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Copies the phase and media onto the first scene cell with the same request id, so the
     * scene's own list reflects status delivered on a different object.
     */
    private void updateCellStatus(StoryCell cell) {
        if (storyScene != null) {
            for (StoryCell sc : storyScene.cells) {
                if (sc.requestId == cell.requestId) {
                    sc.publishPhase = cell.publishPhase;
                    sc.media = cell.media;
                    break;
                }
            }
        }
    }

    /**
     * Restores the default chat text and background but leaves the button hidden; showCell makes
     * it visible again where allowed.
     */
    private void resetChatButton() {
        startChatText.setVisibility(View.GONE);
        startChatText.setText(getResources().getString(R.string.story_detail_start_chat));
        bottomContainer.setBackgroundResource(R.drawable.background_story_bottom);
        retryable = false;
    }

    private void showUploading() {
        userContainer.setVisibility(View.GONE);
        startChatText.setText(getResources().getString(R.string.uploading));
        startChatText.setVisibility(View.VISIBLE);
        bottomContainer.setBackgroundResource(R.drawable.background_story_bottom);
        retryable = false;
    }

    /**
     * Clears the bottom bar, then marks the story read on the server once per story id. A repeated
     * id returns at the set check, before the request and the decrement. A feed update is posted
     * when unreadCount drops to exactly 0; for example, with 2 unread, two distinct ids give 1 and
     * then 0.
     */
    private void deleteStoryById(long storyId) {
        startChatText.setVisibility(View.GONE);
        userContainer.setVisibility(View.GONE);
        bottomContainer.setBackgroundResource(R.drawable.background_story_bottom);
        retryable = false;

        if (!markedStoryIds.add(storyId)) {
            return;
        }
        List<Long> storyIds = new ArrayList<>();
        storyIds.add(storyId);
        new StoryApi()
                .setListener(new StoryOperationListener());
        StoryApi.markStoriesRead(storyScene.type, storyScene.id, storyIds)
                .subscribe();
        storyScene.unreadCount--;
        if (storyScene.unreadCount == 0) {
            EventBus.getDefault().post(new StoryFeedUpdateEvent(storyScene));
        }
    }

    private void showUploadFailed() {
        userContainer.setVisibility(View.GONE);
        startChatText.setText(getResources().getString(R.string.uploaded_failed));
        startChatText.setVisibility(View.VISIBLE);
        bottomContainer.setBackgroundColor(getResources().getColor(R.color.red_error));
        retryable = true;
    }

    /**
     * Rebuilds the strip from scratch: a seen icon, then one avatar per reader, using avatar,
     * falling back to originAvatar, with a badge for verified users.
     */
    private void showBrowseUsers(StoryCell cell) {
        final Context context = this.contextRef.get();
        userContainer.removeAllViews();
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dpToPx(12), 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.story_browse_seen_icon);
        userContainer.addView(imageView);

        if (cell.readUsers != null && cell.readUsers.size() > 0) {
            for (ReadUser readUser : cell.readUsers) {
                View headerLayout = LayoutInflater.from(context).inflate(R.layout.user_header_drawee, userContainer, false);
                final RemoteDraweeView imgAvatar = (RemoteDraweeView) headerLayout.findViewById(R.id.header_drawee);
                ImageView imgAvatarV = (ImageView) headerLayout.findViewById(R.id.user_v_img);
                if (!TextUtils.isEmpty(readUser.userInfo.avatar)) {
                    imgAvatar.setUri(Uri.parse(readUser.userInfo.avatar));
                } else if (!TextUtils.isEmpty(readUser.userInfo.originAvatar)) {
                    imgAvatar.setUri(Uri.parse(readUser.userInfo.originAvatar));
                }
                if (readUser.userInfo.getVerified()) {
                    imgAvatarV.setVisibility(View.VISIBLE);
                } else {
                    imgAvatarV.setVisibility(View.GONE);
                }
                userContainer.addView(headerLayout);
            }
        }

        // With more than five reads, a round badge shows the total; for example, a readCount of 8
        // shows "8".
        if (cell.readCount > 5) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(28));
            textViewLayoutParams.setMargins(DensityUtils.dpToPx(12), 0, 0, 0);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setMinWidth(DensityUtils.dpToPx(28));
            textView.setPadding(DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(6), 0);
            DrawableUtils.setBackground(textView, getResources().getDrawable(R.drawable.round_text));
            textView.setTextColor(getResources().getColor(R.color.story_browse_list_name));
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER);
            textView.setText(String.valueOf(cell.readCount));
            userContainer.addView(textView);
        }
    }

    /**
     * With one cell left, the view posts the feed deletion and closes without checking the event's
     * ids. Otherwise the last matching cell, searched from the end, is removed together with its
     * bar, and playback seeks to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryDeleteSuccessEvent event) {
        try {
            if (cellAdapter.getItemCount() == 1) {
                EventBus.getDefault().post(new DeleteMyFeedStoryEvent(true));
                returnImage.performClick();
            } else {
                int oldCount = cellAdapter.getItemCount();
                for (int i = cellAdapter.getItemCount() - 1; i >= 0; i--) {
                    StoryCell cell = cellAdapter.getItems().get(i);
                    if ((cell.storyId == event.storyId && cell.iconType == event.sceneType)
                            || event.cellId == cell.requestId) {
                        progressView.removeBar(i);
                        cellAdapter.remove(i);
                        if (sceneListener != null) {
                            // Removing the last cell seeks to the one before it; otherwise the
                            // same index now holds the next cell. With 4 cells, removing index 3
                            // seeks to 2, and removing index 1 seeks to 1.
                            if (i == oldCount - 1 && i > 0) {
                                sceneListener.onSeek(i - 1);
                            } else {
                                sceneListener.onSeek(i);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Preloads each cell's video URL, or its picture URL for other types, on a background thread.
     * The first exception stops the loop and is logged.
     */
    private void preloadMedia() {
        if (storyScene != null && storyScene.getCellCount() > 0) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = contextRef.get();
                        for (final StoryCell s : storyScene.cells) {
                            final String url = s.media.type == StoryMedia.Type.VIDEO ? s.media.video.url : s.media.picUrl;
                            StoryCacheManager.getInstance(context).preload(url);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            });
        }
    }

    /**
     * Picks the cell on the calling thread and sets pendingCell before posting the task, so
     * cellListener can match the ready callback. An invalid current index is logged, and nothing
     * is cached.
     */
    private void cacheCurrentCell() {
        if (storyScene != null && storyScene.getCellCount() > 0) {
            final StoryCell cell;
            try {
                // The index is read when the task is posted, so the ready callback can match it.
                cell = storyScene.cells.get(storyScene.getCurrentIndex());
            } catch (Exception e) {
                ErrorLogger.log(e);
                return;
            }
            pendingCell = cell;
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        StoryCacheManager.getInstance(contextRef.get())
                                .cacheCell(262144L, cell);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            });
        }
    }

    /**
     * Copies the scene's cells so that removing the already cached cell leaves the scene's own
     * list untouched.
     */
    private void cacheWithoutCell(final StoryCell cell) {
        if (storyScene != null && storyScene.getCellCount() > 0) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<StoryCell> storyCells = new ArrayList<>(storyScene.cells);
                        storyCells.remove(cell);
                        StoryCacheManager.getInstance(contextRef.get())
                                .cacheCells(262144L, storyCells);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            });
        }
    }

    /**
     * Empties the header texts and drops the listener, so later taps and events no longer reach
     * the previous owner.
     */
    public void clearViews() {
        nameText.setText("");
        timeText.setText("");
        sceneInfoText.setText("");
        setOnClickListener(null);
        sceneListener = null;
    }
}

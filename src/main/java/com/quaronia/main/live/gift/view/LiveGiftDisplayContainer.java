/*
 * Queues incoming live-stream gifts and hands each one to a free display view: two banner slots, a
 * whole-screen animation, a game view, a super-gift view or a letter view. appendGifts expands
 * each gift by its continuedNumList into copies. enqueueGift numbers combos and orders the queue
 * by countFlags, then displayPendingGifts walks the queue from the front and binds gifts to
 * whichever views can take them. The display and game listeners walk the queue again whenever a
 * view reports a default status, so the queue drains as views free up, and they forward end and
 * progress events to the outer GiftContainerListener. startStreaming must run before any gift is
 * accepted.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.gift.data.GiftDisplayStatus;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.webp.IWebpImageView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_gift_display_container)
public class LiveGiftDisplayContainer extends RelativeLayout {
    private static final String TAG = "LiveGiftDisplayContaine";

    @ViewById(R.id.live_gift_display_1)
    protected LiveGiftDisplayView giftDisplay1;
    @ViewById(R.id.live_gift_display_2)
    protected LiveGiftDisplayView giftDisplay2;
    @ViewById(R.id.small_gift_display_container)
    protected LinearLayout smallGiftContainer;
    @ViewById(R.id.gif_whole_img1)
    protected LiveGiftWholeScreenView wholeScreenView;
    @ViewById(R.id.gift_game)
    protected LiveGiftGameView gameView;
    @ViewById(R.id.live_super_gift)
    protected LiveSuperGiftView superGiftView;
    @ViewById(R.id.live_letter)
    protected LiveLetterDisplayView letterView;

    /**
     * Set by startStreaming and cleared by reset; while it is false, appendGifts drops every
     * incoming batch.
     */
    private boolean streaming;
    /**
     * Optional outer listener; every call site checks it for null, so leaving it unset only
     * silences the events.
     */
    private GiftContainerListener giftContainerListener;

    // 同group 的礼物的数量
    private Map<Long, Integer> giftCountByGroup = new HashMap<>();
    // 等待播放的礼物
    private LinkedList<LiveGift> pendingGifts = new LinkedList<>();
    // 辅助变量，存放当前正在显示的礼物view
    private List<LiveGiftDisplayView> visibleViews = new ArrayList<>(2);

    public LiveGiftDisplayContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One instance is shared by both banner slots, the super-gift view and the letter view, so an
     * end or status change from any of them reaches the same queue.
     */
    private GiftDisplayListener displayListener = new GiftDisplayListener() {

        @Override
        public void onGiftEnd(LiveGift gift) {
            // Preloaded gifts are not reported outward; only gifts from the stream reach the outer
            // listener.
            if (giftContainerListener != null && !gift.isPreloaded()) {
                giftContainerListener.onGiftEnd(gift);
            }
            // These are identity comparisons, so a copy made in appendGifts counts as a different
            // gift and only closes the view that holds that exact instance.
            if (gift == wholeScreenView.getLiveGift()) {
                wholeScreenView.hide();
            }
            if (gift == gameView.getLiveGift()) {
                gameView.endGame(true);
            }
            if (gift == superGiftView.getLiveGift()) {
                superGiftView.hide();
            }
        }

        @Override
        public void onStatusChanged(GiftDisplayStatus status) {
            // A view returning to its default status may have freed a slot, so the queue is walked
            // again.
            if (status.isDefault()) {
                displayPendingGifts();
            }
        }

        @Override
        public void onGiftProgress(LiveGift gift, long progress) {
            if (giftContainerListener != null && !gift.isPreloaded()) {
                giftContainerListener.onGiftProgress(gift, progress);
            }
        }
    };

    private GiftGameListener gameListener = new GiftGameListener() {

        @Override
        public void onGameEnd(LiveGift liveGift) {
            // Unlike displayListener, a game end is forwarded without the preloaded check.
            if (giftContainerListener != null) {
                giftContainerListener.onGiftEnd(liveGift);
            }
        }

        @Override
        public void onGamePlayed(LiveGift liveGift, long progress) {
            // Each played round rebinds the gift to the top slot giftDisplay1 before the progress
            // is reported.
            giftDisplay1.bindGift(liveGift);
            if (giftContainerListener != null) {
                giftContainerListener.onGiftProgress(liveGift, progress);
            }
        }

        @Override
        public void onStatusChanged(GiftDisplayStatus status) {
            if (status.isDefault()) {
                displayPendingGifts();
            }
        }
    };

    /**
     * For my own non-preloaded gifts, this keeps a running combo count per clickGroup. A gift
     * expanded from continuedNumList (expanded is true) keeps its own number, and that number is
     * stored. Any other gift gets the stored count plus one, e.g. stored 3 gives 4; a new group
     * starts at 1.
     */
    private void enqueueGift(LiveGift gift, boolean expanded) {
        if (gift.isSentByMe() && !gift.isPreloaded()) {
            long clickGroup = gift.clickGroup;
            int continuedNum = giftCountByGroup.containsKey(clickGroup) ? giftCountByGroup.get(clickGroup) : 0;
            if (expanded) {
                continuedNum = gift.continuedNum;
            } else {
                continuedNum++;
            }
            gift.continuedNum = continuedNum;
            giftCountByGroup.put(clickGroup, continuedNum);
        }

        // A gift with nonzero countFlags goes just after the last queued gift whose flags are at
        // least as high, or at the head if there is none. For example, with queue flags [3, 0, 2],
        // a new gift with flag 2 stops at index 2 and is inserted at 3, while a flag of 5 finds
        // nothing and goes to index 0. Zero-flag gifts go to the tail.
        if (gift.countFlags() != 0) {
            int index = 0;
            for (int i = pendingGifts.size() - 1; i >= 0; i--) {
                if (pendingGifts.get(i).countFlags() >= gift.countFlags()) {
                    index = i + 1;
                    break;
                }
            }
            pendingGifts.add(index, gift);
        } else {
            pendingGifts.add(gift);
        }
    }

    /**
     * 展示gift列表里的礼物
     */
    private void displayPendingGifts() {
        // A break makes the gift wait and holds back every gift behind it, while a continue lets
        // later gifts try the other slots. Any exception is printed and ends the walk, and the
        // remaining gifts stay queued.
        try {
            // Nothing is taken from the queue while a whole-screen animation is showing.
            if (wholeScreenView.isShowing()) {
                return;
            }
            for (Iterator<LiveGift> it = pendingGifts.iterator(); it.hasNext(); ) {
                LiveGift gift = it.next();
                // A gift with this client key is taken only when the letter view is idle and
                // giftDisplay2.hasStatus() is true. It is then bound to giftDisplay2, the letter
                // view and the whole-screen view; until that happens it blocks the walk.
                if ("DP46".equals(gift.clientKey)) {
                    if (letterView.isIdle() && giftDisplay2.hasStatus()) {
                        it.remove();
                        giftDisplay2.bindGift(gift);
                        letterView.setVisibility(View.VISIBLE);
                        letterView.setLiveGift(gift);
                        showWholeScreenGift(gift);
                    }
                    break;
                } else if (gift.hasAnimationTypes()) {
                    // This branch checks giftDisplay1.hasStatus() but binds the gift only to the
                    // super-gift and whole-screen views.
                    if (superGiftView.isIdle() && giftDisplay1.hasStatus()) {
                        it.remove();
                        superGiftView.setVisibility(VISIBLE);
                        superGiftView.setLiveGift(gift);
                        showWholeScreenGift(gift);
                    }
                    break;
                } else {
                    // smart gift & normal gift
                    if (!gift.isPreloaded()) {
                        // A running game holds back every non-preloaded gift that reaches this
                        // point.
                        if (gameView.isGameActive()) {
                            break;
                        }
                        // smart gift
                        if (gift.isDownloading()) {
                            // 下载中的智能礼物
                            if (giftDisplay2.hasStatus()) { // 只能在最下面的状态显示下载中的智能礼物
                                it.remove();
                                visibleViews.remove(giftDisplay2);
                                giftDisplay2.bindGift(gift);
                                showWholeScreenGift(gift);
                            }
                            break;
                        } else {
                            // normal gift
                            visibleViews.clear();
                            // Only the slots whose isDisplaying() is true are candidates for
                            // normal gifts; if there are none, the walk stops.
                            if (giftDisplay1.isDisplaying()) {
                                visibleViews.add(giftDisplay1);
                            }
                            if (giftDisplay2.isDisplaying()) {
                                visibleViews.add(giftDisplay2);
                            }
                            if (visibleViews.size() == 0) {
                                break;
                            }
                            // 寻找相同组的类目显示view
                            Map<Long, LiveGiftDisplayView> viewByGroup = new HashMap<>(2);
                            // Maps each slot's current group id to that slot, and dropping key 0
                            // means gifts without a clickGroup never match. If both slots share an
                            // id, giftDisplay2 overwrites giftDisplay1.
                            viewByGroup.put(giftDisplay1.getGiftGroupId(), giftDisplay1);
                            viewByGroup.put(giftDisplay2.getGiftGroupId(), giftDisplay2);
                            viewByGroup.remove(0L);
                            LiveGiftDisplayView displayView = gift.clickGroup != 0 ? viewByGroup.get(gift.clickGroup) : null;
                            if (displayView != null) { //有相同组的礼物档位在显示，继续显示组内数字
                                // If the matching slot was already used earlier in this walk, the
                                // gift stays queued, but later gifts may still take the other
                                // slot.
                                if (visibleViews.contains(displayView)) {
                                    it.remove();
                                    visibleViews.remove(displayView);
                                    displayView.continueGift(gift);
                                }
                                continue;
                            } else { // 找一个空闲档位
                                LiveGiftDisplayView availableView = null;
                                // Takes the first candidate whose hasStatus() is true, checking
                                // giftDisplay1 before giftDisplay2. Removing it from visibleViews
                                // stops a later gift in the same walk from binding it again. For
                                // example, if both slots qualify, new-group gifts A and B fill
                                // them and gift C stops the walk.
                                for (LiveGiftDisplayView view : visibleViews) {
                                    if (view.hasStatus()) {
                                        availableView = view;
                                        break;
                                    }
                                }
                                if (availableView != null) {
                                    it.remove();
                                    visibleViews.remove(availableView);
                                    if (availableView.hasStatus()) {
                                        availableView.bindGift(gift);
                                    }
                                    continue;
                                } else {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Preloaded gifts wait until the game display is ready. A continuedNum of
                        // 0 starts a game only if the game display is shown and
                        // giftDisplay1.hasStatus() is true, using a non-autoplaying whole-screen
                        // animation. A nonzero number whose giftRecordId matches the active game
                        // shows its result, and any other is dequeued without being shown.
                        if (gameView.isDisplayReady()) {
                            if (gift.continuedNum == 0) {
                                if (gameView.isDisplayShown() && giftDisplay1.hasStatus()) {
                                    it.remove();
                                    showGameGift(gift, false, 1);

                                    gameView.setVisibility(View.VISIBLE);
                                    gameView.setLiveGift(gift);
                                }
                                break;
                            } else if (gameView.isGameActive() && (gameView.getGameId() == gift.giftRecordId)) {
                                it.remove();
                                gameView.showKissResult(gift);
                            } else {
                                it.remove();
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWholeScreenGift(LiveGift liveGift) {
        wholeScreenView.setVisibility(View.VISIBLE);
        // Plays at once (autoPlay true) with scale type 1, the same type the game branch passes.
        wholeScreenView.show(liveGift,true, 1);
    }

    /**
     * 展示智能礼物
     */
    private void showGameGift(LiveGift liveGift, boolean autoPlay, @IWebpImageView.ScaleType int scaleType) {
        wholeScreenView.setVisibility(View.VISIBLE);
        wholeScreenView.show(liveGift, autoPlay, scaleType);
    }

    public void appendGifts(final List<LiveGift> gifts) {
        // Gifts arriving before startStreaming or after reset are discarded.
        if (!streaming) {
            return;
        }
        Log.e(TAG, "appendGift " + gifts.size());
        for (LiveGift gift : gifts) {
            // A gift with a continuedNumList is replaced by one copy per entry, each carrying that
            // number and marked continued, and entries equal to 1 are skipped. For example, a
            // parsed list [1, 5, 10] queues copies numbered 5 and 10, and the original gift is
            // never queued.
            int[] continuedNums = AppUtils.parseIntArray(gift.continuedNumList);
            if (continuedNums != null && continuedNums.length > 0) {
                int i = 0;
                while (i < continuedNums.length) {
                    try {
                        LiveGift newGift = gift.copy();
                        int continuedNum = continuedNums[i];
                        if (continuedNum != 1) {
                            newGift.continuedNum = continuedNum;
                            newGift.isContinued = true;
                            enqueueGift(newGift, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ++i;
                }
            } else {
                enqueueGift(gift, false);
            }
        }
        // The queue is walked once per batch, after every gift has been queued.
        displayPendingGifts();
    }

    public void reset() {
        // Empties the queue and stops accepting gifts until startStreaming. Both slots are reset
        // and the whole-screen, game and super-gift views are hidden or ended.
        pendingGifts.clear();
        streaming = false;
        setVisibility(GONE);
        giftDisplay1.reset();
        giftDisplay2.reset();
        wholeScreenView.hide();
        gameView.endGame(true);
        superGiftView.hide();
    }

    /**
     * Runs once the child views are bound. The small-gift row is raised above the gift panel
     * height plus 4dp.
     */
    @AfterViews
    protected void setupViews() {
        giftDisplay1.setGiftDisplayListener(displayListener);
        giftDisplay2.setGiftDisplayListener(displayListener);
        superGiftView.setGiftDisplayListener(displayListener);
        gameView.setPlayGiftGameListener(gameListener);
        letterView.setGiftDisplayListener(displayListener);

        RelativeLayout.LayoutParams params = (LayoutParams) smallGiftContainer.getLayoutParams();
        params.bottomMargin = LiveGiftView.getPanelHeight(getContext()) + ScreenUtils.dp2px(4.0f);
        smallGiftContainer.setLayoutParams(params);
    }

    /**
     * Empties any leftover queue; featureEnable is passed only to the two banner slots.
     */
    public void startStreaming(boolean featureEnable) {
        pendingGifts.clear();
        streaming = true;
        setVisibility(View.VISIBLE);
        giftDisplay1.setStreaming(featureEnable);
        giftDisplay2.setStreaming(featureEnable);
    }

    public void setGiftContainerListener(GiftContainerListener listener) {
        this.giftContainerListener = listener;
    }

    public interface GiftContainerListener {
        void onGiftEnd(LiveGift gift);

        void onGiftProgress(LiveGift gift, long progress);
    }

    /**
     * Implemented by displayListener; setupViews attaches it to the slots, the super-gift view and
     * the letter view.
     */
    public interface GiftDisplayListener {
        void onGiftEnd(LiveGift gift);

        void onStatusChanged(GiftDisplayStatus status);

        void onGiftProgress(LiveGift gift, long progress);
    }

    /**
     * Implemented by gameListener, whose status callback also triggers a queue walk.
     */
    public interface GiftGameListener {

        void onGamePlayed(LiveGift liveGift, long progress);

        void onStatusChanged(GiftDisplayStatus default_status);

        void onGameEnd(LiveGift liveGift);
    }
}

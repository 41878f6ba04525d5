/*
 * Runs the kiss-grabbing game shown over one live gift, from start to cleanup. setLiveGift starts
 * a game: it registers for WholeScreenAnimationEvent, schedules a forced end and calls
 * prepareGame, which loads the button animations on a worker thread. The main-looper handler waits
 * for two MSG_READY messages, one from that loading and one from the full-screen animation's start
 * event, before startPlaying starts the webp. Progress events open the grab button at count 18 and
 * hide it at 68; each owner release calls LiveGameApi, and its onPlayed result adds a like effect.
 * Every step also updates a GiftDisplayStatus flag set reported to the GiftGameListener, so
 * setPlayGiftGameListener must be called before setLiveGift, and endGame clears all per-game state
 * so the view can be reused.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.event.WholeScreenAnimationEvent;
import com.quaronia.main.live.gift.data.GiftDisplayStatus;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.kiss.KissFactory;
import com.quaronia.main.live.gift.provider.LiveGameApi;
import com.quaronia.main.live.gift.webp.IWebpImageView;
import com.quaronia.main.live.view.like.ILikeDisplay;
import com.quaronia.main.live.view.like.LikeTextureView;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;

import app.event.LiveGiftHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EViewGroup(R.layout.view_live_gift_game)
public class LiveGiftGameView extends RelativeLayout {

    /**
     * Both ready sources, the worker in prepareGame and state 0 in onEvent, must report before
     * startPlaying runs; their order does not matter.
     */
    private static final int MAX_READY_COUNT = 2;

    // 消息：准备就绪
    private static final int MSG_READY = 1;

    // 消息：开始抢击
    private static final int MSG_START_ROUND = 2;

    // 消息：结束游戏
    private static final int MSG_END_GAME = 4;

    /**
     * Passed unchanged to GiftGameListener.onGamePlayed in startPlaying.
     */
    private static final int EXCHANGE_TYPE = 7007;

    private static final int UNUSED_CODE = 77;

    private static final int UNUSED_CODE_2 = 1638;

    private static final int TIMEOUT_MS = 6000;

    // 引导的持久化标示
    private static final String PLAY_GUIDE_TIMES_KEY = "key_play_guide_times";

    /**
     * Flag set shared with the listener. Every add or remove below is followed by onStatusChanged
     * with this same object.
     */
    private GiftDisplayStatus displayStatus = new GiftDisplayStatus();

    // 游戏期间的礼物数据
    private LiveGift liveGift;

    // 互动组件的动画
    protected ILikeDisplay likeView;

    // 游戏是否进行中
    private boolean isActive;

    // 抢击按钮所需的动画对象
    private AnimationDrawable playDownAnim;

    private AnimationDrawable playUpAnim;

    private AnimationDrawable playFullAnim;

    // 是否是自己在抢
    private boolean isOwner;

    // 引导出现的次数
    private int guideTimes;

    // 游戏进行中的状态变更回调
    private LiveGiftDisplayContainer.GiftGameListener playGameListener;

    // 准备就绪的次数，2次代表可以开始
    private int readyCount;

    /**
     * Highest progress count accepted so far. Starting at -1 lets a first count of 0 through, and
     * endGame puts it back to -1.
     */
    private int lastStatus = -1;

    // 是否来自照片选择
    private boolean fromPhotoSelect;

    // 接口数据提供者
    private LiveGameApi giftProvider;

    // 已经点的kiss次数
    private int kissCount = 0;

    // 游戏是否已经开始
    private boolean isGameRunning = false;

    @ViewById(R.id.play_game_btn)
    protected ImageView playGameButton;

    @ViewById(R.id.play_game_guide)
    protected RemoteDraweeView playGameGuide;

    @ViewById(R.id.play_guide)
    protected ImageView playGuide;

    /**
     * Filled by the state-0 event. A WeakReference does not keep the animation view reachable, and
     * endGame clears it.
     */
    private WeakReference<IWebpImageView> webpView;

    /**
     * Copy of giftRecordId while a game runs, and 0 otherwise.
     */
    private long gameId = 0;

    // 引导用的动画
    private AbstractDraweeController controller;

    /**
     * This handler is bound to the main looper, so the ready message sent from the worker thread
     * in prepareGame is handled on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_READY:
                    // 播放一次多一个次数
                    readyCount++;
                    // Two ready messages are needed. For example, if the worker finishes first,
                    // readyCount becomes 1 and nothing happens; the animation's start event makes
                    // it 2, and startPlaying runs.
                    if (readyCount >= MAX_READY_COUNT) {
                        startPlaying();
                    }
                    break;
                case MSG_START_ROUND:
                    // Ignores a start request while a round is already open, so the button image
                    // and guide are not reset mid-round.
                    if (!isGameRunning) {
                        startGameRound();
                    }
                    break;
                case MSG_END_GAME:
                    // 礼物退场
                    endGame(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * %s receives the running kissCount, so the third success produces the text with 3.
     */
    private static final String KISS_COUNT_FORMAT = "索取了主播%s个KISS";

    // 执行抢KISS成功的回调
    private LiveGameApi.LiveGameListener kissCallback = new LiveGameApi.LiveGameListener() {
        @Override
        public void onPlayed() {
            try {
                // Works on a clone, so the original liveGift keeps its fields. onEvent compares
                // event.gift against it by identity.
                LiveGift gift = liveGift.clone();
                kissCount++;
                gift.continuedNum = kissCount;
                gift.giftMsg = String.format(KISS_COUNT_FORMAT, kissCount);
                showKissResult(gift);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEnded() {
        }

        @Override
        public void onError(int code) {
        }
    };

    /**
     * The LikeTextureView is added before the layout is inflated into this view, so it is the
     * first child and the layout's buttons draw over it.
     */
    public LiveGiftGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getContext() instanceof NicePhotoSelectActivity) {
            fromPhotoSelect = true;
        }

        likeView = new LikeTextureView(getContext());
        likeView.setFrameInterval(45);
        likeView.setMaxNumber(Integer.MAX_VALUE);

        ((View) likeView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView((View) likeView);
        // Grab results from playLiveGame come back through kissCallback.
        giftProvider = new LiveGameApi(kissCallback);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻隔点击，防止底下的控件发生点击
            }
        });
    }

    /**
     * Only strictly increasing counts pass. For example, 17, 18, 18 opens the round once. Only
     * exact values act: a jump from 17 to 19 never opens the round here.
     */
    private void onStatusChanged(int count) {
        if (count > lastStatus) {
            lastStatus = count;
        } else {
            return;
        }

        // 进度到18时开始抢击，到68时隐藏按钮
        switch (count) {
            case 18:
                startGameRound();
                break;
            case 68:
                hideGameButton();
                break;
        }
    }

    /**
     * 加载所需要的资源
     */
    private void prepareGame() {
        // Flag 2 stays set from here until startPlaying swaps it for 4. The button and guide stay
        // hidden until startGameRound.
        if (!isActive || liveGift == null) {
            return;
        }
        addDisplayStatus(2);

        setVisibility(VISIBLE);
        ((View) likeView).setVisibility(VISIBLE);
        playGameButton.setVisibility(GONE);
        playGameGuide.setVisibility(GONE);

        // Resource loading runs off the UI thread. The owner needs the down/up drawables for
        // touches, while others only need the full drawable used by showKissResult.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                if (isOwner) {
                    playDownAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.live_gift_game_play_down);
                    playUpAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.live_gift_game_play_up);
                } else {
                    playFullAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.live_gift_game_play_full);
                }

                KissFactory.getInstance(getContext()).initOptions(getContext());

                // Sent through the main-looper handler, so readyCount is only changed on the UI
                // thread.
                handler.sendEmptyMessage(MSG_READY);
            }
        });
    }

    /**
     * 恢复到礼物初始状态
     */
    private void resetDisplay() {
        // Clears every flag and reports the cleared set. playGameListener is used without a null
        // check here and in every status helper.
        displayStatus.reset();
        // 重置所有
        playGameListener.onStatusChanged(displayStatus);
    }

    private void startPlaying() {
        if (!isActive || liveGift == null) {
            return;
        }
        // Swaps the loading flag (2) for the playing flag (4) that startGameRound later clears.
        removeDisplayStatus(2);
        addDisplayStatus(4);
        playGameListener.onGamePlayed(liveGift, EXCHANGE_TYPE);

        // 开始播放webp
        if (webpView != null && webpView.get() != null) {
            webpView.get().start();
        }
    }

    /**
     * 展示操作引导
     */
    private void showPlayGuide() {
        // The counter is persisted across sessions. For example, a stored 2 shows the hint and
        // stores 3 after 3 seconds; the next call sees 3 and returns. The count only grows if the
        // delayed runnable runs.
        guideTimes = LocalDataPrvdr.getInt(PLAY_GUIDE_TIMES_KEY, 0);
        if (guideTimes >= MAX_GUIDE_TIMES) {
            return;
        }
        playGuide.setVisibility(VISIBLE);

        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                playGuide.setVisibility(GONE);
                guideTimes++;
                LocalDataPrvdr.set(PLAY_GUIDE_TIMES_KEY, guideTimes);
            }
        }, 3000);
    }

    /**
     * 开始抢击
     */
    private void startGameRound() {
        if (!isActive || liveGift == null) {
            return;
        }
        // Marks the round as open, which stops the handler's MSG_START_ROUND case from starting a
        // second round.
        isGameRunning = true;
        removeDisplayStatus(4);

        // 显示抢击按钮
        playGameButton.setVisibility(VISIBLE);
        // Resets the button to its idle frame, because earlier touches leave a down or up
        // animation drawable in it.
        playGameButton.setImageResource(R.drawable.live_gift_game_play_0);

        // 显示引导按钮
        if (isOwner) {
            playGameGuide.setVisibility(VISIBLE);
            // Reattaches the auto-playing guide controller built in initViews.
            playGameGuide.setController(controller);
            showPlayGuide();
        } else {
            playGameGuide.setVisibility(GONE);
        }

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // 随机3-4次
                int noticeCount = (int) (Math.random() * 2) + 3;
                for (int i = 0; i < noticeCount; i++) {
                    addLikeEffect();

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void addDisplayStatus(@GiftDisplayStatus.Status int status) {
        displayStatus.addFlag(status);
        // Reports after every single change, so the listener sees each intermediate flag set.
        playGameListener.onStatusChanged(displayStatus);
    }

    private void addLikeEffect() {
        if (!isActive || liveGift == null) {
            return;
        }
        likeView.playKiss();
    }

    private void removeDisplayStatus(@GiftDisplayStatus.Status int status) {
        displayStatus.removeFlag(status);
        playGameListener.onStatusChanged(displayStatus);
    }

    /**
     * 收到结束，隐藏按钮
     */
    private void hideGameButton() {
        if (!isActive || liveGift == null) {
            return;
        }
        // Clearing isGameRunning lets a later start request open a new round.
        isGameRunning = false;
        playGameButton.setVisibility(GONE);
        playGameGuide.setVisibility(GONE);
    }

    @Touch(R.id.play_game_btn)
    protected void onPlayTouch(MotionEvent event) {
        // The down/up drawables are only loaded for the owner, so this check also keeps non-owners
        // away from those fields.
        if (!isActive || liveGift == null || !isOwner) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playGameGuide.setVisibility(GONE);
                playDownAnim.stop();
                playUpAnim.stop();
                // Both animations are stopped first, so switching drawables mid-animation always
                // starts the chosen one from its first frame.
                playGameButton.setImageDrawable(playDownAnim);
                playDownAnim.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                playDownAnim.stop();
                playUpAnim.stop();
                playGameButton.setImageDrawable(playUpAnim);
                playUpAnim.start();
                // Each release or cancel sends one grab request; a success comes back through
                // kissCallback.onPlayed.
                giftProvider.playLiveGame(liveGift.liveId, liveGift.giftId, liveGift.giftRecordId);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field, so the guard tests the incoming gift rather than
     * this.liveGift.
     */
    public void showKissResult(LiveGift liveGift) {
        if (!isActive || liveGift == null) {
            return;
        }
        if (!isOwner) {
            playGameButton.setImageDrawable(playFullAnim);
            // Stopping before starting restarts the full animation on every result, even if the
            // previous one is still running.
            playFullAnim.stop();
            playFullAnim.start();
        }
        addLikeEffect();
    }

    /**
     * 全屏动画的状态回调
     *
     * @param event
     */
    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        // Identity comparison, so events for any other gift object, including a clone, are
        // ignored.
        if (!isActive || event.gift != liveGift) {
            return;
        }
        switch (event.state) {
            case 0:
                // 开始
                webpView = event.viewRef;
                // The animation's start counts as one of the two ready signals.
                handler.sendEmptyMessage(MSG_READY);
                break;
            case 1:
                // 持续进行中
                onStatusChanged(event.count);
                break;
            case 2:
                // 结束
                endGame(true);
                break;
        }
    }

    /**
     * 开始竞速
     *
     * @param liveGift
     */
    public void setLiveGift(LiveGift liveGift) {
        if (liveGift == null) {
            return;
        }
        this.liveGift = liveGift;
        // Sets the game active before prepareGame, because that method and every later step return
        // early without it.
        isActive = true;
        gameId = liveGift.giftRecordId;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        displayStatus.reset();
        // Starts each game from a fresh flag set holding only 64, then adds loading and playing
        // flags on top.
        displayStatus.addFlag(64);
        // Owner means the gift's sender is the current user. Only the owner gets the touchable
        // button and the guide.
        isOwner = liveGift.userId == Me.getCurrentUser().uid;

        // 防止重复使用
        handler.removeCallbacksAndMessages(null);
        // Pending messages from an earlier game are dropped, then MSG_END_GAME is scheduled 14014
        // ms ahead as a fallback end in case no state-2 event arrives.
        handler.sendEmptyMessageDelayed(MSG_END_GAME, 14014L);

        EventBus.getDefault().post(new LiveGiftHolder(this.liveGift));

        prepareGame();
    }

    /**
     * 结束竞速
     */
    public void endGame(boolean resetDisplay) {
        // Makes repeat calls no-ops, because the timeout, the state-2 event and outside callers
        // can all end the same game.
        if (!isActive || liveGift == null) {
            return;
        }
        isActive = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only ends started with resetDisplay true send the end request to the server.
        if (resetDisplay) {
            // 发出结束信号
            giftProvider.endLiveGame(liveGift.liveId, liveGift.giftRecordId);
        }
        // Called before liveGift is nulled, so the listener still receives the finished gift.
        playGameListener.onGameEnd(liveGift);
        liveGift = null;
        gameId = 0;
        kissCount = 0;
        readyCount = 0;
        lastStatus = -1;
        isGameRunning = false;
        // 防止重复使用
        handler.removeCallbacksAndMessages(null);
        likeView.hide();
        playGameButton.setVisibility(GONE);
        playGameGuide.setVisibility(GONE);
        webpView = null;
        // 切回原来状态
        setVisibility(GONE);
        // Runs last, so the listener's final report is a fully cleared flag set.
        resetDisplay();
    }

    @AfterViews
    protected void initViews() {
        // The guide asset animates on its own; startGameRound reattaches this same controller on
        // each round.
        controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(GUIDE_URI)
                .build();
        playGameGuide.setController(controller);
    }

    /**
     * @return 竞速礼物的单号
     */
    public long getGameId() {
        return gameId;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    /**
     * 设置礼物竞速期间的状态回调
     *
     * @param playGameListener
     */
    public void setPlayGiftGameListener(LiveGiftDisplayContainer.GiftGameListener playGameListener) {
        this.playGameListener = playGameListener;
    }

    public boolean isDisplayReady() {
        // Both checks delegate to GiftDisplayStatus, reading the flags this view maintains.
        return displayStatus.isDefaultIgnoringHidden();
    }

    public boolean isDisplayShown() {
        return displayStatus.isDefault();
    }

    public boolean isGameActive() {
        // True only between setLiveGift and endGame.
        return liveGift != null && isActive;
    }

    private static final int MAX_GUIDE_TIMES = 3;

    /**
     * 引导的资源文件
     */
    private static final Uri GUIDE_URI = Uri.parse("asset:///gift/kiss/guide/shouzhi.webp");
}

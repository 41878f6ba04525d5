/*
 * Shows live-room notices one at a time in a rounded bar. A board notice or a gift notice slides
 * in from the left while fading in, text wider than the bar scrolls sideways, and when the
 * message's time runs out the bar fades back out and the next queued notice is shown. State shared
 * by the methods: messageQueue, the showing flag, currentMessage and one reused fadeAnimator.
 * Control goes enqueue/enqueueAll → showNext → showMessage → hideRunnable → startHide → fade-out
 * end → resetState → showNext. A free_style_board notice carries a link that a tap opens in
 * WebViewActivityV2.
 */
package com.quaronia.main.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

/**
 * 直播间通知消息
 */
@EViewGroup(R.layout.view_live_message)
public class LiveMessageView extends LinearLayout {
    /**
     * Put before a normal board's text, followed by two spaces.
     */
    private static final String ANNOUNCEMENT_PREFIX = "公告:";

    // 公告入场动画时长
    private static final int BOARD_ENTER_DURATION = 500;

    // 礼物通知入场动画时长
    private static final int GIFT_ENTER_DURATION = 300;

    // 公告滚动时间
    private static final int BOARD_SCROLL_DURATION = 2500;

    // 礼物通知滚动时间
    private static final int GIFT_SCROLL_DURATION = 500;

    // 公告滚动开始时间
    private static final int BOARD_SCROLL_DELAY = 2500;

    // 礼物滚动开始时间
    private static final int GIFT_SCROLL_DELAY = 500;

    private static final int MIN_WIDTH_PX = ScreenUtils.dp2px(115);

    /**
     * Created anew for every message that needs scrolling. Cancelled on reset and when the content
     * is updated.
     */
    protected ObjectAnimator scrollAnimator;
    /**
     * Created on the first message and reused afterwards. A non-null listener list means a
     * fade-out is already running.
     */
    private ObjectAnimator fadeAnimator;

    @ViewById(R.id.msg_icon)
    protected SimpleDraweeView iconView;

    @ViewById(R.id.msg_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.scroll_view)
    protected HorizontalScrollView scrollView;

    // 当前播放的消息
    private LiveNoticeMessage currentMessage;

    // 消息点击事件
    private boolean hasClickableLink = false;
    /**
     * Filled only for free_style_board notices and cleared at the start of every message.
     */
    private String linkUrl = "";

    // 待显示的消息队列
    private LinkedList<LiveNoticeMessage> messageQueue = new LinkedList<LiveNoticeMessage>();

    // 是否正在显示消息
    private boolean showing = false;

    /**
     * Tapping anywhere on the bar tries openLink. Only this two-argument constructor exists, so
     * the view is meant to be created from a layout.
     */
    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.background_round_white_corner_4dp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
            }
        });
    }

    /**
     * Does nothing unless the current message set a link and the URL is non-empty. The click is
     * logged before the page opens.
     */
    private void openLink() {
        if (!hasClickableLink || TextUtils.isEmpty(linkUrl)) {
            return;
        }

        logPopularityTapped();

        Intent intent = new Intent(getContext(), WebViewActivityV2.class);
        intent.putExtra("url", linkUrl);
        intent.putExtra("share", false);
        getContext().startActivity(intent);
    }

    /**
     * Runs after the fade-out ends or is cancelled. removeAllListeners leaves getListeners() null,
     * which lets startHide run again for the next message. Any scroll is stopped and rewound so
     * the next text starts at its left edge, and the queue is then tried again.
     */
    private void resetState() {
        showing = false;
        fadeAnimator.removeAllListeners();
        setVisibility(View.GONE);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollView.setScrollX(0);
        currentMessage = null;
        showNext();
    }

    private void startHide() {
        // Only hides a message that is currently shown and not already hiding, so the reverse is
        // not started twice.
        if (!showing || getVisibility() != View.VISIBLE || fadeAnimator.getListeners() != null) {
            return;
        }
        // The running fade is cancelled before reversing so the slide-out starts from the current
        // state. The listener is added only after cancel, so that cancel does not trigger a reset.
        fadeAnimator.cancel();
        fadeAnimator.reverse();
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted so that resetState, which clears this animator's listeners and may start
                // it again, runs after the animator's callback has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Scheduled by showMessage for the end of a message's time. Only one is kept pending.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startHide();
        }
    };

    /**
     * Peeks at the head of the queue and removes it only once it is shown. While a message is on
     * screen, a board on either side ends the current message early. For example, if a gift is
     * showing and a board reaches the head, the gift fades out and the board follows after
     * resetState. Two gifts simply wait for each other.
     */
    private void showNext() {
        if (messageQueue.size() == 0) {
            return;
        }

        // 取队首消息
        Iterator<LiveNoticeMessage> iterator = messageQueue.iterator();
        if (iterator.hasNext()) {
            LiveNoticeMessage message = iterator.next();

            // 判断是否正在显示
            if (showing) {
                if (currentMessage.isLiveType() || message.isLiveType()) {
                    startHide();
                }
                return;
            }

            showMessage(message);
            messageQueue.poll();
        }

    }

    /**
     * Sets showing at once, so calls to showNext made during the entry animation queue up behind
     * this message.
     */
    private void showMessage(LiveNoticeMessage message) {
        // 恢复隐藏
        setVisibility(INVISIBLE);
        showing = true;

        // 显示公告内容
        currentMessage = message;
        // The sender name is the text that is displayed.
        final String text = message.getSenderName();
        final long time = message.getTime();
        final boolean isBoard = message.isLiveType();
        hasClickableLink = false;
        linkUrl = "";

        String name;
        if (isBoard) {
            StringBuilder content = new StringBuilder();
            // A free_style_board has no prefix, loads its icon from extraTitle and makes the bar
            // open extraSubtitle on tap. Any other board gets the prefix and the fixed board icon.
            if (!TextUtils.isEmpty(message.extraContent) && message.extraContent.equals("free_style_board")) {
                content.append(text);
                iconView.setImageURI(message.extraTitle);
                hasClickableLink = true;
                linkUrl = message.extraSubtitle;
            } else {
                content.append(ANNOUNCEMENT_PREFIX);
                content.append("  ");
                content.append(text);
                iconView.setImageResource(R.drawable.live_notice_board_icon);
            }
            name = content.toString();
        } else {
            name = text;
            iconView.setImageResource(R.drawable.live_message_gift_icon);
        }
        contentView.setText(name);

        // 显示出来
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                    PropertyValuesHolder.ofFloat("translationX", -ScreenUtils.getScreenWidthPx(), 0));
        }

        // 显示动画
        int duration = isBoard ? BOARD_ENTER_DURATION : GIFT_ENTER_DURATION;
        fadeAnimator.setDuration(duration);
        // Drops a previous hide listener so startHide's guard allows a fade-out for this message.
        fadeAnimator.removeAllListeners();
        setVisibility(View.VISIBLE);
        fadeAnimator.start();

        // 文字滚动
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getChildCount() > 0) {
                    int childWidth = scrollView.getChildAt(0).getRight();
                    int parentWidth = scrollView.getMeasuredWidth();
                    if (childWidth <= parentWidth) {
                        return;
                    }

                    int scrollX = childWidth - parentWidth;
                    startScroll(scrollX, time, isBoard);
                }
            }
        });

        // 尾部隐藏
        removeCallbacks(hideRunnable);
        // Time is in milliseconds, as postDelayed expects, and the entry time is subtracted. A
        // board with time 8000 starts hiding after 7500 ms.
        postDelayed(hideRunnable, time - duration);
    }

    /**
     * 开始滚动动画
     *
     * @param scrollX 目的地
     * @param time    显示时长
     * @param isBoard 是否为公告
     */
    private void startScroll(int scrollX, long time, boolean isBoard) {
        // 滚动动画
        long animationDuration = isBoard ? BOARD_SCROLL_DURATION : GIFT_SCROLL_DURATION;
        scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", 0, scrollX).setDuration(animationDuration);
        // The scroll is timed to finish before the message's time runs out. A board with time 8000
        // starts scrolling after 8000 − 2500 − 2500 = 3000 ms.
        scrollAnimator.setStartDelay(time - animationDuration - (isBoard ? BOARD_SCROLL_DELAY : GIFT_SCROLL_DELAY));
        scrollAnimator.start();
    }

    /**
     * 消息入列
     * 插到队列中第一条公告之后，没有公告时插到队首
     *
     * @param message
     */
    public void enqueue(LiveNoticeMessage message) {
        // For a queue [gift A, board B, gift C], the new message goes in at index 2, right after
        // B. A new board is also placed after the first queued board.
        int index = 0;
        for (int i = 0; i < messageQueue.size(); i++) {
            LiveNoticeMessage item = messageQueue.get(i);

            // 找到第一条公告
            if (item.isLiveType()) {
                index = i + 1;
                break;
            }
        }

        // 插入列表
        messageQueue.add(index, message);

        // 尝试消息显示
        showNext();
    }

    /**
     * 批量入列
     * 公告插到队列中第一条公告之后，其他消息追加到队尾
     *
     * @param messages
     */
    public void enqueueAll(List<LiveNoticeMessage> messages) {
        // The first board is searched for again for each board in the batch. Starting from an
        // empty queue, boards B1, B2, B3 end up as [B1, B3, B2], and gifts go to the end.
        int index;
        for (LiveNoticeMessage message : messages) {
            if (message.isLiveType()) {
                int insertPosition = 0;
                for (int i = 0; i < messageQueue.size(); i++) {
                    LiveNoticeMessage item = messageQueue.get(i);

                    // 找到第一条公告
                    if (item.isLiveType()) {
                        insertPosition = i + 1;
                        break;
                    }
                }

                index = insertPosition;
                // 插入列表
                messageQueue.add(index, message);
            } else {
                messageQueue.add(message);
            }
        }

        // 尝试消息显示
        showNext();
    }

    /**
     * 跳转到web页面之前上传点击日志
     */
    public void logPopularityTapped() {
        // The event's only field is function_tapped.
        Map<String, String> logMap = new HashMap<>();
        try {
            logMap.put("function_tapped", "popularity_notice_tapped");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "liveroom_popularity_notice", logMap);
    }

    /**
     * 更新当前显示消息的内容，并停止文字滚动
     */
    public void updateContent(final SystemNotice notice) {
        // Ignored unless a message is showing, and only applied when that message's extraLong
        // matches the notice's chatId.
        if (!showing || notice == null) {
            return;
        }

        if (currentMessage == null || currentMessage.getExtraLong() != notice.chatId) {
            return;
        }

        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                // The text is set through the main-thread poster, while the scroll below is
                // stopped right away in the calling thread.
                contentView.setText(notice.content);
            }
        });

        // Scrolling stops and rewinds to the start so the replaced text is shown from its left
        // edge.
        if (scrollAnimator != null) {
            scrollAnimator.removeAllListeners();
            scrollAnimator.cancel();
            scrollView.setScrollX(0);
        }
    }

    /**
     * Consumes every touch on the scroll view, so the user cannot scroll the text by hand.
     */
    @Touch(R.id.scroll_view)
    protected boolean onScrollTouch() {
        // 禁止滚动
        return true;
    }

    /**
     * Despite the name, this is bound to the message text, and tapping it opens the link like a
     * tap on the bar.
     */
    @Click(R.id.msg_content)
    public void onIconClicked() {
        openLink();
    }
}

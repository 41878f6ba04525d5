/*
 * Fallback like display drawn by a plain View on the thread that created it. Items come from
 * LikeHelper, are kept in a list and are drawn in onDraw, which keeps scheduling invalidations
 * through the handler until the list is empty. Items that turn inactive after drawing go back to
 * their factory, and emitLikes spreads a batch over time with self-repeating messages.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 逻辑拆分
 * 创建喜欢item，单独一个类，也包括回收逻辑
 * 负责绘制的类，单独一个，负责与用户交互的入口
 */
public class LikeView extends View implements ILikeDisplay {

    private static final int MSG_ADD_LIKE = 1;

    private static final int MSG_INVALIDATE = 2;

    private LinkedList<ILike> likes;

    private int frameInterval = 20;

    private int maxNumber = 30;


    public LikeView(Context context) {
        super(context);
        initLikes();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLikes();
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLikes();
    }


    /**
     * Bound to the looper of the thread that builds the view, so its adds and redraws run there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_ADD_LIKE:
                    // arg2 holds the likes still to add. Each message adds one and resends itself
                    // 300 ms later with one less, so 30 likes take about 8.7 seconds. The chain
                    // stops at zero or once the view is not visible.
                    if (msg.arg2 < 1 || getVisibility() != VISIBLE) {
                        break;
                    }
                    addLike(LikeHelper.obtainNormalLike(getContext()));
                    Message m = Message.obtain();
                    m.what = MSG_ADD_LIKE;
                    m.arg1 = msg.arg1;
                    m.arg2 = msg.arg2 - 1;
                    sendMessageDelayed(m, 300);
                    break;

                case MSG_INVALIDATE:
                    invalidate();
                    break;

            }
        }
    };

    private void initLikes() {
        likes = new LinkedList<>();
    }

    @Override
    public void playNormal() {
        addLike(LikeHelper.obtainNormalLike(getContext()));
    }

    @Override
    public void playGift() {
        addLike(LikeHelper.obtainGiftLike(getContext()));
    }

    @Override
    public void playKiss() {
        addLike(LikeHelper.obtainKissLike(getContext()));
    }


    @Override
    public void emitLikes(int count) {
        Message msg = Message.obtain();
        msg.what = MSG_ADD_LIKE;
        msg.arg1 = 0;
        // Capped at maxNumber: asking for 50 with the default 30 emits 30.
        msg.arg2 = Math.min(count, maxNumber);
        handler.sendMessage(msg);
    }

    public void addLike(ILike iLike) {
        if (iLike == null) {
            return;
        }

        // When the list is full or the view is not visible, the item is not added.
        if (likes.size() < maxNumber && getVisibility() == VISIBLE) {
            likes.add(iLike);
            // Only one invalidate message is queued, so a running redraw loop is never doubled.
            if (!handler.hasMessages(MSG_INVALIDATE)) {
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }
    }

    @Override
    public void hide() {
        // Pending add and redraw messages go first, so no loop continues over the cleared list.
        handler.removeCallbacksAndMessages(null);
        for (ILike like : likes) {
            LikeHelper.recycleLike(getContext(), like);
        }
        likes.clear();
    }

    @Override
    public void setFrameInterval(int interval) {
        this.frameInterval = interval;
    }

    @Override
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    private void drawLikes(Canvas canvas) {
        Iterator<ILike> likeItemIterator = likes.iterator();
        while (likeItemIterator.hasNext()) {
            ILike likeItem = likeItemIterator.next();
            likeItem.draw(canvas);
            // An item is drawn once more in its final state before it is removed and returned to
            // its factory.
            if (!likeItem.isActive()) {
                likeItemIterator.remove();
                LikeHelper.recycleLike(getContext(), likeItem);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (likes == null || likes.size() == 0) {
            return;
        }
        // The next frame is scheduled only while items exist; an empty list returns above and ends
        // the loop until addLike starts it again.
        handler.sendEmptyMessageDelayed(MSG_INVALIDATE, frameInterval);
        drawLikes(canvas);

    }
}

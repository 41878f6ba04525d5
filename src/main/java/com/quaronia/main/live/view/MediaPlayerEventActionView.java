/*
 * Displays an overlay panel for the media player showing one of three layouts (waiting, playback
 * complete or error) and forwards taps to an EventCallback2. showState picks the layout and makes
 * the panel visible, while hide and show only toggle the panel itself. Child views are bound
 * either in the one-argument constructor, which inflates its own layout, or in onFinishInflate
 * when the view is inflated from XML. Each tap listener calls the callback only when one is set,
 * so taps before setCallback do nothing.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

/**
 * 播放器弹出面板
 *
 */
public class MediaPlayerEventActionView extends RelativeLayout {

    /**
     * Values for showState; STATE_ERROR and STATE_FAILED both show the error layout.
     */
    public static final int STATE_COMPLETE = 0;  // 播放完毕
    public static final int STATE_WAIT = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_FAILED = 3;

    public interface EventCallback2 {
        /**
         * 播放结束后重播
         */
        void onErrorReplay();

        /**
         * 等待中点击
         */
        void onWaitClick();

        void onClose();

        /**
         * 播放结束后重播
         */
        void onCompleteReplay();
    }

    /**
     * 弹层背景
     */
    private RelativeLayout eventActionLayout;
    /**
     * May be null; every listener checks it before calling.
     */
    private EventCallback2 callback;
    /**
     * 等待中
     */
    private RelativeLayout waitLayout;
    /**
     * 播放完成
     */
    private RelativeLayout completeLayout;
    /**
     * 完成后重播按钮
     */
    private LinearLayout completeReplayLayout;
    /**
     * 错误布局
     */
    private LinearLayout errorLayout;
    /**
     * 错误后重播按钮
     */
    private LinearLayout errorReplayLayout;
    private TextView errorInfoText;

    public MediaPlayerEventActionView(Context context) {
        super(context);
        // Inflates into this view so bindViews can find the children; the two XML constructors do
        // not inflate and rely on onFinishInflate instead.
        LayoutInflater.from(getContext()).inflate(R.layout.nice_media_player_event_action_view, this);
        bindViews();
    }

    public MediaPlayerEventActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerEventActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        eventActionLayout = (RelativeLayout) findViewById(R.id.event_action_layout);
        waitLayout = (RelativeLayout) findViewById(R.id.wait_layout);
        completeLayout = (RelativeLayout) findViewById(R.id.complete_layout);
        completeReplayLayout = (LinearLayout) findViewById(R.id.complete_replay_layout);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        errorReplayLayout = (LinearLayout) findViewById(R.id.error_replay_layout);
        errorInfoText = (TextView) findViewById(R.id.error_info_title_text_view);

        // Tapping anywhere in the wait layout reports onWaitClick.
        waitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onWaitClick();
                }
            }
        });

        /**
         * 播放完成后响应的点击事件
         */
        completeReplayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCompleteReplay();
                }
            }
        });

        // The replay button in the error layout reports onErrorReplay.
        errorReplayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onErrorReplay();
                }
            }
        });
    }

    /**
     * hide and show change only this panel's visibility; the state layouts keep their last
     * visibility, so a later show brings back the last state.
     */
    public void hide() {
        if (isShowing()) {
            this.setVisibility(GONE);
        }
    }

    public void show() {
        if (!isShowing()) {
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * Leaves exactly one of the three layouts visible and then shows the panel; an unknown state
     * changes no layout but still shows the panel.
     */
    public void showState(int state, String errorInfo) {
        switch (state) {
            case STATE_COMPLETE:
                completeLayout.setVisibility(VISIBLE);
                waitLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                break;
            case STATE_WAIT:
                waitLayout.setVisibility(VISIBLE);
                completeLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                break;
            case STATE_ERROR:
                errorLayout.setVisibility(VISIBLE);
                waitLayout.setVisibility(GONE);
                completeLayout.setVisibility(GONE);
                break;
            case STATE_FAILED:
                errorLayout.setVisibility(VISIBLE);
                waitLayout.setVisibility(GONE);
                completeLayout.setVisibility(GONE);
                break;
        }
        show();
    }

    /**
     * INVISIBLE also counts as not showing, so show will make the panel visible in that case too.
     */
    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    public void setErrorInfo(String errorInfo) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Replaces any earlier callback; passing null stops all forwarding.
     */
    public void setCallback(EventCallback2 callback) {
        this.callback = callback;
    }

}

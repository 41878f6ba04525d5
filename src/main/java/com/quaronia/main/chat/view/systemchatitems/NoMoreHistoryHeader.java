/*
 * A pull-down header for chat history that stays blank during normal pulls and shows a fixed hint
 * once the caller flags that no more history is left. The view is inflated once in the constructor
 * and handed to the refresh layout through getView. setNoMoreHistory writes the hint and sets a
 * flag. While that flag is off, onStateChanged keeps blanking the text on idle and pull-down
 * states. Most other header callbacks do nothing, so the header runs no animation of its own.
 */
package com.quaronia.main.chat.view.systemchatitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NoMoreHistoryHeader implements RefreshHeader {

    /**
     * Shown only after setNoMoreHistory(true).
     */
    public static final String NO_MORE_HINT = "没有更多历史消息了";
    /**
     * Written by clearText to blank the header on idle and pull-down.
     */
    public static final String EMPTY_TEXT = "";

    private TextView contentText;
    private View headerView;
    /**
     * When true, onStateChanged stops clearing the text, so the hint survives later pulls.
     */
    private boolean noMoreHistory;

    public NoMoreHistoryHeader(Context context) {
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // With a null parent, the layout's root layout params are not applied; the refresh layout
        // attaches and sizes the returned view.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_load_history_system_msg_header, null);
        contentText = headerView.findViewById(R.id.tv_content);
        // Starts blank, so nothing shows until the flag is set.
        clearText();
    }

    /**
     * 设置是否已没有更多历史消息，返回传入的值
     */
    public boolean setNoMoreHistory(boolean noMoreHistory) {
        // Only true writes the hint. False keeps the current text, which is blanked on the next
        // None or PullDownToRefresh state.
        if (noMoreHistory) {
            contentText.setText(NO_MORE_HINT);
        }
        this.noMoreHistory = noMoreHistory;
        return noMoreHistory;
    }

    @NonNull
    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Once flagged, every state change is ignored, so the hint stays visible.
        if (noMoreHistory) {
            return;
        }
        // Idle and pull-down both blank the text; any other state leaves it unchanged.
        switch (newState) {
            case None:
                clearText();
                break;
            case PullDownToRefresh:
                clearText();
                break;
            default:
                break;
        }
    }

    private void clearText() {
        contentText.setText(EMPTY_TEXT);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks for no extra delay before the layout closes the header.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }
}

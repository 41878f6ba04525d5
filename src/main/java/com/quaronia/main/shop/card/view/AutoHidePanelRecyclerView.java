/*
 * A RecyclerView with a vertical list that asks an attached PanelSwitchHelper to hide its panel on
 * each touch event except a cancel. It then handles the touch as usual.
 */
package com.quaronia.main.shop.card.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

/**
 * 收起底部panel的RecyclerView
 */
public class AutoHidePanelRecyclerView extends RecyclerView {

    PanelSwitchHelper panelSwitchHelper;

    public AutoHidePanelRecyclerView(Context context) {
        this(context, null);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the view always starts with a vertical
        // LinearLayoutManager; a layout manager set later replaces it.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null events and ACTION_CANCEL skip hiding; every other action, including each move,
        // calls hidePanel again.
        if (event != null && event.getAction() != MotionEvent.ACTION_CANCEL) {
            if (this.panelSwitchHelper != null) {
                this.panelSwitchHelper.hidePanel();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Until this is called the field is null, and touches pass straight to the default handling.
     */
    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }
}

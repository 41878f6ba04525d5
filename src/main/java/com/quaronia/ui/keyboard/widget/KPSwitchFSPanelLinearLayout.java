/*
 * Gives a LinearLayout the same full-screen panel behaviour: every constructor ends in initPanel,
 * which creates a FullScreenHelper bound to this view. setPanelActive and bindWindow delegate to
 * that helper, and setPanelHeight bypasses it, passing this view and the raw value to
 * KeyboardUtils2.applyPanelHeight.
 */
package com.quaronia.ui.keyboard.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.LinearLayout;

import com.quaronia.ui.keyboard.util.KeyboardUtils2;

import com.quaronia.ui.keyboard.handler.FullScreenHelper;
import com.quaronia.ui.keyboard.panel.FullScreenPanel;
import com.quaronia.ui.keyboard.panel.PanelHeightTarget;

/**
 * <p>
 * Class: KPSwitchFSPanelLinearLayout
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout implements
        PanelHeightTarget, FullScreenPanel {

    private FullScreenHelper panel;

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
        initPanel();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel();
    }

    /**
     * The three-argument LinearLayout constructor exists only from Honeycomb on, which is what
     * this target annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel();
    }

    /**
     * The four-argument constructor with a default style resource exists from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPanel();
    }

    private void initPanel() {
        panel = new FullScreenHelper(this);

    }

    @Override
    public void setPanelActive(boolean active) {
        panel.setFullScreen(active);
    }

    @Override
    public void bindWindow(Window window) {
        panel.bindWindow(window);
    }

    @Override
    public void setPanelHeight(int statusBarHeight) {
        // Although named statusBarHeight, the argument is passed on untouched as the panel height.
        KeyboardUtils2.applyPanelHeight(this, statusBarHeight);
    }
}

/*
 * Makes a FrameLayout behave as a panel whose sizing, visibility and active state are decided by a
 * PanelHelper created in every constructor; the XML attributes are handed to it, or null when the
 * view is built from code. onMeasure swaps both incoming measure specs for the pair the helper
 * returns, and setVisibility lets the helper veto a change, while forceVisible goes around that
 * veto by calling the superclass directly.
 */
package com.quaronia.ui.keyboard.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.ui.keyboard.handler.PanelHelper;
import com.quaronia.ui.keyboard.panel.PanelHeightTarget;
import com.quaronia.ui.keyboard.panel.PanelView;

public class KPSwitchPanelFrameLayout extends FrameLayout implements PanelHeightTarget, PanelView {

	private PanelHelper panel;

	public KPSwitchPanelFrameLayout(Context context) {
		super(context);
		// No attribute set exists for a view created in code, so the helper gets null.
		initPanel(null);
	}

	public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPanel(attrs);
	}

	public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPanel(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPanel(attrs);
	}

	private void initPanel(AttributeSet attrs) {
		panel = new PanelHelper(this, attrs);
	}

	@Override
	public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
		panel.setIgnoreRecommendHeight(ignoreRecommendHeight);
	}

	@Override
	public void setPanelActive(boolean active) {
		panel.setActive(active);
	}

	@Override
	public boolean isPanelActive() {
		return panel.isActive();
	}

	@Override
	public void resetPanel() {
		panel.reset();
	}

	@Override
	public void forceVisible() {
		// Calls super so that shouldBlockVisibility is never consulted; this is the only way here
		// to show the panel against the helper's veto.
		super.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isVisible() {
		return panel.isVisible();
	}

	@Override
	public void setPanelHeight(int panelHeight) {
		panel.setPanelHeight(panelHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Index 0 of the returned array is used as the width spec and index 1 as the height spec
		// for the superclass measure.
		int[] data = panel.measure(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(data[0], data[1]);
	}

	@Override
	public void setVisibility(int visibility) {
		// A blocked value returns early, leaving the current visibility as it was.
		if (panel.shouldBlockVisibility(visibility)) {
			return;
		}
		super.setVisibility(visibility);
	}
}

/*
 * Root RelativeLayout that, once an input view is registered, keeps its own height fixed while the
 * visible window frame shrinks, and instead lifts that input view through its bottom margin,
 * optionally scrolling the content by touchScrollHeight. Each measure pass first reports the raw
 * spec sizes to a SwitchHelper, then compares the visible frame with the current height to choose
 * between the lifted layout and the reset one.
 */
package com.quaronia.ui.keyboard.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.utils.ScreenUtils;

import com.quaronia.ui.keyboard.handler.SwitchHelper;

public class NiceSwitchRootRelativeLayout extends RelativeLayout {

	private static final String TAG = NiceSwitchRootRelativeLayout.class.getSimpleName();

	private SwitchHelper panelHelper;

	/**
	 * Reused on every measure pass instead of allocating a new Rect.
	 */
	private Rect windowRect = new Rect();

	/**
	 * Null until setInputView is called; without it the layout measures normally and never scrolls
	 * or changes margins.
	 */
	private View inputView;

	private int marginBottomHeight;

	private int touchScrollHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs on every pass, whether or not an input view is set.
		panelHelper.updateSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

		if (inputView != null) {
			this.getWindowVisibleDisplayFrame(windowRect);
			int currentHeight = getHeight();
			int availableHeight = windowRect.bottom - windowRect.top;
			// When the visible frame does not start at the top, the status bar height is added to
			// the available height.
			if (windowRect.top > 0) {
				availableHeight += ScreenUtils.getStatusBarHeight();
			}

			// A shrink of more than a quarter of the current height picks the lifted layout:
			// height 1800 with 1000 available gives 800 > 450. On the first pass getHeight() is 0,
			// so the reset branch runs.
			if (currentHeight - availableHeight > currentHeight / 4) {
				// The current height is forced as an exact spec, so the root does not shrink with
				// the visible frame.
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));

				// getContext() must be an Activity here, otherwise this cast throws.
				Activity activity = (Activity) getContext();
				@SuppressWarnings("deprecation") int realScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
				int imHeight = realScreenHeight - availableHeight;
				// Example: screen height 1920 minus 1000 available gives imHeight 920; with
				// marginBottomHeight 100 the margin becomes 820.
				int bottomMargin = imHeight - marginBottomHeight;
				RelativeLayout.LayoutParams params = (LayoutParams) inputView.getLayoutParams();
				// Only a negative touchScrollHeight skips scrolling; the default 0 takes the else
				// branch, which scrolls to 0 and subtracts one more pixel, so 820 becomes 819, or
				// 619 for a value of 200.
				if (touchScrollHeight < 0) {
					scrollTo(0, 0);
					params.bottomMargin = bottomMargin;
				} else {
					scrollTo(0, touchScrollHeight);
					params.bottomMargin = bottomMargin - touchScrollHeight - 1;
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				scrollTo(0, 0);
				// 重置真正占用的高度
				LayoutParams params = (LayoutParams) inputView.getLayoutParams();
				params.bottomMargin = 0;
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public NiceSwitchRootRelativeLayout(Context context) {
		super(context);
		init();
	}

	public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NiceSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		panelHelper = new SwitchHelper(this);
	}

	public void setInputView(View inputView) {
		this.inputView = inputView;
	}

	/**
	 * 底部需要留出的高度，即<code>marginBottomHeight</code>
	 */
	public void setMarginBottomHeight(int marginBottomHeight) {
		this.marginBottomHeight = marginBottomHeight;
	}

	public void setTouchScrollHeight(int touchScrollHeight) {
		this.touchScrollHeight = touchScrollHeight;
	}
}

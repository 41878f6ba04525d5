/*
 * Row of segmented progress bars, one per story scene, laid out horizontally with equal widths.
 * setData sizes the row, and initProgress fills the bars before the current scene. updateProgress
 * moves the current bar while keeping its neighbours full and empty. Bars come from a shared
 * ProgressBarPool and go back to it when the row is rebuilt. Progress values from 0 to 1 are
 * scaled onto a bar maximum of 1000.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.ProgressBarPool;

public class StorySceneProgressView extends LinearLayout {
	/**
	 * Kept in the same order as the child views, so a bar's list index equals its child index;
	 * removeBar depends on this.
	 */
	private List<ProgressBar> bars = new ArrayList<>();
	private int count;
	private ProgressBarPool pool = ProgressBarPool.getInstance();
	private int barHeight;

	public StorySceneProgressView(Context context) {
		this(context, null);
	}

	public StorySceneProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StorySceneProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Bar height is 3dp converted to pixels for the current screen density.
		barHeight = DensityUtils.dpToPx(3.0F);
	}

	public void setData(int count) {
		// An unchanged count does nothing, so existing progress survives. A count of zero or below
		// clears the row and adds no bars.
		if(this.count != count) {
			clearBars();

			this.count = count;
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					final ProgressBar bar = getChildView();
					addView(bar);
					bars.add(bar);
				}

				requestLayout();
				invalidate();
			}
		}
	}

	public void initProgress(int curPos) {
		Logger.e("StorySceneProgressView", "init...curPos-" + curPos);
		if (bars.size() > 0) {
			int size = bars.size();
			for (int index = 0; index < size; index++) {
				// Example: with 4 bars and curPos 2, bars 0 and 1 become full and bars 2 and 3
				// become empty.
				if (index < curPos) {
					setBarProgress(index, 1);
				} else {
					setBarProgress(index, 0);
				}
			}
		}
	}

	public void updateProgress(int curPos, double progress) {
		try {
			// Only the current bar and its two neighbours are touched. For example, curPos 2 with
			// progress 0.45 sets bar 2 to 450, bar 1 to 1000 and bar 3 to 0. Any exception is
			// reported rather than thrown.
			setBarProgress(curPos, progress);
			completeBar(curPos - 1);
			resetBar(curPos + 1);
		} catch (Exception e) {
			ErrorLogger.report(e);
		}
	}

	private void setBarProgress(int position, double progress) {
		if (position < 0 || position >= bars.size()) return;
		final ProgressBar bar = bars.get(position);
        // The cast truncates, so 0.4567 gives 456; the bar is written only when the value changes.
        int nprogor = (int) (progress * 1000);
		if(bar.getProgress() != nprogor) {
            bar.setProgress(nprogor);
		}
	}

	private void completeBar(int position) {
		if (position < 0 || position >= bars.size()) return;
		final ProgressBar bar = bars.get(position);
		if(bar.getProgress() != 1000) {
			bar.setProgress(1000);
		}
	}

	private void resetBar(int position) {
		if (position < 0 || position >= bars.size()) return;
		final ProgressBar bar = bars.get(position);
		if(bar.getProgress() != 0) {
			bar.setProgress(0);
		}
	}

	private ProgressBar getChildView() {
		ProgressBar progressBar = pool.acquire();
		if(progressBar == null || progressBar.getParent() == null) {
			progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
			// Width 0 with weight 1 splits the row evenly across the bars, and a max of 1000
			// matches the scaling in setBarProgress.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, barHeight);
			mParams.weight = 1f;
			progressBar.setLayoutParams(mParams);
			progressBar.setPadding(4, 0, 4, 0);
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.story_progress_bar));
			progressBar.setMax(1000);
			progressBar.setProgress(0);
		}
		return progressBar;
	}

	private void clearBars() {
		if (bars.size() > 0) {
			// Bars go back to the pool before the list and the child views are cleared.
			for (ProgressBar bar : bars) {
				pool.release(bar);
			}
			bars.clear();
		}

		if (getChildCount() > 0) {
			removeAllViews();
		}
	}

	public void removeBar(int curBarPos) {
		if(curBarPos < 0 || curBarPos >= bars.size()) return;
		bars.remove(curBarPos);
		removeViewAt(curBarPos);
	}
}

/*
 * Handles long presses on notice rows by reading the Notice stored as the row's tag. For a notice
 * with a positive id, it opens a confirm dialog whose delete button runs
 * NoticeDeleteClickListener. It returns false on every path, so the press is never marked as
 * consumed.
 */
package com.quaronia.main.data.adapters;

import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

class NoticeLongClickListener implements View.OnLongClickListener {

	final ShowNotificationAdapter adapter;

	NoticeLongClickListener(ShowNotificationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		try {
			Notice notice = (Notice)v.getTag();
			if (notice.id > 0) {
				// The adapter holds its context weakly. If that context has been collected, no
				// dialog can be built, so nothing is shown.
				if (adapter.contextRef == null || adapter.contextRef.get() == null) {
					return false;
				}
				AlertDialogHelper.builderWithManager(((BaseActivity) adapter.contextRef.get()).getSupportFragmentManager())
								 .setTitle(adapter.contextRef.get().getString(R.string.notice_msg_del))
								 .setPositiveText(adapter.contextRef.get().getString(R.string.delete))
								 .setPositiveListener(new NoticeDeleteClickListener(this, notice))
								 .setNegativeText(adapter.contextRef.get().getString(R.string.cancel))
								 .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
								 .show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}

/*
 * Handles the confirm button of the notice delete dialog. It asks the server to delete the notice
 * by id and type value, and when that call completes it removes the notice from the adapter's
 * list.
 */
package com.quaronia.main.data.adapters;

import android.view.View;

import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.providable.NoticeTimelineProvider;

class NoticeDeleteClickListener implements View.OnClickListener {

final NoticeLongClickListener longClickListener;
final Notice notice;

NoticeDeleteClickListener(NoticeLongClickListener longClickListener,
						  Notice notice) {
	this.longClickListener = longClickListener;
	this.notice = notice;
}

@Override
public void onClick(View view) {
	NoticeTimelineProvider.deleteNotice(this.notice.id,
										this.notice.noticeItemTypeValue)
						  .subscribe(new RemoveNoticeRunnable(this));
}
}

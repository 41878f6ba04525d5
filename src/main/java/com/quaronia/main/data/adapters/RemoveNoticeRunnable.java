/*
 * Runs when the delete request completes. It walks back through the delete listener to its adapter
 * and removes that notice from the local list.
 */
package com.quaronia.main.data.adapters;

import io.reactivex.functions.Action;

class RemoveNoticeRunnable implements Action {

final NoticeDeleteClickListener deleteListener;

RemoveNoticeRunnable(NoticeDeleteClickListener deleteListener) {
	this.deleteListener = deleteListener;
}

@Override
public void run() {
	NoticeDeleteClickListener deleteListener = this.deleteListener;
	deleteListener.longClickListener.adapter.removeNotice(deleteListener.notice);
}

}

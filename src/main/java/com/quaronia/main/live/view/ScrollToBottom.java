/*
 * Moves commentList to the adapter's last row, first with a smooth scroll, then with setSelection
 * to land there at once.
 */
package com.quaronia.main.live.view;

class ScrollToBottom implements Runnable
{
	final CommentPoster poster;

	@Override
	public void run()
	{
		poster.loader.view.commentList.smoothScrollToPosition(poster.loader.view.commentAdapter.getCount() - 1);
		poster.loader.view.commentList.setSelection(poster.loader.view.commentAdapter.getCount() - 1);
	}

	ScrollToBottom(CommentPoster poster)
	{
		this.poster = poster;
	}
}

/*
 * Hands the loader's items to commentAdapter, appending them or replacing the whole list as the
 * loader's append flag says, then posts a ScrollToBottom to commentList when its last visible row
 * is at or past lastScrollPosition.
 */
package com.quaronia.main.live.view;

import java.util.List;

class CommentPoster implements Runnable
{
	final CommentLoader loader;
	final List           items;

	@Override
	public void run()
	{
		if(items.size() >= 0)
		{
			if(loader.append)
			{
				loader.view.commentAdapter.appendItems(items);
			}
			else
			{
				loader.view.commentAdapter.updateItems(items);
			}
		}

		// Follow new comments only when the list was already showing the end
		if(loader.view.commentList.getLastVisiblePosition() >= loader.view.lastScrollPosition)
		{
			loader.view.commentList.post(new ScrollToBottom(this));
		}
	}

	CommentPoster(CommentLoader loader, List items)
	{
		this.loader = loader;
		this.items = items;
	}
}

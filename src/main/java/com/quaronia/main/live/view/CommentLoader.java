/*
 * Wraps each LiveComment in a LiveCommentItem, keeping their order, then posts the new list with
 * Worker.postMain as a CommentPoster, which reads the view and the append flag back from this
 * loader.
 */
package com.quaronia.main.live.view;

import com.quaronia.main.live.data.LiveComment;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

class CommentLoader implements Runnable
{
	final NiceLiveReplayInfoView view;
	final List                   comments;
	final boolean                append;

	@Override
	public void run()
	{
		List items = new ArrayList<>();
		for(LiveComment comment : (List<LiveComment>) comments)
		{
			items.add(new LiveCommentItem(comment));
		}
		Worker.postMain(new CommentPoster(this, items));
	}

	CommentLoader(NiceLiveReplayInfoView view, List comments, boolean append)
	{
		this.view = view;
		this.comments = comments;
		this.append = append;
	}
}

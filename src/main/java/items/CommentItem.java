/*
 * Wraps a Comment as a feed entry whose id is the comment's id and whose type is the comment
 * slot's ordinal.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.data.enumerable.Comment;

public class CommentItem extends ItemWrapper<Comment> {
  public CommentItem(Comment data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.id;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_COMMENT.ordinal();
  }
}

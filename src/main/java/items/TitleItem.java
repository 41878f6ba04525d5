/*
 * Comment-title feed entry whose Integer payload also serves as its id, so distinct titles need
 * distinct values.
 */
package items;

import app.feed.FeedItemType;

public class TitleItem extends ItemWrapper<Integer> {
  public TitleItem(Integer type) {
    super(type);
  }

  @Override
  public long getId() {
    return data.intValue();
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_COMMENT_TITLE.ordinal();
  }
}

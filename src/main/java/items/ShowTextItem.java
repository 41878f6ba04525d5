/*
 * Wraps a TextItemInfo as a text feed entry; it has no key of its own, so getId returns -1.
 */
package items;

import app.feed.FeedItemType;

public class ShowTextItem extends ItemWrapper<TextItemInfo> {
  public ShowTextItem(TextItemInfo data) {
    super(data);
  }

  @Override
  public long getId() {
    return -1;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_SHOW_TEXT_ITEM.ordinal();
  }
}

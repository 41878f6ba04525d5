/*
 * Wraps a TagCard in the default tag detail style, keyed by the card's showId like the other
 * TagCard wrappers here.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.tagdetail.bean.TagCard;

public class TagDetailDefaultItem extends ItemWrapper<TagCard> {
  public TagDetailDefaultItem(TagCard data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.showId;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_TAG_DETAIL_DEFAULT_STYLE.ordinal();
  }
}

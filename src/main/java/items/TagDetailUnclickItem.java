/*
 * Wraps a TagCard for the tag detail unclick-nums-below layout; the id is the card's showId and
 * the type is that layout's ordinal.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.tagdetail.bean.TagCard;

public class TagDetailUnclickItem extends ItemWrapper<TagCard> {
  public TagDetailUnclickItem(TagCard data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.showId;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_TAG_DETAIL_UNCLICK_NUMS_BELOW_STYLE.ordinal();
  }
}

/*
 * Wraps a TagCard for the tag detail layout without avatar below; the id is the card's showId and
 * the type is that layout's ordinal.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.tagdetail.bean.TagCard;

public class TagDetailNoAvatarItem extends ItemWrapper<TagCard> {
  public TagDetailNoAvatarItem(TagCard data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.showId;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_TAG_DETAIL_WITHOUT_AVATAR_BELOW.ordinal();
  }
}

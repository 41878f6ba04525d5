/*
 * Wraps a TagCard as a staggered grid entry; its id comes from the card's showId and its type from
 * the unified grid slot.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.tagdetail.bean.TagCard;

public class StaggeredGridItem extends ItemWrapper<TagCard> {
  public StaggeredGridItem(TagCard data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.showId;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_STAGGERED_GRID_UNIFIED_TYPE.ordinal();
  }
}

/*
 * Wraps a Show as a feed entry keyed by the show's id, using the show-detail slot's ordinal as its
 * type.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.data.enumerable.Show;

public class ShowDetailItem extends ItemWrapper<Show> {
  public ShowDetailItem(Show data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.id;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_SHOW_DETAIL.ordinal();
  }
}

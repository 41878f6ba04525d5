/*
 * Wraps a Show as a feed entry keyed by the show's id and typed with the evaluate-detail slot's
 * ordinal.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.data.enumerable.Show;

public class EvaluateItem extends ItemWrapper<Show> {
  public EvaluateItem(Show data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.id;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_EVALUATE_DETAIL.ordinal();
  }
}

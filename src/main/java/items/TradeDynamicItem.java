/*
 * Wraps a TradeDynamic as a feed entry keyed by its id and typed with the trade-dynamic-detail
 * slot's ordinal.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class TradeDynamicItem extends ItemWrapper<TradeDynamic> {
  public TradeDynamicItem(TradeDynamic data) {
    super(data);
  }

  @Override
  public long getId() {
    return data.id;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_TRADE_DYNAMIC_DETAIL.ordinal();
  }
}

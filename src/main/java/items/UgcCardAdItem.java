/*
 * Wraps a UgcCardAd as a detail ad entry; each instance reports the fixed id 0 whatever the ad
 * holds.
 */
package items;

import app.feed.FeedItemType;

import com.quaronia.main.data.enumerable.UgcCardAd;

public class UgcCardAdItem extends ItemWrapper<UgcCardAd> {
  public UgcCardAdItem(UgcCardAd data) {
    super(data);
  }

  @Override
  public long getId() {
    return 0;
  }

  @Override
  public int getType() {
    return FeedItemType.TYPE_DETAIL_UGC_CARD_AD.ordinal();
  }
}

/*
 * Builds the recycler view holder for UgcCardAdItem rows: a new FeedUgcCardAdViewV2 is wrapped in
 * an RVFakeViewHolder without any listener, and the params map is never read.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.FeedUgcCardAdViewV2;
import com.quaronia.main.feed.vertical.views.FeedUgcCardAdViewV2_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.UgcCardAdItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class UgcCardAdHolderFactory extends FakeViewHolderFactory<UgcCardAdItem> {
    @Override
    public RVFakeViewHolder<UgcCardAdItem> createViewHolder(Context context, Map<String, ?> params) {
        Reference<Context> contextReference = new WeakReference<>(context);
        // get() returns the passed context, which the parameter still holds strongly.
        FeedUgcCardAdViewV2 view = FeedUgcCardAdViewV2_.create(contextReference.get(), null);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value follows FeedItemType constant order.
        return FeedItemType.TYPE_DETAIL_UGC_CARD_AD.ordinal();
    }
}

/*
 * Counts the trend-goods rows in a page and finds their largest addTime. Both values are then
 * posted on the main thread to the DiscoverDetailActivity held by the fragment's context
 * reference.
 */
package unnamed;


import com.quaronia.main.activities.DiscoverDetailActivity;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.utils.Worker;

import java.util.List;

/**
 * After a page of the trend goods list (card type 9) is shown: its host is told how many goods
 * came and when the newest was added (DiscoverDetailActivity.checkGoodsUpdate).
 */
public class LoadResultHandler implements Runnable {

    private final DiscoverDetailFragment fragment;
    private final List list;

    public LoadResultHandler(DiscoverDetailFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // Only card type 9 is handled, and every other type returns at once.
        if (fragment.cardType != 9) {
            return;
        }
        int count = 0;
        // Starts at 0: for rows with addTime 100 and 250, count ends at 2 and newest at 250.
        long newest = 0;
        for (Object o : list) {
            // Rows that are not ListItems holding DiscoverTrendGoods are skipped.
            if (o instanceof ListItem && ((ListItem) o).data instanceof DiscoverTrendGoods) {
                count++;
                newest = Math.max(newest, ((DiscoverTrendGoods) ((ListItem) o).data).addTime);
            }
        }
        // A cleared reference gives null here, which fails the instanceof check below.
        final Object host = DiscoverDetailFragment.getContextRef(fragment).get();
        // Nothing is posted when no goods came or the host is not that activity.
        if (host instanceof DiscoverDetailActivity && count > 0) {
            final int updateCount = count;
            final long updateTime = newest;
            Worker.postMain(() -> ((DiscoverDetailActivity) host).checkGoodsUpdate(updateCount, updateTime));
        }
    }
}

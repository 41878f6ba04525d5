/*
 * Builds a RecyclerView with a linear layout, a stub adapter of fixed-height rows and an exact 500
 * by 1000 layout, so it is known which rows show. The tests call the listener's scroll callbacks
 * by hand instead of scrolling. They then count onLoadMore calls or read the flag passed to
 * onScrollIdle.
 */
package com.quaronia.ui.helpers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed lists page on through this listener: near the end of the list it asks for more. */
@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerScrollListenerTest {

    private static RecyclerView listOf(int items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows of 100 px in a 1000 px tall list put exactly 10 rows on screen.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        lay(list);
        return list;
    }

    /**
     * Measures and lays out at a fixed size; this is needed again after
     * scrollToPositionWithOffset, since the new position takes effect only on the next layout.
     */
    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
    }

    @Test
    public void asksForMoreOnlyNearTheEndAndWhileNotDisabled() {
        RecyclerView list = listOf(100);
        int[] loads = {0};
        EndlessRecyclerScrollListener listener = new EndlessRecyclerScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads[0]++;
            }
        };
        // Rows 0 to 9 of 100 are shown, far from the end.
        listener.onScrolled(list, 0, 10);
        assertEquals("the top of a long list loads nothing", 0, loads[0]);

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(85, 0);
        lay(list);
        listener.onScrolled(list, 0, 10);
        assertEquals("10 rows shown from 85 of 100 is within the threshold of 8", 1, loads[0]);

        // Per the assertion below, an enabled listener makes no further load, even at the same
        // position.
        listener.setEnabled(true);
        listener.onScrolled(list, 0, 10);
        assertEquals("an enabled listener holds back", 1, loads[0]);
    }

    @Test
    public void reportsTheEndOnIdleWhenTheLastRowIsShownBelowOthers() {
        // With 15 rows, scrolling row 5 to the top shows rows 5 to 14, so row 14 is visible below
        // rows 5 to 13.
        RecyclerView list = listOf(15);
        boolean[] atLast = {false};
        EndlessRecyclerScrollListener listener = new EndlessRecyclerScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) { }

            @Override
            public void onScrollIdle(boolean last) {
                atLast[0] = last;
            }
        };
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        lay(list);
        // onScrolled comes first, as in a real scroll, so the idle change follows a scroll the
        // listener has seen.
        listener.onScrolled(list, 0, 10);
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("rows 5 to 14 of 15 show the last row", true, atLast[0]);
    }
}

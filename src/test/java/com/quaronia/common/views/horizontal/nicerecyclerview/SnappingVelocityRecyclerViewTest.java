/*
 * Builds a SnappingVelocityRecyclerView with a horizontal LinearLayoutManager and twenty 100-pixel
 * items, and lays it out at 500 by 200. It then turns snapping on and off and scrolls by hand.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A horizontal list that snaps its items to the center, with snapping that can be turned off. */
@RunWith(RobolectricTestRunner.class)
public class SnappingVelocityRecyclerViewTest {

    @Test
    public void aListWithSnappingTurnedOffStillScrolls() {
        SnappingVelocityRecyclerView list = new SnappingVelocityRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // Measure and layout are called by hand because no window lays the view out. Without them
        // the list has no size or children, and scrollBy would not move it.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 200);

        // Turning snapping on and then off checks that switching it off undoes what switching on
        // set up, not just the default.
        list.setSnapEnabled(true);
        list.setSnapEnabled(false);
        list.scrollBy(250, 0);

        // With 100-pixel items, a 250-pixel scroll leaves item 2 partly shown at the left edge,
        // from -50 to 50, so it is the first visible position.
        assertEquals("the list moved on by two and a half items", 2,
                ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}

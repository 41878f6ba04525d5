/*
 * Runs the filter manager view in a bare Robolectric activity and waits for its list adapter to
 * fill before touching any row. The first test unticks row 0 through its tick container and
 * confirms with OK. It then loads the strip from FilterRegistry and checks that the unticked name
 * is gone, a type-0 filter comes first, the manage entry comes last and the count adds up. The
 * second test calls reloadFilters and at once moves row 0 down on the unwrapped adapter, and
 * passes if the moved list fills again without an exception.
 */
package com.quaronia.main.videoeditor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.adapter.VideoFilterManageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import start.Screens;
import unnamed.FilterRegistry;
import unnamed.VideoFilter;

/**
 * The old video editor's filter manager: a filter unticked there and confirmed is left out of the editor's filter
 * strip, which keeps the original filter first and the manage entry last.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomVideoFilterManagerViewTest {

    @Test
    public void aFilterUntickedInTheManagerLeavesTheEditorsStrip() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomVideoFilterManagerView manager = new CustomVideoFilterManagerView(screen);
        screen.setContentView(manager);
        RecyclerView list = manager.findViewById(R.id.edit_photo_filter_manage_list_view);
        // Checks the adapter for null before counting, since the list can be shown before any
        // adapter is attached.
        assertTrue("the manager lists the filters",
                Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Lets the paused looper run so that row 0 has a laid-out view; findViewByPosition returns
        // null for a position that has no view.
        Screens.idle(100);
        View first = list.getLayoutManager().findViewByPosition(0);
        String name = ((TextView) first.findViewById(R.id.edit_photo_filter_manage_filtername))
                .getText().toString();
        CheckBox tick = first.findViewById(R.id.edit_photo_filter_manage_ck);
        // If the box started unticked, the click below would tick it and the test would check
        // nothing.
        assertTrue("a filter starts ticked", tick.isChecked());
        first.findViewById(R.id.edit_photo_filter_manage_ck_container).performClick();
        manager.findViewById(R.id.edit_photo_filter_manage_ok).performClick();

        // the editor's filter panel loads its strip off the main thread, as here
        List<VideoFilter> strip = FilterRegistry.load(RuntimeEnvironment.getApplication())
                .subscribeOn(Schedulers.io()).blockingGet();
        List<String> names = new ArrayList<>();
        for (VideoFilter filter : strip) {
            names.add(filter.getName());
        }
        assertFalse("the unticked filter is left out: " + names, names.contains(name));
        assertEquals("the original filter comes first", 0, strip.get(0).getType());
        assertTrue("the manage entry comes last", FilterRegistry.isManageFilter(strip.get(strip.size() - 1)));
        // The strip holds every manager row but the unticked one, plus the original filter and the
        // manage entry: with 10 rows listed the strip must hold 11, so 10 - 1 equals 11 - 2.
        assertEquals("every other filter stays", list.getAdapter().getItemCount() - 1, strip.size() - 2);
    }

    @Test
    public void aRowDraggedWhileTheReopenedManagerReloadsDoesNotCrash() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomVideoFilterManagerView manager = new CustomVideoFilterManagerView(screen);
        screen.setContentView(manager);
        RecyclerView list = manager.findViewById(R.id.edit_photo_filter_manage_list_view);
        assertTrue("the manager lists the filters",
                Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        VideoFilterManageAdapter adapter =
                WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), VideoFilterManageAdapter.class);
        // reopened: the reload is on its way when the first row is dragged one place down
        manager.reloadFilters();
        // Calls the move directly, as a drag would, right after the reload is started and without
        // waiting for it.
        adapter.onMoveItem(0, 1);
        assertTrue("the list is filled again", Screens.waitFor(() -> adapter.getAfterMoveNiceVideoFilters().size() > 1));
    }
}

/*
 * Exercises the recent-tag history through its singleton manager: three tags are added, each a
 * short sleep after the one before. The third reuses the first name in another case with the same
 * type. The in-memory list merges the reused name into one entry at the top, so it holds two. The
 * stored rows, read through the database helper, keep all three, appear later and are therefore
 * polled.
 */
package com.quaronia.main.editor.manager;

import static org.junit.Assert.assertEquals;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.utils.Worker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Tagging a photo: the recently used tags keep one entry per name and type, newest first, and are stored. */
@RunWith(RobolectricTestRunner.class)
public class BrandHistoryManagerTest {

    @After
    public void stopWorkers() {
        Worker.destroy();
    }

    private static Brand brand(String name, Brand.Type type) {
        Brand b = new Brand();
        b.name = name;
        b.type = type;
        return b;
    }

    @Test
    public void reusedTagMovesToTheTopOnceAndIsStoredThroughTheAppsProvider() throws Exception {
        // What NiceApplication and AppInitializer set up at start.
        Worker.setParameterSupplier(new Worker.ParameterSupplier() {
            public int getPoolSizeCore() { return 1; }
            public int getPoolSizeMax() { return 2; }
            public long getKeepAliveTime() { return 5; }
            public TimeUnit getKeepAliveTimeUnit() { return TimeUnit.SECONDS; }
        });
        SQLiteManager.getInstance().init(RuntimeEnvironment.getApplication());
        BrandHistoryManager history = BrandHistoryManager.getInstance();
        history.addBrand(brand("Nike", Brand.Type.BRAND));
        // The 20 ms sleeps space the adds so that their order in time is distinct.
        Thread.sleep(20);
        history.addBrand(brand("Paris", Brand.Type.CUSTOM_GEOLOCATION));
        Thread.sleep(20);
        history.addBrand(brand("nike", Brand.Type.BRAND));

        List<Brand> shown = history.getBrands();
        assertEquals(2, shown.size());
        assertEquals("nike", shown.get(0).name);
        assertEquals("Paris", shown.get(1).name);

        List<Brand> stored = null;
        // Up to 100 reads 50 ms apart, about five seconds, until all three rows appear; otherwise
        // the assertion below fails on the last read.
        for (int i = 0; i < 100; i++) {
            stored = BrandHistoryHelper.getAllBrands();
            if (stored.size() >= 3) break;
            Thread.sleep(50);
        }
        // The table keeps every add, the reused name included, while the shown list merges it.
        assertEquals(3, stored.size());
        assertEquals("the stored history reads newest first", "nike", stored.get(0).name);
        assertEquals(Brand.Type.BRAND, stored.get(0).type);
    }
}

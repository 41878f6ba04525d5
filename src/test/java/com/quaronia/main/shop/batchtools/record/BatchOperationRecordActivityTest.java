package com.quaronia.main.shop.batchtools.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Batch tools: the operation record lists the user's batch operations with their goods and amounts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchOperationRecordActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theRecordListsMyBatchOperations() {
        Activity record = Screens.open("/summary_handle_list");
        assertTrue(record instanceof BatchOperationRecordActivity);
        assertTrue("the operation", Screens.waitFor(() -> Screens.shows(record, "批量出售")));
        assertTrue("its goods", Screens.shows(record, "Adidas 复古篮球鞋"));
        assertTrue("its amount", Screens.shows(record, "共 3 件"));
    }
}

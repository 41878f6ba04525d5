package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The emoticon store: the link opens the store, which lists the server's emoticon groups with their authors. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceChatEmoticonStoreActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStoreListsTheEmoticonGroups() {
        Activity store = Screens.open("/emoticon_store");
        assertTrue(store instanceof NiceChatEmoticonStoreActivity);
        assertTrue("the store's list", Screens.waitFor(() -> store.findViewById(android.R.id.list) != null));
        RecyclerView list = Screens.view(store, android.R.id.list);
        // The banner row comes first; the groups follow it.
        assertTrue("the groups", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("the last group", Screens.waitFor(() -> Screens.shows(store, "街拍猫")));
        assertTrue("its author", Screens.shows(store, "阿林"));
    }
}

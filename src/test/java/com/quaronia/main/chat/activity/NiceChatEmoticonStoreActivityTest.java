package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * The emoticon store: the link opens the store, which lists the server's emoticon groups with their authors; a group's
 * download fetches its zip and the row shows it downloaded, the list still holding each group once.
 */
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

    @Test
    public void aDownloadedGroupShowsDownloaded() {
        // the download marks the group as the user's own
        Screens.logIn("13800000002");
        Activity store = Screens.open("/emoticon_store");
        assertTrue("the store's list", Screens.waitFor(() -> store.findViewById(android.R.id.list) != null));
        RecyclerView list = Screens.view(store, android.R.id.list);
        // the banner row first, then the first group, below it
        assertTrue("the groups", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        list.scrollToPosition(1);
        assertTrue("the first group", Screens.waitFor(() -> row(list) != null));
        download(list, 1);
        assertTrue("saved", Screens.waitFor(Screens::workersIdle));
        // the store still lists each group once (the banner row, then the two groups)
        Screens.idle(2000);
        assertEquals("each group once", 3, list.getAdapter().getItemCount());
        // the title bar's image action, on the screen, opens my emoticons, which list it first among those in use
        ViewGroup actions = Screens.view(store, R.id.titlebar_action_container);
        View action = actions.getChildAt(actions.getChildCount() - 1);
        assertTrue("the action on the screen", action.getGlobalVisibleRect(new Rect()));
        action.performClick();
        Activity manage = Screens.started();
        RecyclerView groups = Screens.view(manage, R.id.recyclerView);
        assertTrue("in use", Screens.waitFor(() -> groups.findViewHolderForAdapterPosition(1) != null
                && Screens.shows(groups.findViewHolderForAdapterPosition(1).itemView, "跑鞋小熊")));
    }

    @Test
    public void aTapOnADownloadedGroupLeavesTheNextDownloadWorking() {
        Screens.logIn("13800000002");
        Activity store = Screens.open("/emoticon_store");
        assertTrue("the store's list", Screens.waitFor(() -> store.findViewById(android.R.id.list) != null));
        RecyclerView list = Screens.view(store, android.R.id.list);
        assertTrue("the groups", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        assertTrue("the first group", Screens.waitFor(() -> row(list, 1) != null));
        download(list, 1);
        assertTrue("saved", Screens.waitFor(Screens::workersIdle));
        // the person taps the first group's mark again, then the second group's download
        row(list, 1).findViewById(R.id.chat_emoticon_downloader).performClick();
        list.scrollToPosition(2);
        assertTrue("the second group", Screens.waitFor(() -> row(list, 2) != null));
        download(list, 2);
        assertTrue("saved", Screens.waitFor(Screens::workersIdle));
    }

    /**
     * Taps the row's download and waits until the row shows it downloaded and its import has ended: the row shows
     * downloaded once the zip is in, and the import (the group marked as owned, its emoticons saved) ends after, when
     * the store has the keyboard refreshed; the person waits for that, as one download runs at a time.
     */
    private static void download(RecyclerView list, int position) {
        Imported imported = new Imported();
        EventBus.getDefault().register(imported);
        try {
            row(list, position).findViewById(R.id.chat_emoticon_downloader).performClick();
            assertTrue("downloaded", Screens.waitFor(() -> row(list, position) != null
                    && row(list, position).findViewById(R.id.chat_emoticon_downloader_downloaded).getVisibility() == View.VISIBLE));
            assertTrue("imported", Screens.waitFor(() -> imported.count == 1));
        } finally {
            EventBus.getDefault().unregister(imported);
        }
    }

    /** Counts the keyboard refreshes that the store posts as a download's import ends. */
    public static class Imported {
        int count;

        @Subscribe
        public void onEvent(ChatEmoticonKeyboardRefreshEvent event) {
            count++;
        }
    }

    private static View row(RecyclerView list) {
        return row(list, 1);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}

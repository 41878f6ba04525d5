package com.quaronia.main.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quaronia.main.views.ThumbnailItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * A sticker's link opens its page: the server's sticker and the count of posts that carry it; its tabs list those posts,
 * and a post's cell opens it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StickerDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStickerLinkShowsTheSticker() {
        Activity sticker = Screens.open("/sticker/1");
        assertTrue(sticker instanceof StickerDetailActivity);
        assertTrue("its name", Screens.waitFor(() -> Screens.shows(sticker, "海边")));
        assertTrue("its text", Screens.shows(sticker, "夏天的海和浪花"));
    }

    @Test
    public void theHotTabListsItsPostsAndACellOpensThePost() {
        Activity sticker = Screens.open("/sticker/1");
        ListView list = Screens.view(sticker, android.R.id.list);
        assertTrue("the tabs", Screens.waitFor(() -> Screens.shows(sticker, "Hot stickers") && cell(list) != null));
        ListAdapter shown = list.getAdapter();
        Screens.tap(Screens.withText(list, "Hot stickers"));
        // the tab loads its own list anew; the newest and the hottest post is 5006
        assertTrue("the hot posts", Screens.waitFor(() -> list.getAdapter() != shown && cell(list) != null));
        Screens.tap(cell(list));
        Activity post = Screens.started();
        assertTrue(post instanceof ShowDetailListActivity_);
        assertTrue("the post", Screens.waitFor(() -> Screens.shows(post, "新画的海边")));
    }

    @Test
    public void aDragThatDoesNotMoveTheListLeavesThePageOpen() {
        Activity sticker = Screens.open("/sticker/1");
        ListView list = Screens.view(sticker, android.R.id.list);
        assertTrue("the posts", Screens.waitFor(() -> cell(list) != null));
        // a finger drags up from the list's middle; its few rows fit the screen, so it doesn't move, and comes to rest
        Rect r = new Rect();
        assertTrue(list.getGlobalVisibleRect(r));
        long down = SystemClock.uptimeMillis();
        float y = r.exactCenterY();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, -100}, {MotionEvent.ACTION_MOVE, -200},
                {MotionEvent.ACTION_UP, -200}}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], r.exactCenterX(), y + step[1], 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            list.getRootView().dispatchTouchEvent(e);
        }
        Screens.idle(1000);
        assertFalse(sticker.isFinishing());
        assertTrue("its posts", cell(list) != null);
    }

    /** The list's first shown post cell. */
    private static View cell(View v) {
        if (v instanceof ThumbnailItemView) return v.getVisibility() == View.VISIBLE ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

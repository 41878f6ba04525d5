/*
 * Main-thread runnable that delivers a built timeline page: it wraps the items with the response's
 * layoutType and passes the listener's nextKey plus the server's data.next to onPageLoaded.
 */
package com.quaronia.main.live.discover;

import java.util.List;

import livepage.LiveFeedPage;

class UserTimelinePostTask implements Runnable {
    final UserTimelineTask task;
    final List items;

    UserTimelinePostTask(UserTimelineTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        task.listener.callback.onPageLoaded(new LiveFeedPage(items, task.pojo.data.layoutType), task.listener.nextKey, task.pojo.data.next);
    }
}

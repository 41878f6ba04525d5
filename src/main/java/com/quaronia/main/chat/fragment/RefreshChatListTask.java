/*
 * Runs on the main thread after SaveChatListTask stores the server list. If the fragment still has
 * its context and refresh layout, a non-empty keyword starts another server load and an empty one
 * reloads from the database; the spinner stops either way.
 */
package com.quaronia.main.chat.fragment;

import android.text.TextUtils;

class RefreshChatListTask implements Runnable {

    final SaveChatListTask saveTask;

    @Override
    public void run() {
        if (saveTask.callback.loader.fragment.getContext() == null || saveTask.callback.loader.fragment.refreshLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(saveTask.keyword)) {
            saveTask.callback.loader.fragment.refreshList(saveTask.keyword);
        } else {
            saveTask.callback.loader.fragment.reloadFromDb();
        }
        saveTask.callback.loader.fragment.refreshLayout.setRefreshing(false);
    }

    RefreshChatListTask(SaveChatListTask saveTask) {
        this.saveTask = saveTask;

    }
}

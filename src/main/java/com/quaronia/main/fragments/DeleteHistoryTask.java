/*
 * Runnable that HistoryDeleteListener posts through Worker.postWorker to remove its keyword from
 * LogAgent history, under the fragment's page type as text.
 */
package com.quaronia.main.fragments;

import history.LogAgent;

class DeleteHistoryTask implements Runnable {
    final HistoryDeleteListener listener;

    @Override
    public void run() {
        LogAgent.getInstance().remove(listener.keyword, String.valueOf(listener.fragment.pageType));
    }

    DeleteHistoryTask(HistoryDeleteListener listener) {
        this.listener = listener;
    }
}

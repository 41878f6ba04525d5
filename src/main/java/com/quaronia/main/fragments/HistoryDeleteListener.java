/*
 * Positive-button handler of the delete-history dialog: it posts a DeleteHistoryTask to drop the
 * stored keyword, then removes the matching row from the fragment's adapter list.
 */
package com.quaronia.main.fragments;

import android.view.View;

import com.quaronia.utils.Worker;

class HistoryDeleteListener implements View.OnClickListener {
    final String keyword;
    final NewSearchFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.adapter.notifyDataSetChanged();
        Worker.postWorker(new DeleteHistoryTask(this));
        fragment.removeHistoryItem(keyword);
    }

    HistoryDeleteListener(NewSearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }
}

/*
 * Hands the users matched by a LocalUserSearchTask to the owning SearchFragment on the main
 * thread, filling its results, adapter, progress bar and header the way a finished keyword search
 * does.
 */
package com.quaronia.main.fragments;

import android.view.View;

import com.quaronia.main.data.adapters.SearchAdapter2;

import java.util.List;

class LocalSearchDelivery implements Runnable {
	final LocalUserSearchTask task;
	final List matches;

	LocalSearchDelivery(LocalUserSearchTask task,List matches) {
		this.task = task;
		this.matches = matches;
	}

	public void run() {
		// A fragment detached while the worker ran has no activity, so the matches are dropped.
		if (task.fragment.getActivity() == null)
			return;
		task.fragment.results = matches;
		SearchAdapter2 adapter = task.fragment.adapter;
		// Passes the same false flag and type 1 that searchByKeyword uses, so local matches are
		// listed like keyword results.
		adapter.updateDataWithExtras(matches,
		                    task.fragment.pageType, false,
		                    1,
		                    task.keyword,
		                    task.fragment.searchParams);
		if ( task.fragment.progressBar != null )
		      task.fragment.progressBar.setVisibility(View.GONE);
		task.fragment.showSearchHeaderFor(task.fragment.pageType, task.fragment.keyword);
	}
}

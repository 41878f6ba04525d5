package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.utils.Worker;

import search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs off the main thread. It filters followed users by a case-insensitive substring match
 * against the keyword captured when the task was created.
 */
class LocalUserSearchTask implements Runnable {
	final String keyword;
	final SearchFragment fragment;

	public void run() {
		List<User> cachedUsers;
		cachedUsers = UserManager.getInstance().getFollowUsers();
		List matches = new ArrayList();
		for (User user : cachedUsers) {
			// Locale.US keeps lowercasing independent of the device locale, so for example Turkish
			// dotted and dotless i still match.
			if (user.name.toLowerCase(Locale.US).contains(
			                    keyword.toLowerCase(Locale.US))) {
				SearchItem item = new SearchItem();
				item.data = user;
				item.showNum = 0;
				matches.add(item);
			}
		}
		// The matches are handed back to the main thread for display.
		Worker.postMain(new LocalSearchDelivery(this, matches));
	}

	LocalUserSearchTask(SearchFragment fragment, String keyword) {
		this.fragment = fragment;
		this.keyword = keyword;
	}
}

/*
 * Callbacks for a list load: its items, an error, or end of loading.
 */
package com.quaronia.common.data.listeners;

import java.util.List;

public interface ShowListModelListener {
	void onError(Throwable e);
	void onLoadEnd();
	void onResponse(List session);
}

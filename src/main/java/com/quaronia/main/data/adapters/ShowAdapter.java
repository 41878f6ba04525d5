/*
 * Contract for list adapters over Show items. It lets callers replace, append, update by index or
 * remove shows, find a show's position, and attach a comment action listener.
 */
package com.quaronia.main.data.adapters;

import android.widget.ListAdapter;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import java.util.List;

public interface ShowAdapter extends ListAdapter {
	
	void removeItem(Show show);

	void setItems(List<Show> items);
	
	List<Show> getItems();

	void setListener(CommentActionListenerAdapter listener);

    void updateItem(int index, Show replacer);

    int getPosition(Show item);

	void appendItems(List<Show> decoded);

}

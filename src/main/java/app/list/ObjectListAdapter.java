/*
 * Exposes a caller-supplied List as an indexed item list; the list is kept by reference, so later
 * changes to it show up in getCount, getItem and indexOf.
 */
package app.list;

import adapter.ItemAdapter;

import java.util.List;

public class ObjectListAdapter<T> implements ItemAdapter {
    private List<T> items;

    public ObjectListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object value) {
        // Matches by equals and returns the first match, or -1 when the value is absent.
        return items.indexOf(value);
    }
}

package unnamed;

import java.util.List;

/**
 * A status list: the first page replaces the items, later pages are appended.
 */
public interface StatusListAdapter {

    void setItems(List items);

    void appendItems(List items);
}

package unnamed;

import com.quaronia.ui.helpers.EndlessListViewScrollListener;

/**
 * Scroll callback of a grid screen: an endless-list listener whose load-more hook the owner fills in.
 */
public abstract class GridScrollCallback extends EndlessListViewScrollListener {
}

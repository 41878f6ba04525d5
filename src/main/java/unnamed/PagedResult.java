package unnamed;

import java.util.List;

/**
 * One page of a list call: its items and the key of the next page (empty on the last page).
 */
public class PagedResult<T> {

    public List<T> list;
    public String nextKey;

    public PagedResult(List<T> list, String nextKey) {
        this.list = list;
        this.nextKey = nextKey;
    }
}

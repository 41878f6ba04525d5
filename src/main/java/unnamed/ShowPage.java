package unnamed;

import java.util.List;

/**
 * One page of a show list: its shows and the cursor the next page is asked with (empty at the
 * end).
 */
public class ShowPage<T> {
    public String cursor;
    public List<T> shows;

    public ShowPage(String cursor, List<T> shows) {
        this.cursor = cursor;
        this.shows = shows;
    }

    public static boolean hasMore(ShowPage<?> page) {
        return page != null && page.cursor != null && page.cursor.length() > 0;
    }
}

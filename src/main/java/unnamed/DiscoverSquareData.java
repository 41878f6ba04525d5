package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One square block of the discover page, as DiscoverSquareView shows it: a title, the rows, how
 * many rows show before "more" is tapped, and whether it was expanded.
 */
public class DiscoverSquareData {
    public String title;
    public String moreText;
    public List<DiscoverSquareItem> items = new ArrayList<>();
    public int visibleCount;
    public boolean expanded;
}

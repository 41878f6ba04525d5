package unnamed;

import java.util.List;

/**
 * A list adapter whose items are replaced by a first page and added to by later pages
 * (BannerFourFragment's grid).
 */
public interface TrendDataAdapter<T> {

    void setItems(List<T> items);

    void appendItems(List<T> items);
}

package unnamed;

import com.quaronia.main.data.enumerable.Show;

/**
 * Row of a side-slip feed list that holds one show.
 */
public class ShowItem {

    public Show show;

    public ShowItem(Show show) {
        this.show = show;
    }
}

package unnamed;

import com.quaronia.main.data.enumerable.Show;

/**
 * Data of a tag card with recommendation: the show in its image area and its like and share
 * counters.
 */
public class CardData {

    public Show show;

    public boolean liked;

    public int likeCount;

    public int shareCount;
}

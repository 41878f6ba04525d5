package unnamed;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * The comments shown under a feed card: the show they belong to, the comments and how many rows
 * of them the card shows.
 */
public class CommentData {

    public Show show;

    public List<Comment> comments;

    public int count;

    /** Where the show stands in its list; set through Builder. */
    public int position;

    /**
     * Collects a card's show, its comments and its list position; build() counts the comments.
     */
    public static class Builder {

        public Show show;

        public List<Comment> comments;

        public int position;

        public CommentData build() {
            CommentData data = new CommentData();
            data.show = show;
            data.comments = comments;
            data.count = comments == null ? 0 : comments.size();
            data.position = position;
            return data;
        }
    }
}

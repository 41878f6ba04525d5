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
}

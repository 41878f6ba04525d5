package unnamed;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

/**
 * A feed row of a show's latest comments (IndexCommentsView): the show, up to three of its comments
 * and how many it has in all.
 */
public class IndexCommentsData {

    public Show item;

    public List<Comment> comments;

    public int commentCount;
}

package unnamed;

/**
 * The emoji panel of a comment input: the text picked in the panel goes to its callback.
 */
public final class CommentPanelHelper {

    public CommentPanelCallback callback;
}

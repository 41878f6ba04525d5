package unnamed;

/**
 * Request listener of the tribe post's comment pages (clubshow/getcomments): hands the reply to
 * the presenter's listener, as TribeShowDetailHandler does for the post itself.
 */
public class TribeCommentListHandler extends TribeShowDetailHandler {

    public TribeCommentListHandler(TribeCreateParams presenter) {
        super(presenter);
    }
}

package unnamed;

/**
 * The answer of SearchBrandActivity's "search/goodsBrand" call, read as the hot brands' answer is.
 */
public class SearchBrandsResponseHandler extends HotBrandsResponseHandler {

    public SearchBrandsResponseHandler(CommentRequestParams api, HotBrandsResponseHandler.Callback callback) {
        super(api, callback);
    }
}

package unnamed;

/**
 * The answer of SearchBrandActivity's "search/suggestGoodsBrand" call, read as the hot brands' answer is.
 */
public class SuggestBrandsResponseHandler extends HotBrandsResponseHandler {

    public SuggestBrandsResponseHandler(CommentRequestParams api, HotBrandsResponseHandler.Callback callback) {
        super(api, callback);
    }
}

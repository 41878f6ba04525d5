package unnamed;

/**
 * The answer of a later page of a tag's shows ("tag/showsv2"): the same {code, data: {shows,
 * nextkey}} as AccurateTagShowsHandler's, handed to the request's listener the same way.
 */
public class TagShowsHandler extends AccurateTagShowsHandler {

    public TagShowsHandler(TagRecommendRequest request) {
        super(request);
    }
}

package unnamed;

/**
 * Where a video or story publish failed: getting the upload token, or the publish call itself.
 */
public enum PublishErrorType {
    GET_TOKEN_ERROR,
    PUBLISH_ERROR
}

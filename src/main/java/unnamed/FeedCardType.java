package unnamed;

/**
 * The side-slip feed cards that can ask for a refresh of their content (FeedCardRefreshEvent's
 * cardType is the ordinal).
 */
public enum FeedCardType {
    TYPE_RECOMMEND_TAG_LIST,
    TYPE_RECOMMEND_USER_LIST
}

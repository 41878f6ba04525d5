package unnamed;

/**
 * How a story is handed to a share channel. H5: the channel gets the story's web page (the share
 * request's link, title and picture).
 */
public enum ShowShareAction {
    H5
}

package unnamed;

/**
 * Where a page of a trend goods' pictures goes (LikeRequest.loadPicList); the picture pager's
 * receiver is a PicShowV2LoadCallback.
 */
public interface PicLoadCallback extends LikeRequest.Listener {
}

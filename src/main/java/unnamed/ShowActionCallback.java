package unnamed;

/**
 * Result receiver that a trend goods view hands to its GoodsDetailListener host with a like, dislike
 * or show-like request. No result member is called in the tree yet; the host's request callbacks carry it.
 */
public interface ShowActionCallback {
}

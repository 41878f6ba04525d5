package unnamed;

/**
 * The screen that hosts LikeRecommendUserFragment (LikeRecommendUserActivity): the list's row
 * taps open their links from it.
 */
public interface HostActivity {
}

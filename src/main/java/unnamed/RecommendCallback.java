package unnamed;

/**
 * What a recommended-friend row (register/views/RecommendNormalView, RecommendSimpleView) is handed
 * by the list that shows it. The rows take it through setListener and call nothing on it.
 */
public interface RecommendCallback {
}

package unnamed;

/**
 * Marker for an activity that hosts ThreeTabDetailFragment; the fragment keeps a weak reference
 * to a host that implements it.
 */
public interface ShowCollectionHost {
}

package unnamed;

/**
 * The activity that hosts a discover show grid (BannerTwoFragment holds it weakly on attach).
 */
public interface DiscoverHost {
}

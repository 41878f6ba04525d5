package unnamed;

/**
 * The activity that hosts a profile/list fragment (ExploreStickerListFragment, ShowListFragment,
 * ProfileFragmentV3 keep a weak reference to it when the host implements it).
 */
public interface ProfileHostCallback {
}

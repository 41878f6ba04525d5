package unnamed;

/**
 * An activity that hosts a tag page (TagInfoFragmentV2 keeps a weak reference to it).
 */
public interface TagDetailHost {
}

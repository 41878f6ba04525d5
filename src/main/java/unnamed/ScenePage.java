package unnamed;

import java.util.List;

/**
 * One page of scenes from a paged list, and the key of the page after it (empty at the end).
 */
public class ScenePage<T> {
    public final List<T> scenes;
    public final String nextKey;

    public ScenePage(List<T> scenes, String nextKey) {
        this.scenes = scenes;
        this.nextKey = nextKey;
    }
}

package unnamed;

import com.quaronia.main.story.data.StoryScene;

import java.util.List;

/**
 * The feed's story scenes, kept under "key_story_feed" where the story detail screens read them.
 */
public final class StoryRepository {

    public static final String FEED_KEY = "key_story_feed";

    private StoryRepository() {
    }

    private static StoryListCache<StoryScene> cache() {
        return StoryListCache.of(FEED_KEY, StoryScene.class);
    }

    public static synchronized void cacheScenes(List<StoryScene> scenes) {
        cache().setList(scenes);
    }

    /**
     * Replaces the kept scene equal to this one (same id and type); a scene not kept is ignored.
     */
    public static synchronized void updateScene(StoryScene scene) {
        if (scene == null) {
            return;
        }
        List<StoryScene> scenes = cache().getList();
        int index = scenes.indexOf(scene);
        if (index != -1) {
            scenes.set(index, scene);
            cache().setList(scenes);
        }
    }

    public static void update(StoryScene scene) {
        updateScene(scene);
    }

    public static synchronized void removeScene(StoryScene scene) {
        List<StoryScene> scenes = cache().getList();
        if (scenes.remove(scene)) {
            cache().setList(scenes);
        }
    }
}

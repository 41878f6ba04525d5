/*
 * Stand-in part: the publish-side endpoints of the API server stand-in (StubServer): one story of a
 * scene (the story link's screen). Stories themselves are in MoreRoutes.
 */
package stubserver;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register() {
        // One story (unnamed/StoryApi.fetchCell): {id, scene_id, scene_type} -> the cell.
        Routes.on("story/detail", q -> MoreRoutes.storyJson(q, MoreRoutes.story(q)));
    }
}

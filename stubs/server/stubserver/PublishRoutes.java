/*
 * Stand-in part: the publish-side endpoints of the API server stand-in (StubServer): one story of a
 * scene (the story link's screen), and the answer to a published photo post. Stories themselves are in MoreRoutes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register() {
        // One story (unnamed/StoryApi.fetchCell): {id, scene_id, scene_type} -> the cell.
        Routes.on("story/detail", q -> MoreRoutes.storyJson(q, MoreRoutes.story(q)));
        // A photo post (PublishApi, ShowPublishPojo {sid, pic, show}): the post as stored by the common show/pub,
        // keeping the first of the pictures the app uploaded before (images[].pic).
        Function<Req, Object> pub = Routes.handler("show/pub");
        Routes.on("show/pub", q -> {
            Map<String, Object> show = (Map<String, Object>) pub.apply(q);
            long sid = Store.num(show, "id");
            Object images = q.params.get("images");
            List<Object> list = Store.list(images instanceof String ? Json.parse((String) images) : images);
            String pic = list.isEmpty() ? "" : Store.str((Map<String, Object>) list.get(0), "pic");
            q.store.shows.get(sid).put("pic", pic);
            return Req.map("sid", sid, "pic", pic, "show", show);
        });
    }

    /** The newest post of a user (show/pub), or null. */
    public static Map<String, Object> lastPost(long uid) {
        Map<String, Object> last = null;
        for (Map<String, Object> s : new ArrayList<>(StubServer.store().shows.values())) {
            if (Store.num(s, "uid") == uid) last = s;
        }
        return last;
    }
}

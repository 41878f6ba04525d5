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
        // keeping the first of the pictures the app uploaded before (images[].pic), or a video post's cover (cover_pic).
        Function<Req, Object> pub = Routes.handler("show/pub");
        Routes.on("show/pub", q -> {
            Map<String, Object> show = (Map<String, Object>) pub.apply(q);
            long sid = Store.num(show, "id");
            Object images = q.params.get("images");
            List<Object> list = Store.list(images instanceof String ? Json.parse((String) images) : images);
            String pic = list.isEmpty() ? q.str("cover_pic") : Store.str((Map<String, Object>) list.get(0), "pic");
            q.store.shows.get(sid).put("pic", pic);
            return Req.map("sid", sid, "pic", pic, "show", show);
        });
        // Publishing a post about a product: as show/pub; a comment with it (ProductCommentNew/addCommentWithShow) also
        // joins the product's comments and comes back under "comment", as Product/addComment answers one.
        Function<Req, Object> post = Routes.handler("show/pub");
        Routes.on("Product/appraisalPub", post);
        Routes.on("ProductCommentNew/addCommentWithShow", q -> {
            if (!q.store.products.containsKey(q.num("goods_id"))) throw new ApiError(ApiError.TOAST, "商品不存在");
            Map<String, Object> r = new java.util.LinkedHashMap<>((Map<String, Object>) post.apply(q));
            long id = q.store.newId();
            Map<String, Object> c = Req.map("id", id, "goods_id", q.num("goods_id"), "uid", q.me(), "content", q.str("content"),
                    "add_time", Store.now(), "main_comment_id", 0, "sid", r.get("sid"));
            q.store.comments.put(id, c);
            Map<String, Object> cj = q.store.commentJson(c, q.uid);
            cj.put("goods_id", q.num("goods_id"));
            r.put("comment", cj);
            return r;
        });
    }

    /** The newest post of a user (show/pub), or null; read under the store's lock, so a post being published is whole. */
    public static Map<String, Object> lastPost(long uid) {
        synchronized (StubServer.store()) {
            Map<String, Object> last = null;
            for (Map<String, Object> s : new ArrayList<>(StubServer.store().shows.values())) {
                if (Store.num(s, "uid") == uid) last = s;
            }
            return last;
        }
    }
}

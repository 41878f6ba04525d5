/*
 * Stand-in part: tag and topic endpoints of the API server stand-in (StubServer) beyond Routes and CommunityRoutes:
 * the other names the app gives the same lists (a topic's newest and hot posts, a tag's followers, the older tag
 * detail and post lists), the tags one follows, one's personal tags (kept on the user as "personal_tags" [tag id])
 * and the tag and topic searches, all over Store.tags and the posts that carry them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class TagRoutes {
    private TagRoutes() {
    }

    /** Serves each path of "alias" as the handler of "path" does. */
    private static void alias(String aliases, String path) {
        java.util.function.Function<Req, Object> h = Routes.handler(path);
        Routes.on(aliases, h);
    }

    private static List<Object> tagsMatching(Req q, String kw) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> t : q.store.tags.values()) {
            if (Store.str(t, "name").toLowerCase().contains(kw.toLowerCase())) r.add(q.store.tagJson(t, q.uid));
        }
        return r;
    }

    static void register() {
        alias("show/topicDetailNewest", "tag/getNewest");
        alias("show/topicDetailHot tag/showsv2 tag/accurateTagShows", "tag/showsv3");
        alias("tag/followers", "tag/users");
        alias("tag/detail", "tag/detailV2");
        // A user's album under a tag (TagAlbumDetailDataPojo: tag, shows, channel_style) is the personal tag detail.
        alias("tag/albumDetail", "tag/personalTagDetail");
        // The tags the user follows (UserTagsResponse); the products the user follows (ShopSkuListResult) below.
        Routes.on("tag/followingList", q -> {
            long uid = q.num("uid") == 0 ? q.me() : q.num("uid");
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (q.store.tagFollows.contains(uid + ">" + Store.id(t))) tags.add(q.store.tagJson(t, q.uid));
            }
            Map<String, Object> r = q.page("tags", tags);
            r.put("hottags", List.of());
            return r;
        });
        alias("Product/followingList", "Product/collect");
        // Personal tags: setting one follows it too; the recommended ones are the tags the user doesn't follow yet.
        Routes.on("tag/setPersonalTag tag/unsetPersonalTag", q -> {
            long me = q.me();
            Map<String, Object> t = Routes.tag(q);
            List<Object> mine = (List<Object>) q.store.user(me).computeIfAbsent("personal_tags", k -> new ArrayList<>());
            mine.remove((Object) Store.id(t));
            if (q.path.toLowerCase().endsWith("/setpersonaltag")) {
                mine.add(Store.id(t));
                q.store.tagFollows.add(me + ">" + Store.id(t));
            }
            return Routes.ok();
        });
        Routes.on("tag/recommendTagList", q -> {
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (!q.store.tagFollows.contains(q.uid + ">" + Store.id(t))) tags.add(q.store.tagJson(t, q.uid));
            }
            return Req.map("tags", tags, "required", "no", "recommend_expert", List.of(), "recommend_mobile_friend", List.of());
        });
        // Searching topics and brands to tag a post with (BrandSearchResult.Pojo), and tags by key (the hashtag page's
        // search/generalSuggest reads the same form).
        Routes.on("search/showTopic search/generalSuggest", q -> Req.map("id", 0, "stat_id", "", "rec_tags", tagsMatching(q, q.str("keyword", "key", "name")),
                "rec_point_tags", List.of()));
        // TagDataProvider reads the typed suggestions as tag_list and the places near a point as points.
        Routes.on("search/suggest search/locationTag", q -> {
            List<Object> tags = tagsMatching(q, q.str("key", "keyword"));
            return Req.map("stat_id", "", "tag_list", tags, "points", tags);
        });
        // Brand and place tags by key ({tags}): the brand tags, the other (place) tags.
        Routes.on("search/brand search/dianping", q -> {
            boolean brand = q.path.toLowerCase().endsWith("brand");
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (brand == "brand".equals(Store.str(t, "type")) && Store.str(t, "name").toLowerCase().contains(q.str("key", "keyword").toLowerCase())) {
                    tags.add(q.store.tagJson(t, q.uid));
                }
            }
            return Req.map("tags", tags, "nextkey", "");
        });
        // The topic picker of the editor: its tabs (TopicTabs) and a tab's tags (TagListData): topics, then brands. The
        // app asks for a tab's tags by the tab's title (TagListFragment: key topic_title).
        Routes.on("Show/topicFirst", q -> Req.map("list", List.of(Req.map("sort", "0", "topic_title", "话题"), Req.map("sort", "1", "topic_title", "品牌"))));
        Routes.on("Show/topicSecond", q -> {
            boolean brands = "品牌".equals(q.str("key"));
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : q.store.tags.values()) {
                if (brands == "brand".equals(Store.str(t, "type"))) tags.add(q.store.tagJson(t, q.uid));
            }
            return q.page("list", tags);
        });
        // Recommending a tag under another (tag/recommend), taking it back, and the share of a tag album ({text, url}).
        Routes.on("tag/recommend tag/unrecommend", q -> {
            long me = q.me();
            List<Object> recs = (List<Object>) q.store.seed.computeIfAbsent("tag_recommends", k -> new ArrayList<>());
            String key = q.str("parent_name") + ">" + q.str("name");
            recs.removeIf(o -> key.equals(Store.str((Map<String, Object>) o, "key")) && Store.num((Map<String, Object>) o, "uid") == me);
            if (q.path.toLowerCase().endsWith("/recommend")) recs.add(Req.map("key", key, "uid", me, "name", q.str("name"), "parent", q.str("parent_name")));
            return Routes.ok();
        });
        // The tags recommended under a tag (TagRecommendListPojo), with how many recommended each and whether the viewer did.
        Routes.on("tag/recommendList", q -> {
            Map<String, Map<String, Object>> byName = new java.util.LinkedHashMap<>();
            for (Object o : Store.list(q.store.seed.get("tag_recommends"))) {
                Map<String, Object> rec = (Map<String, Object>) o;
                if (!Store.str(rec, "parent").equals(q.str("tag_name"))) continue;
                Map<String, Object> row = byName.computeIfAbsent(Store.str(rec, "name"), n -> Req.map("id", 0, "name", n, "sense", "",
                        "pic_url", "", "recommend_count", 0, "recommended", "no"));
                row.put("recommend_count", Store.num(row, "recommend_count") + 1);
                if (Store.num(rec, "uid") == q.uid) row.put("recommended", "yes");
            }
            Map<String, Object> r = q.page("recommend_list", new ArrayList<>(byName.values()));
            r.put("title", "相关推荐");
            r.put("parent_name", q.str("tag_name"));
            r.put("sense", q.str("sense"));
            return r;
        });
        Routes.on("tag/albumShare", q -> {
            Map<String, Object> t = Routes.tag(q);
            return Req.map("text", Store.str(t, "name") + " 的相册", "url", "http://www.app-host.example/tag_detail?id=" + Store.id(t));
        });
        // A place tag's description (TagLocationDesc).
        Routes.on("tag/sugTagDetail", q -> {
            Map<String, Object> t = Routes.tag(q);
            return Req.map("introduction", Store.str(t, "desc"), "point_info", Req.map("name", Store.str(t, "name"), "address", ""));
        });
    }
}

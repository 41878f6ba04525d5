/*
 * Stand-in part: the photo editor's endpoints of the API server stand-in (StubServer) that the
 * other parts don't serve: the signature stickers the picker and editor fetch and make (PasterApi),
 * kept on the user ("signatures"), unlocking a sticker or the sticker library (kept on the user), and the sticker
 * packages of the editors' sticker panels (seed.json "sticker_packages", each naming its "stickers").
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class NativeRoutes {

    private NativeRoutes() {
    }

    /** The user's signature stickers as Sticker reads them. */
    private static List<Object> signatures(Req q) {
        List<Object> out = new ArrayList<>();
        if (q.uid == 0) return out;
        for (Object o : Store.list(q.store.user(q.uid).get("signatures"))) {
            Map<String, Object> s = (Map<String, Object>) o;
            String pic = q.store.img("signature" + Store.id(s));
            out.add(0, Req.map("id", Store.id(s), "name", Store.str(s, "name"), "pic_url", pic, "normal_pic", pic, "small_pic", pic,
                    "icon_url", pic, "available", "yes", "is_lock", "no"));
        }
        return out;
    }

    private static Map<String, Object> signatureData(Req q) {
        List<Object> all = signatures(q);
        return Req.map("version", "1", "data", Req.map("title", "签名", "allPasters", all,
                "recentlyUsed", all.size() > 3 ? all.subList(0, 3) : all));
    }

    /**
     * A seed sticker package as PasterPackage.Pojo reads it, its stickers as Sticker reads them: put on a photo at
     * its middle, 200 of the editor's 640 units wide.
     */
    private static Map<String, Object> pasterPackage(Req q, Map<String, Object> pkg) {
        List<Object> pasters = new ArrayList<>();
        for (Object sid : Store.list(pkg.get("stickers"))) {
            for (Object o : Store.list(q.store.seed.get("stickers"))) {
                Map<String, Object> s = (Map<String, Object>) o;
                if (Store.id(s) != ((Number) sid).longValue()) continue;
                String pic = q.store.img("paster" + Store.id(s));
                pasters.add(Req.map("id", Store.id(s), "name", Store.str(s, "name"), "desc", Store.str(s, "desc"), "pic_url", pic,
                        "normal_pic", pic, "small_pic", pic, "icon_url", pic, "available", "yes", "is_lock", "no",
                        "position_info", Req.map("pic_x", 0, "pic_y", 0, "pic_width", 200, "pic_height", 200, "pic_rotation", 0)));
            }
        }
        String cover = q.store.img("pasterpkg" + Store.id(pkg));
        return Req.map("id", Store.id(pkg), "name", Store.str(pkg, "name"), "description", Store.str(pkg, "desc"), "icon", cover,
                "icon_url", cover, "cover", cover, "cover_url", cover, "type", "normal", "pasters", pasters);
    }

    /** A package as the video editor reads it (PasterListData.PasterItemData). */
    private static Map<String, Object> videoPasterPackage(Map<String, Object> pkg) {
        return Req.map("id", pkg.get("id"), "type", "normal", "pasters", Req.map("id", String.valueOf(pkg.get("id")), "name_cn", pkg.get("name"),
                "name_en", pkg.get("name"), "intro_cn", pkg.get("description"), "intro_en", pkg.get("description"),
                "normal_pic", pkg.get("cover"), "small_pic", pkg.get("cover"), "sub_pasters", pkg.get("pasters")));
    }

    private static List<Object> pasterPackages(Req q) {
        List<Object> out = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("sticker_packages"))) out.add(pasterPackage(q, (Map<String, Object>) o));
        return out;
    }

    static void register() {
        // The sticker panel's pages: a page for each package. The photo editor's request (ApiTaskFactory's, whose URL
        // names a module_id) reads a package's pasters as a list (PastersList.DataPojo); the video editor's (Retrofit's)
        // reads them as one object that holds the stickers in sub_pasters (PasterListData).
        Routes.on("paster/pasterList", q -> {
            List<Object> pages = new ArrayList<>();
            for (Object p : pasterPackages(q)) pages.add(Req.map("show_type", "sticker_pack", "data", q.params.containsKey("module_id") ? p
                    : videoPasterPackage((Map<String, Object>) p)));
            return Req.map("version", "1", "data", pages);
        });
        // The sticker library (PasterLibrary.DataPojo): every package, in one category and on top.
        Routes.on("paster/pasterLibrary", q -> Req.map("version", "1", "topPackages", pasterPackages(q), "categories",
                List.of(Req.map("category", Req.map("cn", "全部", "en", "All"), "packages", pasterPackages(q)))));
        // PasterApi.fetchSignature (SignaturePaster.DataPojo): the user's signature stickers.
        Routes.on("paster/signature", NativeRoutes::signatureData);
        // Making a signature sticker of a name; the list then holds it.
        Routes.on("paster/genSignature", q -> {
            long me = q.me();
            if (q.str("name").trim().isEmpty()) throw new ApiError(ApiError.TOAST, "请输入签名");
            ((List<Object>) q.store.user(me).computeIfAbsent("signatures", k -> new ArrayList<>()))
                    .add(Req.map("id", q.store.newId(), "name", q.str("name").trim(), "type", q.str("type")));
            return signatureData(q);
        });
        // Unlocking a sticker (by sharing) and the sticker library.
        Routes.on("paster/unlockPaster", q -> {
            ((List<Object>) q.store.user(q.me()).computeIfAbsent("unlocked_pasters", k -> new ArrayList<>())).add(q.num("pid"));
            return Routes.ok();
        });
        Routes.on("paster/unblockLibrary", q -> {
            q.store.user(q.me()).put("paster_library_unlocked", "yes");
            return Routes.ok();
        });
    }
}

/*
 * Stand-in part: the photo editor's endpoints of the API server stand-in (StubServer) that the
 * other parts don't serve: the signature stickers the picker and editor fetch and make (PasterApi),
 * kept on the user ("signatures"), and unlocking a sticker or the sticker library (kept on the user).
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

    static void register() {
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

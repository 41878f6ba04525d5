/*
 * Stand-in part: the photo editor's endpoints of the API server stand-in (StubServer) that the
 * other parts don't serve: the signature stickers the picker and editor fetch (PasterApi).
 */
package stubserver;

import java.util.ArrayList;

final class NativeRoutes {

    private NativeRoutes() {
    }

    static void register() {
        // PasterApi.fetchSignature (SignaturePaster.DataPojo): this user has no signature stickers.
        Routes.on("paster/signature", q -> Req.map("version", "1",
                "data", Req.map("title", "", "allPasters", new ArrayList<>(), "recentlyUsed", new ArrayList<>())));
    }
}

/*
 * Stand-in part: the appraisal (examine) endpoints of the API server stand-in (StubServer) that SellRoutes and
 * TradeToolRoutes don't serve: the publish form's categories, brands and series, publishing, cancelling and
 * deleting one's request, and the appraiser's side (taking requests, passing, refusing, asking for more pictures).
 * The requests are seed.json's "appraisals", changed in place: {id, uid, brand, series, desc, publish_time,
 * status wait|reviewing|done|refuse|unverifiable|replenish|cancel, remark, pics}.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class AppraisalRoutes {
    private static final String SITE = "http://www.app-host.example";

    private AppraisalRoutes() {
    }

    private static List<Object> all(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("appraisals", k -> new ArrayList<>());
    }

    /** The request the call names ("examine_id"). */
    private static Map<String, Object> one(Req q) {
        for (Object o : all(q)) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("examine_id", "id"))) return (Map<String, Object>) o;
        }
        throw new ApiError(ApiError.TOAST, "鉴别不存在");
    }

    /** One request as the appraiser's lists read it (AppraiserResultBean). */
    private static Map<String, Object> result(Req q, Map<String, Object> a) {
        String st = Store.str(a, "status");
        return Req.map("id", String.valueOf(Store.id(a)), "examine_status", st, "examine_status_desc", statusText(st),
                "examine_score", "", "examine_score_desc", "", "result_img", "", "title", Store.str(a, "brand") + " " + Store.str(a, "series"),
                "series_name", Store.str(a, "series"), "brand_name", Store.str(a, "brand"), "category_name", "球鞋",
                "img_url", q.store.img("examine" + Store.id(a)), "publish_time", Store.str(a, "publish_time"),
                "jump_url", detailLink(a));
    }

    /** A request's detail page (RouteAppraisalPostDetail, by examine_id). */
    static String detailLink(Map<String, Object> a) {
        return SITE + "/identify_post_detail?examine_id=" + Store.id(a);
    }

    private static String statusText(String st) {
        switch (st) {
            case "done": return "鉴定完成";
            case "refuse": return "已驳回";
            case "unverifiable": return "无法鉴定";
            case "replenish": return "待补图";
            case "cancel": return "已取消";
            case "reviewing": return "鉴定中";
            default: return "待鉴定";
        }
    }

    private static Map<String, Object> brand(Req q, Map<String, Object> b) {
        return Req.map("brand_id", String.valueOf(Store.id(b)), "brand_name", Store.str(b, "name"),
                "brand_img", q.store.img("brand" + Store.id(b)), "has_series", "yes");
    }

    /** The name of the seed's brand with that id, or "". */
    static String brandName(Req q, String id) {
        for (Object o : Store.list(q.store.seed.get("brands"))) {
            if (String.valueOf(Store.id((Map<String, Object>) o)).equals(id)) return Store.str((Map<String, Object>) o, "name");
        }
        return "";
    }

    private static List<Object> brands(Req q, String kw) {
        List<Object> list = new ArrayList<>();
        for (Object o : Store.list(q.store.seed.get("brands"))) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (kw.isEmpty() || Store.str(b, "name").toLowerCase().contains(kw.toLowerCase())) list.add(brand(q, b));
        }
        return list;
    }

    /** The appraiser's action on a request: it must be waiting for one; the new status and remark are kept. */
    private static Object review(Req q, String status) {
        q.me();
        Map<String, Object> a = one(q);
        if ("cancel".equals(Store.str(a, "status")) || "done".equals(Store.str(a, "status"))) throw new ApiError(ApiError.TOAST, "该鉴别已结束");
        a.put("status", status);
        a.put("examiner", q.uid);
        if (!q.str("remark").isEmpty()) a.put("remark", q.str("remark"));
        return Routes.ok();
    }

    static void register() {
        // The publish form: categories (AppraisalCategoryBean), brands by category or key (AppraisalBrandV2Bean,
        // AppraisalBrandBean), a brand's series (AppraisalSeriesBean: the products of that brand).
        Routes.on("examine_submit/categoryList", q -> {
            List<Object> cats = new ArrayList<>();
            for (Object o : Store.list(q.store.seed.get("appraisal_categories"))) {
                Map<String, Object> c = (Map<String, Object>) o;
                cats.add(Req.map("category_code", Store.str(c, "key"), "category_name", Store.str(c, "name"),
                        "category_img", q.store.img("examine_" + Store.str(c, "key")), "research_brand", true));
            }
            return Req.map("category_list", cats);
        });
        Routes.on("examine_submit/researchBrand", q -> Req.map("title", "选择品牌", "type", "brand", "index_title", "热门",
                "index_icon", "", "tab_list", List.of(), "list", brands(q, "")));
        Routes.on("examine_submit/searchBrand", q -> {
            List<Object> list = brands(q, q.str("key", "keyword"));
            return Req.map("brand_list", list, "hot_brand_list", List.of());
        });
        Routes.on("examine_submit/seriesList", q -> {
            String brandName = brandName(q, q.str("brand_id"));
            List<Object> series = new ArrayList<>();
            for (Map<String, Object> p : q.store.products.values()) {
                if (!brandName.isEmpty() && !brandName.equalsIgnoreCase(Store.str(p, "brand"))) continue;
                series.add(Req.map("series_id", String.valueOf(Store.id(p)), "series_name", Store.str(p, "name"),
                        "series_img", q.store.img("goods" + Store.id(p)), "select", false));
            }
            return Req.map("title", "选择系列", "type", q.str("type"), "series_list", series, "tab_list", List.of());
        });
        // Publishing a request: it joins the user's requests, waiting for an appraiser; no payment is asked.
        Routes.on("examine_submit/pub", q -> {
            long me = q.me();
            if (q.str("brand_id").isEmpty()) throw new ApiError(ApiError.TOAST, "请选择品牌");
            String brand = brandName(q, q.str("brand_id")), series = "";
            Map<String, Object> p = q.store.products.get(q.num("style_id"));
            if (p != null) series = Store.str(p, "name");
            long id = q.store.newId();
            all(q).add(Req.map("id", id, "uid", me, "brand", brand, "series", series, "desc", q.str("remark"),
                    "publish_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "status", "wait",
                    "pics", q.params.get("pics")));
            return Req.map("examine_id", String.valueOf(id), "paystr", "", "success_url", SITE + "/my_identify_server");
        });
        Routes.on("examine_submit/cancel", q -> {
            Map<String, Object> a = one(q);
            if (Store.num(a, "uid") != q.me()) throw new ApiError(ApiError.TOAST, "无权操作");
            if (!"wait".equals(Store.str(a, "status"))) throw new ApiError(ApiError.TOAST, "鉴定中，无法取消");
            a.put("status", "cancel");
            return Routes.ok();
        });
        Routes.on("examine_submit/del", q -> {
            long me = q.me();
            for (Iterator<Object> it = all(q).iterator(); it.hasNext(); ) {
                Map<String, Object> a = (Map<String, Object>) it.next();
                if (String.valueOf(Store.id(a)).equals(q.str("examine_id")) && Store.num(a, "uid") == me) {
                    it.remove();
                    return Routes.ok();
                }
            }
            throw new ApiError(ApiError.TOAST, "鉴别不存在");
        });
        // Scanning the box after sending: the requests waiting on it may be taken.
        Routes.on("examine_submit/doneScan", q -> {
            q.me();
            return Routes.ok();
        });

        // The appraiser: taking requests on or off, the waiting requests (AppraiserTakeOrderBean), the done ones
        // (AppraiserHomeHistoryDataBean), those others reported wrong (AppraisalErrorFeedBackBean), one request
        // (AppraisalPostDetailBean), and the verdicts.
        Routes.on("examine_Review/startReview examine_Review/stopReview", q -> {
            q.store.user(q.me()).put("examine_receive", q.path.toLowerCase().endsWith("startreview") ? "open" : "close");
            return Routes.ok();
        });
        Routes.on("examine_Review/examineList", q -> {
            Map<String, Object> u = q.store.user(q.me());
            String st = Store.str(u, "examine_receive").isEmpty() ? "open" : Store.str(u, "examine_receive");
            List<Object> list = new ArrayList<>();
            if ("open".equals(st)) {
                for (Object o : all(q)) {
                    Map<String, Object> a = (Map<String, Object>) o;
                    if (Store.num(a, "uid") != q.uid && ("wait".equals(Store.str(a, "status")) || "reviewing".equals(Store.str(a, "status")))) {
                        list.add(result(q, a));
                    }
                }
            }
            return Req.map("receive_status", st, "receive_status_desc", "open".equals(st) ? "接单中" : "已停止接单",
                    "release_time", 0, "release_tips", "", "examine_list", list);
        });
        Routes.on("examine_Review/examineShow", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Object o : all(q)) {
                Map<String, Object> a = (Map<String, Object>) o;
                String st = Store.str(a, "status");
                if (Store.num(a, "examiner") == me && !"wait".equals(st) && !"reviewing".equals(st)) list.add(result(q, a));
            }
            Map<String, Object> r = q.page("examine_list", list);
            return r;
        });
        Routes.on("examine_review/examineErrorList", q -> {
            long me = q.me();
            List<Object> list = new ArrayList<>();
            for (Object o : all(q)) {
                Map<String, Object> a = (Map<String, Object>) o;
                if (Store.num(a, "examiner") == me && "wrong".equals(Store.str(a, "feedback"))) {
                    list.add(Req.map("id", String.valueOf(Store.id(a)), "brand_name", Store.str(a, "brand"), "series_name", Store.str(a, "series"),
                            "publish_time", Store.str(a, "publish_time"), "img_url", q.store.img("examine" + Store.id(a)),
                            "examine_status", Store.str(a, "status"), "examine_status_desc", Req.map("text", statusText(Store.str(a, "status"))),
                            "button_list", List.of()));
                }
            }
            return q.page("list", list);
        });
        Routes.on("examine_Review/reviewInfo", q -> {
            q.me();
            Map<String, Object> a = one(q);
            if ("wait".equals(Store.str(a, "status"))) a.put("status", "reviewing");
            List<Object> pics = new ArrayList<>();
            pics.add(Req.map("img_url", q.store.img("examine" + Store.id(a))));
            return Req.map("examine_id", String.valueOf(Store.id(a)), "examine_show_id", String.valueOf(Store.id(a)),
                    "title", Store.str(a, "brand") + " " + Store.str(a, "series"), "brand_name", Store.str(a, "brand"),
                    "series_name", Store.str(a, "series"), "img_url", q.store.img("examine" + Store.id(a)),
                    "publish_time", Store.str(a, "publish_time"), "publish_time_desc", "提交于 " + Store.str(a, "publish_time"),
                    "remark", Store.str(a, "remark"), "original_img", pics, "replenish_img", List.of(), "replenish_img_desc", "",
                    "replenish_img_time", "",
                    "refuse_reason", List.of(Req.map("remark", "图片不清晰"), Req.map("remark", "非正品")),
                    "replenish_reason", List.of(Req.map("remark", "请补充鞋标"), Req.map("remark", "请补充鞋垫")),
                    "unverifiable_reason", List.of(Req.map("remark", "该款暂不支持鉴定")));
        });
        Routes.on("examine_Review/pass", q -> review(q, "done"));
        Routes.on("examine_Review/refuse", q -> review(q, "refuse"));
        Routes.on("examine_Review/unverifiable", q -> review(q, "unverifiable"));
        Routes.on("examine_Review/replenish", q -> review(q, "replenish"));
    }
}

/*
 * Stand-in part: moving goods into the platform's storage with the transfer tool (TransferGoodsApi) of the API
 * server stand-in (StubServer): finding one's products, picking their sizes, importing a pasted list of skus, and
 * publishing, which stores the picked sizes as the user's storages (seed.json "storages", as TradeToolRoutes reads
 * them). Imports are kept in seed.json "transfer_imports": {id, uid, items [{id, goods_id, size_ids [..]}]}.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class TransferRoutes {
    private static final String SITE = "http://www.app-host.example";

    private TransferRoutes() {
    }

    private static List<Object> imports(Req q) {
        return (List<Object>) q.store.seed.computeIfAbsent("transfer_imports", k -> new ArrayList<>());
    }

    private static Map<String, Object> importOf(Req q, String id) {
        for (Object o : imports(q)) {
            Map<String, Object> im = (Map<String, Object>) o;
            if (String.valueOf(Store.id(im)).equals(id) && Store.num(im, "uid") == q.me()) return im;
        }
        return null;
    }

    /** The import item the request's "id" names, in any of the user's imports. */
    private static Map<String, Object> importItem(Req q) {
        for (Object o : imports(q)) {
            if (Store.num((Map<String, Object>) o, "uid") != q.me()) continue;
            for (Object i : Store.list(((Map<String, Object>) o).get("items"))) {
                if (String.valueOf(Store.id((Map<String, Object>) i)).equals(q.str("id"))) return (Map<String, Object>) i;
            }
        }
        throw new ApiError(ApiError.TOAST, "商品不存在");
    }

    private static List<String> sizeIds(Req q) {
        List<String> r = new ArrayList<>();
        for (String s : q.str("size_ids").split(",")) if (!s.trim().isEmpty()) r.add(s.trim());
        return r;
    }

    private static Map<String, Object> goods(Req q, Map<String, Object> p) {
        long id = Store.id(p);
        return Req.map("id", String.valueOf(id), "name", Store.str(p, "name"), "sku", Store.str(p, "sku"),
                "cover", q.store.img("goods" + id), "cover_320", q.store.img("goods" + id), "link", SITE + "/sneaker_detail?sneaker_id=" + id);
    }

    /** A product's sizes as the size list reads them (SizeItemInfo), the picked ones first in colour. */
    private static List<Object> sizeInfos(Req q, Map<String, Object> p, List<?> picked) {
        List<Object> r = new ArrayList<>();
        for (Object o : Store.list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            if (picked != null && !picked.contains(Store.str(sz, "id"))) continue;
            String price = String.valueOf(Store.num(sz, "price"));
            r.add(Req.map("id", Store.str(sz, "id"), "size", Store.str(sz, "size"), "size_color", "#333333", "price", "¥" + price,
                    "price_color", "#333333", "under_price", "", "under_price_color", "", "is_special_size", "no",
                    "du_price", price, "storage_price", price, "diff_price", "0", "link", ""));
        }
        return r;
    }

    private static Map<String, Object> orderItem(Req q, String id, Map<String, Object> p, List<?> picked) {
        return Req.map("id", id, "goods_info", TradeToolRoutes.goodsInfo(q, p), "identify_tips", picked.isEmpty() ? "请选择尺码" : "",
                "size_list", sizeInfos(q, p, picked));
    }

    /** Stores one of each picked size of a product for the user; the number stored. */
    private static int store(Req q, Map<String, Object> p, List<?> picked) {
        List<Object> stored = (List<Object>) q.store.seed.computeIfAbsent("storages", k -> new ArrayList<>());
        int n = 0;
        for (Object o : Store.list(p.get("sizes"))) {
            Map<String, Object> sz = (Map<String, Object>) o;
            if (!picked.contains(Store.str(sz, "id"))) continue;
            stored.add(Req.map("id", q.store.newId(), "uid", q.me(), "goods_id", Store.id(p), "size", Store.str(sz, "size"),
                    "price", Store.num(sz, "price"), "status", "storage"));
            n++;
        }
        return n;
    }

    static void register() {
        // Finding one's product to transfer (MyTransferGoodsSearchData).
        Routes.on("transfergoods/searchList", q -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : TradeToolRoutes.matching(q)) list.add(goods(q, p));
            Map<String, Object> r = q.page("list", list);
            r.put("text", "");
            r.put("empty_tips", "没有找到相关商品");
            return r;
        });
        // A product's sizes to pick (TransferGoodsInfo): an import item's picks are checked.
        Routes.on("transfergoods/getGoodsSizeInfo transfergoods/getImportGoodsSizeInfo", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            List<Object> picked = q.path.toLowerCase().contains("import") ? Store.list(importItem(q).get("size_ids")) : List.of();
            List<Object> sizes = new ArrayList<>();
            for (Object o : Store.list(p.get("sizes"))) {
                Map<String, Object> sz = (Map<String, Object>) o;
                String price = String.valueOf(Store.num(sz, "price"));
                sizes.add(Req.map("content", Store.str(sz, "size"), "du_price", price, "storage_price", price, "diff_price", "0", "link", "",
                        "params", Req.map("size", Store.str(sz, "size"), "size_id", Store.str(sz, "id"),
                                "checked", Store.yn(picked.contains(Store.str(sz, "id"))), "is_special_size", "no")));
            }
            return Req.map("goods_info", goods(q, p), "size_list", sizes, "remind_content", "选择要转移的尺码", "button", List.of());
        });
        Routes.on("transfergoods/getGoodsSizeInfoWithPrice", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            return Req.map("goods_info", goods(q, p), "size_list", sizeInfos(q, p, null), "remind_content", "", "button", List.of());
        });
        // One size's prices (TransferGoodsPriceInfoData): the lowest ask and the highest offer.
        Routes.on("transfergoods/getGoodsSizePrice", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            Map<String, Object> sz = q.store.sizeOf(p, q.str("size_id"));
            if (sz == null) throw new ApiError(ApiError.TOAST, "请选择尺码");
            long bid = 0;
            for (Map<String, Object> b : TradeToolRoutes.bidsOn(q, Store.id(p))) if (Store.num(b, "size_id") == Store.num(sz, "id")) bid = Math.max(bid, Store.num(b, "price"));
            return Req.map("title", "尺码 " + Store.str(sz, "size"), "goods_info", TradeToolRoutes.goodsInfo(q, p),
                    "info_list", List.of(Req.map("price", "¥" + Store.num(sz, "price"), "desc", "最低售价"),
                            Req.map("price", bid == 0 ? "--" : "¥" + bid, "desc", "最高求购")),
                    "button", List.of());
        });
        // Transferring one product's picked sizes at once: they become storages.
        Routes.on("transfergoods/singlePub", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            if (store(q, p, sizeIds(q)) == 0) throw new ApiError(ApiError.TOAST, "请选择尺码");
            return Routes.ok();
        });
        // Picking sizes for a row of the manage list (a storage) or of an import (TransferGoodsOrderItemBean).
        Routes.on("transfergoods/saveGoodsSizeInfo", q -> {
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            return orderItem(q, q.str("id"), p, sizeIds(q));
        });
        Routes.on("transfergoods/saveImportGoodsSizeInfo", q -> {
            Map<String, Object> item = importItem(q);
            Map<String, Object> p = TradeToolRoutes.product(q, "goods_id");
            item.put("goods_id", Store.id(p));
            item.put("size_ids", new ArrayList<>(sizeIds(q)));
            return orderItem(q, String.valueOf(Store.id(item)), p, sizeIds(q));
        });
        // Importing a pasted list: each line naming a product's sku becomes an item to pick sizes for.
        Routes.on("transfergoods/batchImport", q -> {
            long me = q.me();
            // The page's first load sends no text: the page's words and no rows yet.
            if (q.str("text").trim().isEmpty()) return Req.map("title", "批量导入", "hint", "粘贴商品货号，多个货号用空格或换行分开",
                    "identify_button_name", "识别", "button_name", "确认转移", "import_id", "", "list", new ArrayList<>());
            Map<String, Object> im = importOf(q, q.str("import_id"));
            if (im == null) {
                im = Req.map("id", q.store.newId(), "uid", me, "items", new ArrayList<>());
                imports(q).add(im);
            }
            String text = q.str("text").toLowerCase();
            List<Object> items = (List<Object>) im.get("items");
            for (Map<String, Object> p : q.store.products.values()) {
                if (!Store.str(p, "sku").isEmpty() && text.contains(Store.str(p, "sku").toLowerCase())) {
                    items.add(Req.map("id", q.store.newId(), "goods_id", Store.id(p), "size_ids", new ArrayList<>()));
                }
            }
            if (items.isEmpty()) throw new ApiError(ApiError.TOAST, "未识别到商品货号");
            return Req.map("title", "识别结果", "hint", "共识别 " + items.size() + " 件商品", "content", q.str("text"),
                    "identify_tips", "", "identify_button_name", "重新识别", "button_name", "确认转移", "remind_content", "",
                    "import_id", String.valueOf(Store.id(im)), "list", importRows(q, im));
        });
        Routes.on("transfergoods/importdel", q -> {
            importItem(q);
            for (Object o : imports(q)) Store.list(((Map<String, Object>) o).get("items"))
                    .removeIf(i -> String.valueOf(Store.id((Map<String, Object>) i)).equals(q.str("id")));
            return Routes.ok();
        });
        // Publishing an import (TransferGoodsBatchImportResult): every item with picked sizes is stored.
        Routes.on("transfergoods/importPub", q -> {
            Map<String, Object> im = importOf(q, q.str("import_id"));
            if (im == null) throw new ApiError(ApiError.TOAST, "导入记录不存在");
            int n = 0;
            for (Iterator<Object> it = Store.list(im.get("items")).iterator(); it.hasNext(); ) {
                Map<String, Object> item = (Map<String, Object>) it.next();
                Map<String, Object> p = q.store.products.get(Store.num(item, "goods_id"));
                int stored = p == null ? 0 : store(q, p, Store.list(item.get("size_ids")));
                if (stored > 0) it.remove();
                n += stored;
            }
            if (n == 0) throw new ApiError(ApiError.TOAST, "请先选择尺码");
            return Req.map("hint", "", "toast", "已转移 " + n + " 件", "import_id", String.valueOf(Store.id(im)), "list", importRows(q, im));
        });
        // Taking a row off the manage list: the storage leaves it.
        Routes.on("transfergoods/del", q -> {
            boolean gone = Store.list(q.store.seed.get("storages")).removeIf(o -> Store.num((Map<String, Object>) o, "uid") == q.me()
                    && String.valueOf(Store.id((Map<String, Object>) o)).equals(q.str("id")));
            if (!gone) throw new ApiError(ApiError.TOAST, "商品不存在");
            return Routes.ok();
        });
    }

    private static List<Object> importRows(Req q, Map<String, Object> im) {
        List<Object> rows = new ArrayList<>();
        for (Object o : Store.list(im.get("items"))) {
            Map<String, Object> item = (Map<String, Object>) o;
            Map<String, Object> p = q.store.products.get(Store.num(item, "goods_id"));
            if (p != null) rows.add(orderItem(q, String.valueOf(Store.id(item)), p, Store.list(item.get("size_ids"))));
        }
        return rows;
    }
}

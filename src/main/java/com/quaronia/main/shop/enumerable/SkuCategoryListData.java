/*
 * Page of SKU data that, once its mapper has parsed it, turns its SkuDetail.Pojo entries into
 * indexed display items. The JSON-bound fields are filled first, and onJsonParseComplete then
 * derives items from skuList and newStyle.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@JsonObject
public class SkuCategoryListData extends BaseNextKeyListPojo {
    @JsonField(name = "button")
    public HashMap<String, String> button;
    @JsonField(name = "list")
    public List<SkuDetail.Pojo> skuList;
    /**
     * 是否使用新样式
     */
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle;
    public String sourceName;

    /**
     * Set only by onJsonParseComplete; it stays null when list is absent or empty, so readers must
     * check for null.
     */
    public List<IndexedItem> items;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // An absent or empty list leaves items as it was, which after a fresh parse is null.
        if (skuList != null && !skuList.isEmpty()) {
            items = new ArrayList<>();
            for (SkuDetail.Pojo item : skuList) {
                if (item == null) {
                    continue;
                }
                // Copies the page's flag into each Pojo before converting it, so every item
                // carries the same newStyle; the parsed Pojo objects themselves are changed.
                item.newStyle = newStyle;
                // The first IndexedItem argument is 0 for every entry; with three Pojos, one of
                // them null, items ends up with two entries.
                items.add(new IndexedItem(0, ShopSkuSearchProductItemView.ProductData.fromDetail(SkuDetail.fromPojo(item))));
            }
        }
    }
}

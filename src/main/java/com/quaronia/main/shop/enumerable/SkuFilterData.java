/*
 * Holds the shop's filter configuration in three nested levels. SkuFilterData keeps a list of
 * categories and two price strings, each SkuFilterCategory keeps its items and display rules, and
 * each SkuFilterCategoryItem keeps a name, a checked flag and a params map. Fields marked
 * @JsonField are filled and written by the matching JSON mappers; expanded has no JSON key.
 * Categories and items can be deep-copied, and items can pass through an Android Parcel. Items
 * compare by name only, and categories compare id, name, limit and each item's name and checked
 * flag.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import io.reactivex.Observable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class SkuFilterData {

    /**
     * Either key in the incoming JSON fills this list.
     */
    @JsonField(name = {"filter_config", "filter"})
    public List<SkuFilterCategory> filterConfig;

    @JsonField(name = "input_high_price")
    public String inputHighPrice;

    @JsonField(name = "input_low_price")
    public String inputLowPrice;

    /**
     * Returns -1 for a null list and 0 for an empty one, keeping the two cases apart.
     */
    public int categoryCount() {
        if (filterConfig == null) {
            return -1;
        }
        return filterConfig.size();
    }

    @JsonObject
    public static class SkuFilterCategory {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "limit")
        public int limit;

        @JsonField(name = "multi_checked", typeConverter = YesNoConverter.class)
        public boolean multiChecked;

        @JsonField(name = "show_price_range", typeConverter = YesNoConverter.class)
        public boolean showPriceRange;

        @JsonField(name = "list")
        public List<SkuFilterCategoryItem> list;

        /**
         * Has no JSON key, so the mapper neither reads nor writes it, and copy leaves it at false.
         */
        public boolean expanded = false;

        /**
         * Deep copy: scalars are copied, and each item is copied through
         * SkuFilterCategoryItem.copy into a new list, so changing an item's checked flag in the
         * copy leaves the source unchanged. A null list stays null, and an empty list becomes a
         * new empty list.
         */
        public static SkuFilterCategory copy(SkuFilterCategory src) {
            if (src == null) {
                return null;
            }

            SkuFilterCategory dest = new SkuFilterCategory();
            dest.id = src.id;
            dest.name = src.name;
            dest.limit = src.limit;
            dest.multiChecked = src.multiChecked;
            dest.showPriceRange = src.showPriceRange;
            if (src.list == null) {
                dest.list = null;
            } else {
                dest.list = new ArrayList<>();
                if (src.list.isEmpty() == false) {
                    // With no scheduler the Flowable runs on the calling thread and keeps the
                    // source order, so dest.list is full before copy returns.
                    Flowable.fromIterable(src.list)
                            .map(SkuFilterCategory::copyItem)
                            .subscribe((data) -> addItem(dest, data));
                }
            }
            return dest;
        }

        private static SkuFilterCategoryItem copyItem(SkuFilterCategoryItem item) throws Exception {
            return SkuFilterCategoryItem.copy(item);
        }

        private static void addItem(SkuFilterCategory dest, SkuFilterCategoryItem item) throws Exception {
            dest.list.add(item);
        }

        /**
         * Returns true as soon as one item is checked, and false for a null or empty list.
         */
        public boolean hasCheckedItem() {
            if (list != null && list.isEmpty() == false) {
                for (SkuFilterCategoryItem item : list) {
                    if (item.checked == true) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Uses the same -1 for a null list as categoryCount; equals relies on this.
         */
        public int getItemCount() {
            if (list == null) {
                return -1;
            }
            return list.size();
        }

        /**
         * Returns null, not an empty list, when list is null or empty. Otherwise it returns a new
         * list of the checked items in their original order, which is empty when nothing is
         * checked; isItemChecked also drops null items.
         */
        public List<SkuFilterCategoryItem> getCheckedItems() {
            List<SkuFilterCategoryItem> result = null;
            if (list != null && list.isEmpty() == false) {
                result = Observable.fromIterable(list)
                        .filter(SkuFilterCategory::isItemChecked)
                        .toList()
                        .blockingGet();
            }

            return result;
        }

        private static boolean isItemChecked(SkuFilterCategoryItem skuFilterCategoryItem) throws Exception {
            return skuFilterCategoryItem != null && skuFilterCategoryItem.checked == true;
        }

        /**
         * True only when a positive limit is smaller than the item count. For example, limit 3
         * with 5 items gives true, limit 5 with 5 items gives false, and a limit of 0 or below
         * gives false.
         */
        public boolean isLimited() {
            if (limit > 0) {
                int size = list == null ? 0 : list.size();
                return limit < size;
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }

            if (obj instanceof SkuFilterCategory) {
                SkuFilterCategory objCategory = (SkuFilterCategory) obj;
                // Comparing item counts first makes a null list (-1) differ from an empty one (0)
                // and ensures both lists have the same length before they are indexed. With two
                // null lists the count is -1 and the loop runs zero times. multiChecked,
                // showPriceRange and expanded are not compared.
                boolean result = TextUtils.equals(this.id, objCategory.id)
                        && TextUtils.equals(this.name, objCategory.name)
                        && this.limit == objCategory.limit
                        && this.getItemCount() == objCategory.getItemCount();

                if (result) {
                    int size = getItemCount();
                    for (int i = 0; i < size; i++) {
                        SkuFilterCategoryItem outItem = this.list.get(i);
                        SkuFilterCategoryItem inItem = objCategory.list.get(i);
                        // The same item object in both lists counts as equal without further
                        // checks; otherwise only name and checked are compared, so params play no
                        // part.
                        if (outItem != inItem) {
                            if (TextUtils.equals(outItem.name, inItem.name) == false
                                    || outItem.checked != inItem.checked) {
                                return false;
                            }
                        }
                    }
                }
                return result;
            }

            return false;
        }
    }

    @JsonObject
    public static class SkuFilterCategoryItem implements Parcelable {
        @JsonField(name = "name")
        public String name;

        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;

        @JsonField(name = "params")
        public Map<String, String> params;

        /**
         * Copies name and checked, and puts every params entry into a new HashMap, sharing the
         * immutable String keys and values. A null params stays null.
         */
        public static SkuFilterCategoryItem copy(SkuFilterCategoryItem src) {
            if (src == null) {
                return null;
            }

            SkuFilterCategoryItem dest = new SkuFilterCategoryItem();
            dest.name = src.name;
            dest.checked = src.checked;
            if (src.params == null) {
                dest.params = null;
            } else {
                dest.params = new HashMap<>();
                if (src.params.isEmpty() == false) {
                    Flowable.fromIterable(src.params.entrySet())
                            .subscribe(stringStringEntry -> putParam(dest, stringStringEntry));
                }
            }
            return dest;
        }

        private static void putParam(SkuFilterCategoryItem dest, Map.Entry<String, String> stringStringEntry) throws Exception {
            dest.params.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        public SkuFilterCategoryItem() {
        }

        /**
         * Two items are equal when their names match, with null matching null through
         * TextUtils.equals; checked and params are ignored. SkuFilterParam.mergeJson relies on
         * this through List.contains.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }

            if (obj instanceof SkuFilterCategoryItem) {
                SkuFilterCategoryItem objItem = (SkuFilterCategoryItem) obj;
                return TextUtils.equals(this.name, objItem.name);
            }

            return false;
        }

        /**
         * Returns the "low_price" param, or "" when params is null or empty, the key is absent, or
         * its value is null or empty. For example, {"low_price":"100"} gives "100".
         */
        public String getLowPrice() {
            if (params != null && params.size() > 0) {
                if (params.containsKey("low_price")) {
                    String lowPrice = params.get("low_price");
                    if (!TextUtils.isEmpty(lowPrice)) {
                        return lowPrice;
                    }
                }
            }

            return "";
        }

        /**
         * Follows the same rule as getLowPrice, for the "high_price" key.
         */
        public String getHighPrice() {
            if (params != null && params.size() > 0) {
                if (params.containsKey("high_price")) {
                    String highPrice = params.get("high_price");
                    if (!TextUtils.isEmpty(highPrice)) {
                        return highPrice;
                    }
                }
            }

            return "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeInt(this.params == null ? 0 : this.params.size());
            if (this.params != null) {
                for (Map.Entry<String, String> entry : this.params.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
        }

        /**
         * Reads the fields in writeToParcel's order. params is always a new map here, so an item
         * written with null params comes back with an empty map.
         */
        protected SkuFilterCategoryItem(Parcel in) {
            this.name = in.readString();
            this.checked = in.readByte() != 0;
            int paramSize = in.readInt();
            this.params = new HashMap<String, String>(paramSize);
            for (int i = 0; i < paramSize; i++) {
                String key = in.readString();
                String value = in.readString();
                this.params.put(key, value);
            }
        }

        public static final Creator<SkuFilterCategoryItem> CREATOR = new Creator<SkuFilterCategoryItem>() {
            @Override
            public SkuFilterCategoryItem createFromParcel(Parcel source) {
                return new SkuFilterCategoryItem(source);
            }

            @Override
            public SkuFilterCategoryItem[] newArray(int size) {
                return new SkuFilterCategoryItem[size];
            }
        };
    }
}

/*
 * Holds the user's filter selection: an initial marker, a price range as strings, and the chosen
 * items. It also turns that selection into request JSON. fillJson writes one selection into a
 * JSONObject. mergeJson joins two selections, taking the first one's prices and initial value and
 * adding the second one's items only when they are not already present. Items reach that JSON only
 * through their params maps, each of which becomes one entry in "filter_info". The class is
 * Parcelable so a selection can be carried through an Android Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonObject
public class SkuFilterParam implements Parcelable {

    @JsonField(name = "initial")
    public String initial;
    @JsonField(name = "maxPrice")
    public String maxPrice;
    @JsonField(name = "minPrice")
    public String minPrice;
    @JsonField(name = "selectedItemList")
    public List<SkuFilterData.SkuFilterCategoryItem> selectedItemList;

    /**
     * Uses the snake_case keys "min_price" and "max_price", unlike the JSON mapper. putOpt skips
     * null values, so a null price leaves its key out. Only items with a non-empty params map
     * contribute, and "filter_info" is added only when at least one did, so a null param writes
     * nothing. A JSONException is printed, and keys written before it stay in json.
     */
    public static void fillJson(JSONObject json, SkuFilterParam param) {
        try {
            JSONArray filterInfo = new JSONArray();
            if (param != null) {
                json.putOpt("initial", param.initial);
                json.putOpt("min_price", param.minPrice);
                json.putOpt("max_price", param.maxPrice);

                if (param.selectedItemList != null && param.selectedItemList.size() > 0) {
                    for (SkuFilterData.SkuFilterCategoryItem item : param.selectedItemList) {
                        if (item.params != null && item.params.size() > 0) {
                            JSONObject jFilterRoot = new JSONObject();
                            for (Map.Entry<String, String> entry : item.params.entrySet()) {
                                jFilterRoot.putOpt(entry.getKey(), entry.getValue());
                            }
                            filterInfo.put(jFilterRoot);
                        }
                    }
                }
            }

            if (filterInfo.length() > 0) {
                json.putOpt("filter_info", filterInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Items from pram1 come first, then the pram2 items not already present. Presence is tested
     * with List.contains, which uses item equals and so compares names only. For example, if pram1
     * holds "Red" and pram2 holds "Red" and "Blue", the merged list is pram1's "Red" followed by
     * "Blue". Unlike fillJson, this always writes "filter_info", as an empty array when no item
     * has params.
     */
    public static void mergeJson(JSONObject json, SkuFilterParam pram1, SkuFilterParam pram2) {
        try {
            if (pram1 != null) {
                json.putOpt("initial", pram1.initial);
                json.putOpt("min_price", pram1.minPrice);
                json.putOpt("max_price", pram1.maxPrice);
            }

            List<SkuFilterData.SkuFilterCategoryItem> items = new ArrayList<>();
            if (pram1 != null && pram1.selectedItemList != null && pram1.selectedItemList.isEmpty() == false) {
                items.addAll(pram1.selectedItemList);
            }

            if (pram2 != null && pram2.selectedItemList != null && pram2.selectedItemList.isEmpty() == false) {
                List<SkuFilterData.SkuFilterCategoryItem> newItems = Observable.fromIterable(pram2.selectedItemList)
                        .filter(newItem -> newItem != null && !items.contains(newItem))
                        .toList()
                        .blockingGet();
                if (newItems != null && newItems.isEmpty() == false) {
                    items.addAll(newItems);
                }
            }

            JSONArray filterInfo = new JSONArray();
            if (items.isEmpty() == false) {
                // Runs synchronously on the calling thread, so filterInfo is filled before it is
                // put into json.
                Observable.fromIterable(items)
                        .filter(item -> item != null && item.params != null && item.params.isEmpty() == false)
                        .map(SkuFilterParam::paramsToJson)
                        .subscribe(paramsJson -> filterInfo.put(paramsJson));
            }

            json.putOpt("filter_info", filterInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static JSONObject paramsToJson(SkuFilterData.SkuFilterCategoryItem skuFilterCategoryItem) throws Exception {
        JSONObject jFilterRoot = new JSONObject();
        for (Map.Entry<String, String> entry : skuFilterCategoryItem.params.entrySet()) {
            jFilterRoot.putOpt(entry.getKey(), entry.getValue());
        }
        return jFilterRoot;
    }

    /**
     * Sets initial to "yes" with no prices or items, so hasFilter returns false for it.
     */
    public static SkuFilterParam createDefault() {
        SkuFilterParam defaultParam = new SkuFilterParam();
        defaultParam.initial = "yes";
        return defaultParam;
    }

    /**
     * initial plays no part; any non-empty price or any selected item makes the result true.
     */
    public boolean hasFilter() {
        boolean hasFilter = false;
        if (!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
            hasFilter = true;
        }

        if (selectedItemList != null && selectedItemList.size() > 0) {
            hasFilter = true;
        }

        return hasFilter;
    }

    public SkuFilterParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. writeTypedList writes each item
        // through its own writeToParcel, and a null list is read back as null by
        // createTypedArrayList.
        dest.writeString(this.initial);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        dest.writeTypedList(selectedItemList);
    }

    protected SkuFilterParam(Parcel in) {
        this.initial = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.selectedItemList = in.createTypedArrayList(SkuFilterData.SkuFilterCategoryItem.CREATOR);
    }

    public static final Creator<SkuFilterParam> CREATOR = new Creator<SkuFilterParam>() {
        @Override
        public SkuFilterParam createFromParcel(Parcel source) {
            return new SkuFilterParam(source);
        }

        @Override
        public SkuFilterParam[] newArray(int size) {
            return new SkuFilterParam[size];
        }
    };
}

/*
 * Keeps one product filter selection: the chosen category items, a minimum and maximum price as
 * strings, and a per-key checked map. fetchFilterConfig turns extra params, prices and selected
 * items into one JSON request. When the response arrives, it rebuilds the selection from the items
 * the server marks checked. The selection, prices and extra params are shared fields, so values
 * set before a fetch shape that request. Listeners are notified only by reset, not by add, remove
 * or fetch.
 */
package com.quaronia.main.shop.helper;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterData.SkuFilterCategoryItem;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.utils.Log;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuFilterManager {

    private static final String TAG = "SkuFilterManager";
    /**
     * False until the first fetchFilterConfig call builds its request; from then on every request
     * sends "initial" as "no".
     */
    private boolean requested;
    /**
     * Keys "type_name", "type_id" and "brand_id" go to the top level of the request; every other
     * key goes inside "params".
     */
    private Map<String, String> extraParams;
    private String requestSource;
    private List<FilterListener> listeners = new ArrayList<>();
    /**
     * Guarded by this object's lock in most methods, and replaced outright by setSelectedItems.
     */
    private List<SkuFilterCategoryItem> selectedItems = new ArrayList<>();
    private String minPrice;
    private String maxPrice;
    /**
     * Server data from the most recent fetch, set in the response transform.
     */
    private SkuFilterData lastData;
    /**
     * Its selectedItemList is merged into filter_info for items that are not already in
     * selectedItems.
     */
    private SkuFilterParam filterParam;
    /**
     * A separate key-to-flag store; it is not kept in step with the items' own checked fields,
     * except that reset clears both.
     */
    private HashMap<String, Boolean> checkedStates = new HashMap<>();

    public boolean isRequested() {
        return requested;
    }

    public void setFilterParam(SkuFilterParam filterParam) {
        this.filterParam = filterParam;
    }

    public interface FilterListener {
        void onFilterChanged();
    }

    /**
     * The only caller is reset, so changing the selection any other way notifies no one.
     */
    private void notifyFilterChanged() {
        if (listeners != null && !listeners.isEmpty()) {
            for (FilterListener listener : listeners) {
                listener.onFilterChanged();
            }
        }
    }

    /**
     * Replaces the whole selection with the items flagged checked in the response, so any local
     * additions made before the reply are dropped; null data or a null config leaves the selection
     * empty.
     */
    private void refreshSelectedItems(SkuFilterData filterData) {
        synchronized (this) {
            selectedItems.clear();
            if (filterData != null && filterData.filterConfig != null) {
                for (SkuFilterData.SkuFilterCategory category : filterData.filterConfig) {
                    if (category != null && category.list != null && category.list.size() > 0) {
                        for (SkuFilterCategoryItem item : category.list) {
                            if (item != null && item.checked) {
                                selectedItems.add(item);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Duplicates are detected with contains, that is, with the item's equals; adding does not
     * notify listeners.
     */
    public void addFilter(SkuFilterCategoryItem item) {
        synchronized (this) {
            if (item == null) {
                return;
            }

            if (!selectedItems.contains(item)) {
                com.quaronia.utils.Log.i(TAG, "addFilter - " + item.name + " - " + item.checked);
                selectedItems.add(item);
            }
        }
    }

    /**
     * An empty key, a missing map or an unknown key all read as unchecked.
     */
    public boolean isChecked(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (checkedStates == null) {
            return false;
        }

        if (checkedStates.containsKey(key)) {
            return checkedStates.get(key);
        } else {
            return false;
        }
    }

    public String getMaxPrice() {
        synchronized (this) {
            return maxPrice;
        }
    }

    public String getMinPrice() {
        synchronized (this) {
            return minPrice;
        }
    }

    /**
     * Returns the live list held by the manager, so a caller that changes it changes the selection
     * itself.
     */
    public List<SkuFilterCategoryItem> getSelectedItemList() {
        synchronized (this) {
            Log.i("TEST_SORT", "getSelectedItemList  " + (selectedItems == null ? 0 : selectedItems.size()));
            return selectedItems;
        }
    }

    /**
     * Builds and sends the request right away and returns the task listener as the Single that
     * emits the parsed data. The JSON is built before the request is sent, so later changes to
     * prices or the selection affect only the next fetch.
     */
    public Single<SkuFilterData> fetchFilterConfig() {
        RxApiTaskListener<SkuFilterData, TypedResponsePojo<SkuFilterData>> taskListener =
                new RxApiTaskListener<SkuFilterData, TypedResponsePojo<SkuFilterData>>(
                        new ParameterizedType<TypedResponsePojo<SkuFilterData>>() {
                        }
                ) {
                    @Override
                    public SkuFilterData onTransform(TypedResponsePojo<SkuFilterData> source) {
                        // Runs when the response arrives; the selection is rebuilt here before the
                        // data reaches subscribers.
                        lastData = source.data;
                        refreshSelectedItems(lastData);
                        return source.data;
                    }
                };

        JSONObject json = new JSONObject();

        try {
            JSONObject params = new JSONObject();

            // Example: extraParams {type_id: "5", color: "red"} sends "type_id": "5" at the top
            // level and "params": {"color": "red"}.
            if (extraParams != null && extraParams.size() > 0) {
                for (Map.Entry<String,String> entry : extraParams.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), "type_name")) {
                        json.putOpt("type_name", entry.getValue());
                    } else if (TextUtils.equals(entry.getKey(), "type_id")) {
                        json.putOpt("type_id", entry.getValue());
                    } else if (TextUtils.equals(entry.getKey(), "brand_id")) {
                        json.putOpt("brand_id", entry.getValue());
                    } else {
                        params.putOpt(entry.getKey(), entry.getValue());
                    }
                }
            }

            json.putOpt("params", params);
            json.putOpt("request_source", requestSource);
            json.putOpt("min_price", minPrice);
            json.putOpt("max_price", maxPrice);

            JSONArray filterArray = new JSONArray();
            // Each selected item adds one object to filter_info, and an item with no params still
            // adds an empty {}.
            if (selectedItems != null && selectedItems.size() > 0) {
                for (SkuFilterCategoryItem item : selectedItems) {
                    JSONObject paramsJson = new JSONObject();
                    if (item.params != null && item.params.size() > 0) {
                        for (Map.Entry<String,String> entry : item.params.entrySet()) {
                            paramsJson.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                    filterArray.put(paramsJson);
                }
            }
            // Items from filterParam are added only if they are not already selected and have at
            // least one param. For example, selection [A] with filterParam [A, B] gives
            // filter_info [A's params, B's params].
            if (filterParam != null && filterParam.selectedItemList != null && filterParam.selectedItemList.size() > 0) {
                for (SkuFilterCategoryItem item : filterParam.selectedItemList) {
                    if (selectedItems != null && selectedItems.contains(item)) {
                        continue;
                    }
                    JSONObject paramsJson = new JSONObject();
                    if (item.params != null && !item.params.isEmpty()) {
                        for (Map.Entry<String,String> entry : item.params.entrySet()) {
                            paramsJson.putOpt(entry.getKey(), entry.getValue());
                        }
                        filterArray.put(paramsJson);
                    }
                }
            }
            json.putOpt("filter_info", filterArray);
            // Reads the flag before it is set below, so the first call sends "yes" and every later
            // call sends "no".
            json.putOpt("initial", requested ? "no" : "yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set even when building the JSON failed, so the next request is never sent as initial.
        requested = true;

        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("Product/filterConfigv1")
                        .data(json)
                        .get(),
                taskListener).load();

        // The same listener both receives the network result and serves as the returned Single.
        return taskListener;
    }


    public void removeFilter(SkuFilterCategoryItem item) {
        synchronized (this) {
            if (item == null) {
                return;
            }

            if (selectedItems.contains(item)) {
                com.quaronia.utils.Log.i(TAG, "removeFilter - " + item.name + " - " + item.checked);
                selectedItems.remove(item);
            }
        }
    }


    /**
     * Clears each selected item's own checked flag as well as the list, blanks both prices to
     * empty strings, empties the checked map, and then notifies listeners while still holding the
     * lock.
     */
    public void reset() {
        synchronized (this) {
            if (selectedItems.size() > 0) {
                // Runs synchronously here, so every item is unchecked before the list is cleared
                // on the next line.
                Observable.fromIterable(selectedItems).filter(item -> isNonNull(item))
                        .subscribe(item -> uncheckItem(item));
            }

            selectedItems.clear();
            minPrice = "";
            maxPrice = "";
            checkedStates.clear();

            notifyFilterChanged();
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called at most once
     * per change.
     */
    public void registerListener(FilterListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stored only; the values take effect on the next fetchFilterConfig.
     */
    public void setExtraParams(Map<String, String> params, String requestSource) {
        this.extraParams = params;
        this.requestSource = requestSource;
    }

    /**
     * Empty keys are ignored, and a later put for the same key overwrites the earlier value.
     */
    public void putChecked(String key, boolean checked) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (checkedStates == null) {
            checkedStates = new HashMap<>();
        }

        checkedStates.put(key, checked);
    }

    /**
     * Keeps the caller's list object itself, so the caller and this manager then share one list.
     */
    public void setSelectedItems(List<SkuFilterData.SkuFilterCategoryItem> selectedItems) {
        synchronized (this) {
            Log.i("TEST_SORT", "updateFilter  " + (selectedItems == null ? 0 : selectedItems.size()));
            this.selectedItems = selectedItems;
        }
    }

    public void unregisterListener(FilterListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners != null && !listeners.isEmpty() && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * A null param sets the selection to an empty list and both prices to empty strings.
     */
    public void applyParam(SkuFilterParam param) {
        synchronized (this) {
            // Goes through the individual setters while holding the lock; those setters take the
            // same lock again, which Java's reentrant monitors allow.
            setSelectedItems(param == null ? new ArrayList<SkuFilterCategoryItem>() : param.selectedItemList);
            setMaxPrice(param == null ? "" : param.maxPrice);
            setMinPrice(param == null ? "" : param.minPrice);
        }
    }

    /**
     * The string is sent unchanged as "max_price" on the next fetch.
     */
    public void setMaxPrice(String maxPrice) {
        synchronized (this) {
            this.maxPrice = maxPrice;
        }
    }

    /**
     * Declared with throws Exception to fit RxJava's Predicate and Consumer signatures used in
     * reset.
     */
    private static boolean isNonNull(SkuFilterCategoryItem item)
            throws Exception {
        return item != null;
    }

    private static void uncheckItem(SkuFilterCategoryItem item)
            throws Exception {
        item.checked = false;
    }

    /**
     * The string is sent unchanged as "min_price" on the next fetch.
     */
    public void setMinPrice(String minPrice) {
        synchronized (this) {
            this.minPrice = minPrice;
        }
    }

}

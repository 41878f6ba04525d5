/*
 * Builds a brand list from a JSON reply and hands it to the shared callback's listener through
 * onBrands. Only a reply code of 0 produces output. Other codes and parse exceptions end without
 * any call to the listener, so a caller waiting for onBrands gets nothing in those cases.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandListListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public BrandListListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onComplete(String url, JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("code") == 0) {
                JSONArray array = jsonObject.getJSONArray("data");
                // The list is sized to the array length up front, and an empty "data" array still
                // leads to onBrands with an empty list.
                List<Brand> brands = new ArrayList<>(array.length());
                for (int i = 0, len = array.length(); i < len; i++) {
                    Brand brand = Brand.valueOf(array.getJSONObject(i));
                    // Every brand from this list is marked with the BRAND type, replacing
                    // whatever valueOf set.
                    brand.type = Brand.Type.BRAND;
                    brands.add(brand);
                }
                // The listener is checked only after the whole array is converted, so a bad entry
                // drops the entire list.
                if (callback.listener != null) {
                    callback.listener.onBrands(brands);
                }
            }
        } catch (Exception ignored) {

        }
    }

}

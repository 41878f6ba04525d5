/*
 * Converts a tag list reply into brands. It passes them to the listener's onTagList together with
 * the tag name given at construction, the reply's stat_id and its optional "log" object. Only code
 * 0 leads to a call. Other codes, and any parse exception, are at most printed and reach no
 * listener method.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandTagListListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;
    /**
     * tagName is not sent anywhere from this class; it is only handed back in onTagList.
     */
    private String             tagName;

    public BrandTagListListener(BrandDataCallback callback, String tagName) {
        this.callback = callback;
        this.tagName = tagName;
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onComplete(String url, JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("code") == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                // getString throws if "stat_id" is missing, which drops the whole reply. By
                // contrast, "log" comes from optJSONObject and is simply null when absent.
                String statId = data.getString("stat_id");
                JSONArray array = data.getJSONArray("tag_list");
                List<Brand> brands = new ArrayList<Brand>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    brands.add(Brand.valueOf(array.getJSONObject(i)));
                }
                JSONObject log = jsonObject.optJSONObject("log");
                if (callback.listener != null) {
                    callback.listener.onTagList(tagName, brands, log, statId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

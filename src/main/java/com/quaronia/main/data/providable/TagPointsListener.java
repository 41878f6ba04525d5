/*
 * Converts a tag points reply into SearchResult entries through DianPing. It reports them to
 * onTagPoints with the type given at construction and an optional stat_id. Only code 0 produces
 * output, and other codes end without a call. JSON errors are printed and go through onError to
 * onFailed.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.data.enumerable.DianPing;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class TagPointsListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;
    /**
     * type is handed back unchanged in onTagPoints and plays no part in the parsing.
     */
    private int type;

    public TagPointsListener(BrandDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onError(Throwable error) {
        if (callback.listener != null) {
            this.callback.listener.onFailed(error);
        }
    }

    @Override
    public void onComplete(String url, JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("code") == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                String statId = null;
                // stat_id is optional, and when it is absent statId stays null.
                if (data.has("stat_id")) {
                    statId = data.getString("stat_id");
                }
                JSONArray array = data.getJSONArray("points");
                List<SearchResult> points = new ArrayList<SearchResult>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Each point is parsed by DianPing.valueOf and then passed to DianPing.addType
                    // together with the whole data object.
                    points.add(DianPing.addType(DianPing.valueOf(array.getJSONObject(i)), data));
                }
                if (callback.listener != null) {
                    this.callback.listener.onTagPoints(type, points, statId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }

}

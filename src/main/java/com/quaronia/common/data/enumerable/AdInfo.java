/*
 * Wraps ad fields as a map from string keys to string values and reads typed facts from it. The
 * multilink getters parse the JSON held under ad_element into lists of strings.
 */
package com.quaronia.common.data.enumerable;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo extends HashMap<String,String> implements Serializable,Map<String,String> {
    /**
     * Copies each entry into a new instance; a null map throws NullPointerException.
     */
    public static AdInfo valueOf(Map<String, String> map) {
        AdInfo adInfo = new AdInfo();
        for (Entry<String,String> kv : map.entrySet()) {
            adInfo.put(kv.getKey(), kv.getValue());
        }
        return adInfo;
    }

    /**
     * True only when open_external equals yes, ignoring case; a missing key gives false.
     */
    public boolean isDeepLink() throws Exception {
        return "yes".equalsIgnoreCase(get("open_external"));
    }

    /**
     * 获取多个按钮提示文案。中英文不同。
     * @param isCN 是否为中文？
     */
    public List<String> getMultiButtonTipList(boolean isCN) {
        // Only multilink and op_multilink, in any letter case, are parsed. A null or malformed
        // ad_element throws inside the try, and so does a missing array, which leaves docs null;
        // in those cases the method returns null. An empty array gives an empty list. For example,
        // isCN false reads button_docs_en.
        if ("multilink".equalsIgnoreCase(get("ad_type")) || "op_multilink".equalsIgnoreCase(get("ad_type"))) {
            try {
                final JSONObject jsonObject = new JSONObject(get("ad_element"));
                final JSONArray docs = jsonObject.optJSONArray(isCN ? "button_docs" : "button_docs_en");
                List<String> docList = new ArrayList<>();
                for (int i = 0, length = docs.length(); i < length; i++) {
                    docList.add(docs.getString(i));
                }
                return docList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<String> getMultiLinkList() {
        // Same ad types as above. Other types, a bad or missing ad_element or a missing array give null.
        if ("multilink".equalsIgnoreCase(get("ad_type")) || "op_multilink".equalsIgnoreCase(get("ad_type"))) {
            try {
                final JSONObject jsonObject = new JSONObject(get("ad_element"));
                final JSONArray links = jsonObject.optJSONArray("links");
                List<String> linkList = new ArrayList<>();
                for (int i = 0, length = links.length(); i < length;i++) {
                    linkList.add(links.getString(i));
                }
                return linkList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isSecondLandLink() throws Exception {
        // TextUtils.equals handles null but is case-sensitive, so both values must match exactly:
        // dspType must be xunfei and secondary_landing_link must be yes.
        return TextUtils.equals(getDSPType(), "xunfei") && TextUtils.equals(get("secondary_landing_link"), "yes");
    }

    public String getADId() throws Exception {
        return get("ad_id");
    }

    public String getDSPType() throws Exception {
        return get("dspType");
    }

    public String getDisplayId() throws Exception {
        return get("ad_display_id");
    }
}

/*
 * Lazily created singleton that exposes a stored header URL. The URL is read from local storage
 * once, when the instance is built.
 */
package com.quaronia.main.helpers.managers;

import android.text.TextUtils;

import com.quaronia.utils.storage.LocalDataPrvdr;

public class SkuSkinHeaderManager {
    /**
     * Read only once, during construction, so a later change to the stored value is not seen by
     * this instance.
     */
    private String headerUrl = LocalDataPrvdr.get("KEY_TAB_SKU_SKIN_HEADER_URL");
    public String getHeaderUrl() {
        // Turns a null value into an empty string, so callers never get null.
        if(TextUtils.isEmpty(headerUrl)) {
            return "";
        } else {
            return headerUrl;
        }
    }

    private SkuSkinHeaderManager() {}

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built then,
     * once, under the JVM's class initialization.
     */
    private static class SingletonHolder {
        private static SkuSkinHeaderManager instance = new SkuSkinHeaderManager();
    }

    public static SkuSkinHeaderManager getInstance() { return SkuSkinHeaderManager.SingletonHolder.instance;}

    public boolean hasHeaderUrl() {
        return !TextUtils.isEmpty(headerUrl);
    }
}

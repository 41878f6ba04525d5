/*
 * Handles the reply to the cached recommendation request. onComplete decodes the stream as UTF-8
 * JSON, builds a PasterDetail from the "data" object and hands it to the loaded listener. Failures
 * in reading, JSON syntax or LoganSquare parsing all go through onError, so the listener gets null
 * instead of an exception.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.utils.StreamUtils;

import org.json.JSONObject;

import unnamed.RecommendTemplatesLoadedListener;

/**
 * Reads the template recommendation StickerDataProvider cached (its reply, under
 * "template/templaterecommend:v2") for the provider's page: the recommended pasters go to the
 * loaded listener; a missing or unreadable cache recommends nothing.
 */
public class TemplateRecommendRequestListener implements AsyncNetworkListener {

    private final StickerDataProvider provider;
    private final RecommendTemplatesLoadedListener loadedListener;

    public TemplateRecommendRequestListener(StickerDataProvider provider, RecommendTemplatesLoadedListener loadedListener) {
        this.provider = provider;
        this.loadedListener = loadedListener;
    }

    @Override
    public void onComplete(NetworkRequest request, NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(StreamUtils.getStringFromInputStream(response.getStream(), "UTF-8"));
            JSONObject data = json.optJSONObject("data");
            PasterDetail detail = new PasterDetail();
            // If "data" or its "alog_rec_pasters" key is absent, the listener still gets this
            // empty PasterDetail, not null; null comes only from onError.
            if (data != null && data.has("alog_rec_pasters")) {
                // The nested object is turned back into a string so LoganSquare can parse it as
                // PasterPackage.Pojo. If the key holds a non-object value, optJSONObject gives
                // null, toString throws, and the catch reports it as an error.
                detail.pasterPackage = PasterPackage.fromPojo(LoganSquare.parse(
                        data.optJSONObject("alog_rec_pasters").toString(), PasterPackage.Pojo.class));
                detail.name = data.optString("id");
            }
            loadedListener.onLoaded(detail);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Nothing cached yet: nothing to recommend.
        loadedListener.onLoaded(null);
    }
}

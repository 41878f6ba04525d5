package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.data.model.PasterPackage;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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
            InputStream in = response.getStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONObject data = json.optJSONObject("data");
            PasterDetail detail = new PasterDetail();
            if (data != null && data.has("alog_rec_pasters")) {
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

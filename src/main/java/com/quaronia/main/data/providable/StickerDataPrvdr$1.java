/*
 * On code 0, builds a Sticker from the response's data.info, applies the data object in three
 * further steps and hands the result to the provider's listener. Other codes and transport errors
 * produce no callback.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Sticker;

import org.json.JSONObject;

import unnamed.StickerDataPrvdr;

public final class StickerDataPrvdr$1 extends AsyncHttpTaskJSONListener {
    private StickerDataPrvdr provider;

    public StickerDataPrvdr$1(final StickerDataPrvdr provider) {
        super();
        this.provider = provider;
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("code") == 0) {
                final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                // Each step takes the previous step's Sticker, so the order is fromInfo,
                // applyData, applyExtraData, completeWithData. Any exception along the way, such
                // as a missing key, is only printed.
                this.provider.listener.onResult(Sticker.completeWithData(Sticker.applyExtraData(Sticker.applyData(Sticker.fromInfo(jsonObject2.getJSONObject("info")), jsonObject2), jsonObject2), jsonObject2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(final Throwable t) {
    }

}

/*
 * Network listener that reports only failures, by calling onFailed on the callback it holds. A
 * completed response is ignored, and the provider passed to the constructor is not kept.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONObject;

import com.quaronia.common.network.NetworkResponse;
import unnamed.YingYinJICampaignPrvdr;

public final class YingYinJICampaignPrvdr$1 extends AsyncNetworkJSONListener {
    private YingYinJICampaignPrvdr.Callback callback;

    public YingYinJICampaignPrvdr$1(final YingYinJICampaignPrvdr yingYinJICampaignPrvdr, final YingYinJICampaignPrvdr.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onComplete(final NetworkResponse networkResponse, final JSONObject jsonObject) {
    }

    @Override
    public final void onError(final Throwable t) {
        this.callback.onFailed();
    }

}

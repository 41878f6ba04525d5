/*
 * Handles an update check. It clears the updater's loading flag and, when the response has code 0
 * and a vid, stores the store address, update content and vid. It then calls notifyFinished with
 * the force flag. Errors also clear the flag and notify.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UpdatesDataPrvdr;

public final class UpdatesDataPrvdr$2 extends AsyncHttpTaskJSONListener {
    private UpdatesDataPrvdr updater;
    private boolean force;

    public UpdatesDataPrvdr$2(final UpdatesDataPrvdr updater, final boolean force) {
        super();
        this.updater = updater;
        this.force = force;
    }

    @Override
    public final void onComplete(final String s, final JSONObject jsonObject) {
        this.updater.loading = false;
        try {
            // This is read before the code check, so a response without a data object throws here
            // and notifyFinished is skipped.
            final JSONObject data = jsonObject.getJSONObject("data");
            final StringBuilder sb = new StringBuilder("update ");
            sb.append(jsonObject.toString());
            if (jsonObject.getInt("code") == 0 && data.has("vid")) {
                // If a later key is missing, getString throws after earlier fields were set. Those
                // fields stay updated while notifyFinished is skipped.
                this.updater.storeAddress = data.getString("store_address");
                this.updater.updateContent = data.getString("update_content");
                this.updater.vid = data.getString("vid");
            }
            UpdatesDataPrvdr.notifyFinished(this.updater, this.force);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(final Throwable t) {
        t.printStackTrace();
        this.updater.loading = false;
        UpdatesDataPrvdr.notifyFinished(this.updater, this.force);
    }

}

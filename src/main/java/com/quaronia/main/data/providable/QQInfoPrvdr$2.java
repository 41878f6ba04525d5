/*
 * Handles a QQ user-info reply. The raw JSON is logged through ErrorReporter, then the outer
 * provider's listener receives it under "tencent" when it has a nickname, or otherwise an
 * Exception carrying the reply text. Network errors are passed on under the same tag.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import com.quaronia.common.network.NetworkRequest;
import unnamed.QQInfoPrvdr;

public class QQInfoPrvdr$2 extends AsyncNetworkJSONListener {
    final QQInfoPrvdr outer;

    public QQInfoPrvdr$2(QQInfoPrvdr qqInfoPrvdr) {
        this.outer = qqInfoPrvdr;
    }

    @Override
    public void onComplete(NetworkRequest request, JSONObject ret) {

        try {
            ErrorReporter.log("QQInfoPrvdr", ret.toString());
            // A reply without a nickname is treated as a failure. The listener is optional and is
            // checked in each branch.
            if (ret.has("nickname") && this.outer.listener != null) {
                new StringBuilder("data is: ").append(ret);
                this.outer.listener.onResult("tencent", ret);
            } else if (this.outer.listener != null) {
                this.outer.listener.onResult("tencent", new Exception(ret.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.outer.listener != null) {
            this.outer.listener.onResult("tencent", e);
        }
    }
}

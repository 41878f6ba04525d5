/*
 * Reports the outcome of an action to an ActionHelper.ActionCallback instead of the provider. Code
 * 0 calls onSuccess, while a nonzero code, a JSON error or a transport error each call onFail.
 * With a null callback every outcome does nothing.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ActionHelper;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$54 extends AsyncHttpTaskJSONListener {
    private ActionHelper.ActionCallback cb;

    public UserInfoPrvdr$54(UserInfoPrvdr userInfoPrvdr, ActionHelper.ActionCallback actionCallback) {
        // The provider argument is not stored; only the callback is kept.
        this.cb = actionCallback;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                if (this.cb != null) {
                    this.cb.onSuccess();
                }
            } else if (this.cb != null) {
                this.cb.onFail();
            }
        } catch (Exception e) {
            if (this.cb != null) {
                this.cb.onFail();
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (this.cb != null) {
            this.cb.onFail();
        }
    }
}

/*
 * Stores a live id, a permission, a token and a PermissionErrorCallback. A completed JSON response
 * is posted to the main thread inside a PermissionResultTask that receives this listener. A
 * transport error goes straight to the callback when one was given.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.LivePermissionPrvdr;
import unnamed.PermissionResultTask;
import unnamed.ThreadUtil;

public final class LivePermissionPrvdr$4 extends AsyncHttpTaskJSONListener {
    public final LivePermissionPrvdr.PermissionErrorCallback callback;
    public final String liveId;
    public final String permission;
    public final String token;

    public LivePermissionPrvdr$4(LivePermissionPrvdr livePermissionPrvdr, LivePermissionPrvdr.PermissionErrorCallback permissionErrorCallback, String liveId, String permission, String token) {
        this.callback = permissionErrorCallback;
        this.liveId = liveId;
        this.permission = permission;
        this.token = token;
    }

    @Override
    public final void onComplete(String str, final JSONObject jSONObject) {
       // The task gets this listener, so the public fields and the callback are reachable from the
       // main thread along with the JSON.
       ThreadUtil.runOnMainThread(new PermissionResultTask(this,jSONObject));
    }

    @Override
    public final void onError(Throwable th) {
        if (this.callback != null) {
            this.callback.onError(th);
        }
    }
}

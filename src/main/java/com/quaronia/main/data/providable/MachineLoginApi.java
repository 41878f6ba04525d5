/*
 * Logs the current user in with a machine code. It builds a GET URL from the current user's uid,
 * the URL-encoded machine code and an access token, then relays the JSON result or the error to a
 * LoginCallback.
 */
package com.quaronia.main.data.providable;

import android.net.Uri;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.network.HttpTaskFactory;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.main.data.enumerable.Me;

import org.json.JSONObject;

public class MachineLoginApi {


    /**
     * 用机器码登录当前用户
     *
     * @param machineCode 机器码
     */
    public static void login(String machineCode, LoginCallback callback) {
        // Only the machine code goes through Uri.encode; the uid is appended as it is, and
        // Me.getCurrentUser() must return a user.
        String url = "https://api.service.example/yingyinji/login?uid="+ Me.getCurrentUser().uid+"&machine_code="+Uri.encode(machineCode)+"&access_token=YOUR_ACCESS_TOKEN";
        IAsyncHttpTask task = HttpTaskFactory.getHttpTask(url);
        task.setAsyncHttpTaskListener(new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(NetworkRequest request, JSONObject data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
        // Nothing is sent until load() runs.
        task.load();
    }

    public interface LoginCallback {
        void onSuccess(JSONObject data);
        void onError(Throwable error);
    }
}

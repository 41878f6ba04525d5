/*
 * Reads the "code" of a JSON response. For two specific nonzero codes it sends the matching string
 * from the app's resources to an OnMessageListener. Code 0, any other nonzero code and transport
 * errors send nothing. Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.NiceApplication;

import org.json.JSONObject;


public class ErrorMessageTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnMessageListener listener;

    public ErrorMessageTaskListener(LiveDataProvider _provider, LiveDataProvider.OnMessageListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public void onComplete(String uri, JSONObject result) {
        try {
            if (result.getInt("code") != 0) {
                // Only 203300 and 203301 lead to a message. Each reads its text from the
                // application's string resources, so the wording lives in the resource files and
                // not here.
                if (result.getInt("code") == 203300) {
                    listener.onMessage(NiceApplication.getApplication().getString(com.quaronia.main.R.string.discover_video_activity_local_toast2));
                } else if (result.getInt("code") == 203301) {
                    listener.onMessage(NiceApplication.getApplication().getString(com.quaronia.main.R.string.error_message_task_listener_string));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public boolean shouldCache() {
        return false;
    }

}

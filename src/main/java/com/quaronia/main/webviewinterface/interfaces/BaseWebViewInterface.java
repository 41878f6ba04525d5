/*
 * Base for handlers that each carry out one named "action" requested by web page JSON. A caller
 * sets the raw message with setRawJson and the hosts with setWebView and setActivity, then calls
 * dispatch. dispatch parses params and callback from the raw JSON and, if the web view is still
 * held, posts the subclass's execute through Worker.postMain. Subclasses answer through
 * sendResult, which posts a sticky H5CallbackEvent tagged with the callback id, or store the raw
 * request with the web view's putCallback. isAction lets a caller find the handler whose action
 * matches a message.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import webview.ActivityCallbacks;
import webview.WebViewInterface;
import webevents.H5CallbackEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebViewInterface implements WebViewInterface {

    private static final String TAG = "BaseWebViewInterface";
    // 调用的方法
    protected String action;
    /**
     * Raw request JSON; it must be set before dispatch, because parseParams reads it.
     */
    protected String rawJson;
    protected JSONObject params;
    /**
     * Callback id from the request; it is an empty string when absent, and it travels with every
     * result that sendResult posts.
     */
    protected String callback;

    /**
     * Both references are weak so that a handler does not keep a closed screen alive; get() can
     * return null once the object is collected.
     */
    protected WeakReference<ActivityCallbacks> webViewRef;
    protected WeakReference<FragmentActivity> activityRef;

    public BaseWebViewInterface() {
    }

    @Override
    public void dispatch() {
        // Nothing runs when rawJson is empty or malformed, or when no live web view was set.
        if (parseParams()) {
            if (webViewRef == null || webViewRef.get() == null) {
                return;
            }
            try {
                Log.i(TAG, "callMethod\naction = " + action + "\nparams=" + params);
                Worker.postMain(this::execute);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Wraps params as {"action": action, "params": {...}}; when params is null the "params" key is
     * left out, giving for example {"action":"alert"}.
     */
    protected String buildResponse(JSONObject params) {
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("action", action);
            if (params != null) {
                jsonObjects.put("params", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjects.toString();


    }

    /**
     * 判断是否target method
     */
    public boolean isAction(String rawMessage) {

        // Matches only when the message's top-level "action" equals this handler's action exactly,
        // including case; malformed JSON, a missing action or a mismatch all give false.
        if (TextUtils.isEmpty(rawMessage)) return false;

        try {
            JSONObject root = new JSONObject(rawMessage);
            String receivedAction = root.optString("action");
            if (TextUtils.isEmpty(receivedAction)) {
                return false;
            }
            if (receivedAction.equals(action)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 解析Params
     */
    protected boolean parseParams() {
        if (TextUtils.isEmpty(rawJson)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(rawJson);
            // params becomes null when "params" is absent or is not an object, which is why
            // subclasses check it; callback becomes "" when it is missing.
            this.params = root.optJSONObject("params");
            this.callback = root.optString("callback");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void sendResult(String result) {
        // A sticky post keeps the latest event, so subscribers that register later still receive
        // it.
        EventBus.getDefault().postSticky(new H5CallbackEvent(callback, result));
    }

    public void setWebView(ActivityCallbacks webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * 设置rawJson
     *
     * @param rawJson 设置rawJson
     */
    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public abstract void execute();

    public void setActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }
}

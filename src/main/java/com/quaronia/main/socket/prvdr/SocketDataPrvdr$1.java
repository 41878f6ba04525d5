package com.quaronia.main.socket.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SocketDataPrvdr;

/**
 * Turns the official-list response into URLs for the callback, or reports an error code to it
 * instead.
 */
public class SocketDataPrvdr$1 extends AsyncHttpTaskJSONListener {
    final SocketDataPrvdr provider;
    final SocketDataPrvdr.SocketOfficialListCallback listener;

    public SocketDataPrvdr$1(SocketDataPrvdr provider, SocketDataPrvdr.SocketOfficialListCallback socketOfficialListCallback) {
        this.provider = provider;
        this.listener = socketOfficialListCallback;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        try {
            // A missing key or wrong type throws, and the catch reports it as "-1", the same code
            // a network error gets.
            String code = response.getString("code");
            if (code.equals("0")) {
                JSONArray lists = response.getJSONObject("data").getJSONArray("lists");
                List<String> listGroupUrls = new ArrayList<>();
                for (int i = 0; i < lists.length(); i++) {
                    listGroupUrls.add("nice://" + lists.getString(i));
                }
                this.listener.onSuccess(listGroupUrls);
                // Returning here means success and failure are never both reported for one
                // response.
                return;
            }
            // Any code other than "0" is passed to the callback unchanged.
            this.listener.onFailure(code);
        } catch (Exception e) {
            this.listener.onFailure("-1");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors share "-1" with parse errors, so the callback cannot tell them apart.
        this.listener.onFailure("-1");
    }
}

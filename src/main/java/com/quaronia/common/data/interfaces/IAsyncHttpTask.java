/*
 * Contract for an HTTP task with a network listener, a URL getter and load; SettingCallback
 * supplies a Context and a Proxy per Uri.
 */
package com.quaronia.common.data.interfaces;

import android.content.Context;
import android.net.Uri;

import com.quaronia.common.network.AsyncNetworkListener;

import java.net.Proxy;

public interface IAsyncHttpTask {
    public void setAsyncHttpTaskListener(AsyncNetworkListener listener);

    public String getUrl();

    public void load();

    public static interface SettingCallback {
        public Context getContext();

        public Proxy getProxy(Uri mUri);
    }
}

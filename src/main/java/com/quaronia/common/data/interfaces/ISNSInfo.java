/*
 * Contract for SNS login and info lookup, each run from an Activity, reporting through
 * SNSInfoListener, with onDestroy.
 */
package com.quaronia.common.data.interfaces;

import android.app.Activity;

import com.quaronia.common.data.listeners.SNSInfoListener;

public interface ISNSInfo {
    public void setSNSInfoListener(SNSInfoListener listener);

    public void login(Activity activity);

    public void getInfo(Activity activity);

    public void onDestroy();

}

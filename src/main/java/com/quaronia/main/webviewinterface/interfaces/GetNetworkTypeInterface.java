/*
 * Handles the getNetworkType web call by reading the network type from the application context and
 * returning it to the page as a result field.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * 获取网络状态类型
 *
 */
public class GetNetworkTypeInterface extends BaseWebViewInterface {

    public GetNetworkTypeInterface(){
        this.action = "getNetworkType";
    }

    @Override
    public void execute() {
        try {
            String netClass = NetworkUtils.getNetWorkType(NiceApplication.getApplication());
            // An empty type sends no reply, so the page gets no answer rather than a blank one.
            if(!TextUtils.isEmpty(netClass)){
                JSONObject resultObj = new JSONObject();
                resultObj.put("result",netClass);
                sendResult(resultObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

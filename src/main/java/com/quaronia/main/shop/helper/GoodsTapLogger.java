/*
 * Reports an add_goods_tapped analytics event with the tapped string as its function_tapped value,
 * using the application context; any exception is printed and swallowed, so callers never see a
 * logging failure.
 */
package com.quaronia.main.shop.helper;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;

import java.util.HashMap;
import java.util.Map;

public class GoodsTapLogger {

    public static void logTapped(String tapped) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", tapped);
            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "add_goods_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sends JSON log objects through one named channel of the shared GenericLogAgent, whose mapper
 * posts to a fixed endpoint. The channel is registered when the single instance is first built.
 * That means getInstance must run before log or logDelay can reach the channel.
 */
package com.quaronia.common.analytics.extensions.monitor;

import com.quaronia.common.analytics.core.GenericLogAgent;
import com.quaronia.common.analytics.mappers.DefaultOutputMapper;

import org.json.JSONObject;

public class MonitorLogAgent {

    private static final String TAG = "MonitorLogAgent";

    private static final String CHANNEL_NAME = "nice-monitor";

    private static MonitorLogAgent sInstance;
    private static String defaultText = "";

    private MonitorLogAgent() {
        // Registration happens in the constructor, so it runs once per instance. The anonymous
        // mapper supplies only the endpoint and inherits the {"logs":[...]} body format and the
        // default headers.
        GenericLogAgent.getInstance()
                .register(CHANNEL_NAME, new GenericLogAgent.LogChannel<>(new DefaultOutputMapper() {
                    private static final String ENDPOINT = "https://log.monitor.example/prof";

                    @Override
                    public String getEndPoint() {
                        return ENDPOINT;
                    }
                }));
    }

    /**
     * The first call builds the instance and so registers the channel; later calls return the same
     * object.
     */
    public static MonitorLogAgent getInstance() {
        if (sInstance == null) {
            sInstance = new MonitorLogAgent();
        }
        return sInstance;
    }

    /**
     * @param object log对象
     * @Description 打日志
     */
    public void log(JSONObject object) {
        // Both methods only forward the object with the channel name, so this class holds no logs
        // itself.
        GenericLogAgent.getInstance().log(CHANNEL_NAME, object);
    }

    /**
     * @param object log对象
     * @Description 打日志，延时上去
     */
    public void logDelay(JSONObject object) {
        GenericLogAgent.getInstance().logDelay(CHANNEL_NAME, object);
    }
}

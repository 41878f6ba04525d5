/*
 * Contract for turning log items of type T into request bodies and back, plus the endpoint and
 * extra headers to send them with.
 */
package com.quaronia.common.analytics.mappers;

import java.util.List;
import java.util.Map;

public interface OutputMapper<T> {
    List<T> deserializeBody(String body);
    List<String> serializeBodyForNetwork(List<T> logs);
    String serializeBody(List<T> logs);

    String getEndPoint();

    /**
     * @Description 添加自定义header
     */
    Map<String, String> getHeader();
}

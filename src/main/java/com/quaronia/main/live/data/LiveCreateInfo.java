/*
 * Holds the result of creating a live session as read from JSON: the live record, a retry
 * strategy, the publish configuration and info, and which streaming service to use.
 * LiveCreateInfo$$JsonObjectMapper fills and writes the annotated fields. ServiceTypeConverter
 * maps the service_type string to the ServiceType enum and back.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.json.JSONObject;

@JsonObject
public class LiveCreateInfo {
    /**
     * 直播信息
     */
    @JsonField(name = "live_info")
    public Live.Pojo liveInfo;

    /**
     * 直播配置
     */
    @JsonField(name = "live_config")
    public LiveRetryStrategy liveConfig;

    /**
     * 推流配置
     */
    @JsonField(name = "publish_config")
    public PublishConfig publishConfig;

    /**
     * 推流信息
     */
    @JsonField(name = "publish_info")
    public PublishInfo publishInfo;

    /**
     * 服务类型
     */
    @JsonField(name = "service_type", typeConverter = ServiceTypeConverter.class)
    public ServiceType serviceType;

    /**
     * This field has no annotation, so JSON mapping neither reads nor writes it; only code sets
     * it.
     */
    public JSONObject extraJson;

    /**
     * Each constant keeps the exact JSON string as value, and convertToString writes that string
     * back out.
     */
    public enum ServiceType {
        QINIU("qiniu"),
        KSY("ksy"),
        WS("ws");

        public final String value;

        ServiceType(String value) {
            this.value = value;
        }

        /**
         * Matching is exact and case-sensitive, so "QINIU" throws just like any other unknown
         * string.
         */
        public static ServiceType fromString(String value) throws Exception {
            switch (value) {
                case "qiniu":
                    return QINIU;
                case "ksy":
                    return KSY;
                case "ws":
                    return WS;
                default:
                    throw new Exception("unknown service type " + value);
            }
        }
    }

    /**
     * Builds a new Live from the raw pojo on every call; nothing is cached.
     */
    public Live getLive() throws NullPointerException {
        return Live.fromPojo(liveInfo);
    }

    public PublishConfig getPublishConfig() throws NullPointerException {
        return this.publishConfig;
    }

    public PublishInfo getPublishInfo() throws NullPointerException {
        return this.publishInfo;
    }

    public JSONObject getExtraJson() throws NullPointerException {
        return extraJson;
    }

    public LiveRetryStrategy getLiveConfig() throws NullPointerException {
        return this.liveConfig;
    }

    public static class ServiceTypeConverter extends StringBasedTypeConverter<ServiceType> {
        /**
         * Prints and swallows any exception from fromString, so an unknown service type parses as
         * null instead of failing the whole object.
         */
        @Override
        public ServiceType getFromString(String string) {
            ServiceType type = null;
            try {
                type = ServiceType.fromString(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return type;
        }

        @Override
        public String convertToString(ServiceType object) {
            return object.value;
        }
    }
}

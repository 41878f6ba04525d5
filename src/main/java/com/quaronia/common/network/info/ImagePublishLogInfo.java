/*
 * Holds one image-upload log entry: CDN domain and IP, start and finish timestamps, HTTP status,
 * response body and session, tagged with act "uploadlog". The LoganSquare annotations give the
 * JSON key for each field, and ImagePublishLogInfo$$JsonObjectMapper reads and writes them. The
 * nested builder collects values and then creates an instance through the full constructor.
 */
package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * JSON keys differ from the field names: begin and end hold the start and finish timestamps, and
 * ip and status hold cdnIp and httpStatus.
 */
@JsonObject
public class ImagePublishLogInfo {
    @JsonField(name = "act")
    public String act;
    @JsonField(name = "session")
    public String session;
    @JsonField(name = "end")
    public long timestampCdnFinish;
    @JsonField(name = "begin")
    public long timestampCdnStart;
    @JsonField(name = "ip")
    public String cdnIp;
    @JsonField(name = "domain")
    public String domain;
    @JsonField(name = "status")
    public int httpStatus;
    @JsonField(name = "response")
    public String httpResponse;


    /**
     * Used by the JSON mapper, so parsed entries carry act "uploadlog" unless the JSON overrides
     * it.
     */
    public ImagePublishLogInfo() {
        act = "uploadlog";
    }

    /**
     * act is always set to "uploadlog" whatever the arguments are.
     */
    public ImagePublishLogInfo(String domain, String cdnIp, long timestampCdnStart, long timestampCdnFinish, int httpStatus, String httpResponse, String session) {
        this.domain = domain;
        this.cdnIp = cdnIp;
        this.timestampCdnStart = timestampCdnStart;
        this.timestampCdnFinish = timestampCdnFinish;
        this.httpStatus = httpStatus;
        this.httpResponse = httpResponse;
        this.session = session;
        this.act = "uploadlog";
    }


    /**
     * Only the session is needed up front; fields that are never set stay null or 0, so the mapper
     * leaves those strings out and writes those numbers as 0.
     */
    public static class ImagePublishLogInfoBuilder {

        private String domain;
        private String cdnIp;

        private long timestampCdnStart;
        private long timestampCdnFinish;

        private int httpStatus;
        private String httpResponse;
        private String session;

        public ImagePublishLogInfoBuilder(String session) {
            this.session = session;
        }

        /**
         * Each call builds a new object from the current values, so the builder can be changed and
         * used again.
         */
        public ImagePublishLogInfo createImagePublishLogInfo() {
            return new ImagePublishLogInfo(domain, cdnIp, timestampCdnStart, timestampCdnFinish, httpStatus, httpResponse, session);
        }

        public ImagePublishLogInfoBuilder setCdnIp(String cdnIp) {
            this.cdnIp = cdnIp;
            return this;
        }

        public ImagePublishLogInfoBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public ImagePublishLogInfoBuilder setHttpResponse(String httpResponse) {
            this.httpResponse = httpResponse;
            return this;
        }

        public ImagePublishLogInfoBuilder setHttpStatus(int httpStatus) {
            this.httpStatus = httpStatus;
            return this;
        }

        /**
         * Replaces the session given to the constructor.
         */
        public ImagePublishLogInfoBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public ImagePublishLogInfoBuilder setTimestampCdnFinish(long timestampCdnFinish) {
            this.timestampCdnFinish = timestampCdnFinish;
            return this;
        }

        public ImagePublishLogInfoBuilder setTimestampCdnStart(long timestampCdnStart) {
            this.timestampCdnStart = timestampCdnStart;
            return this;
        }
    }
}

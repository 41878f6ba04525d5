/*
 * Holds the three string values of a publish response, each filled from the snake_case key named
 * in its JsonField.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AppraisalPublishBean {
    @JsonField(name = "success_url")
    public String successUrl;
    @JsonField(name = "examine_id")
    public String examineId;
    @JsonField(name = "paystr")
    public String payStr;
}

/*
 * Maps the "data" key of a playback detail response to a LiveReplay.Pojo; the response code that
 * callers branch on is inherited from BaseResponsePojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.LiveReplay;

@JsonObject
public class PlaybackDetailPojo extends BaseResponsePojo {
    @JsonField(name = "data")
    public LiveReplay.Pojo data;
}

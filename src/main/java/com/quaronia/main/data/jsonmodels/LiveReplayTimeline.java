/*
 * Models one page of live replays: the "timeline" array plus the next-page key inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.LiveReplay;

import java.util.List;

@JsonObject
public class LiveReplayTimeline extends BaseNextKeyListPojo {

    @JsonField(name = "timeline")
    public List<LiveReplay.Pojo> timeline;

}

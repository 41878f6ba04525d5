/*
 * Carries the take-order state returned for an appraiser: a receive status with its description, a
 * release time and tips, and the list of appraisal results.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AppraiserTakeOrderBean {

    @JsonField(name = "receive_status")
    public String receiveStatus;
    /**
     * A primitive long, so an absent or unreadable release_time leaves it at 0.
     */
    @JsonField(name = "release_time")
    public long releaseTime;
    @JsonField(name = "receive_status_desc")
    public String receiveStatusDesc;
    @JsonField(name = "release_tips")
    public String releaseTips;
    @JsonField(name = "examine_list")
    public List<AppraiserResultBean> examineList;
}

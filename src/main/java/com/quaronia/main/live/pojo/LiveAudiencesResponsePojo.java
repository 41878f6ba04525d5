/*
 * Carries the audiences of a live response as a list of LiveUser.Pojo entries, read from the
 * audiences key.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.live.view.data.LiveUser;

import java.util.List;

@JsonObject
public class LiveAudiencesResponsePojo {

    @JsonField(name = "audiences")
    public List<LiveUser.Pojo> audiences;
}

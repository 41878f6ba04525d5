/*
 * A location name and id pair. The JSON mapper fills it through the no-argument constructor, and
 * code can set both values through the two-argument one.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveLocationEntity {
    @JsonField(name = "location")
    public String location;
    @JsonField(name = "location_id")
    public int locationId;

    /**
     * The JSON mapper uses this constructor to create an empty instance before it fills the
     * fields.
     */
    public LiveLocationEntity() {
    }

    public LiveLocationEntity(String location, int locationId) {
        this.location = location;
        this.locationId = locationId;
    }
}

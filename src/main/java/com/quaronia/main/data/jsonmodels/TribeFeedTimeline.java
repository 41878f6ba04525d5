/*
 * Declares a response model whose "data" object pairs a Tribe.Pojo profile with a Show.Pojo
 * timeline, on top of BaseNextKeyListPojo's fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tribe.data.Tribe;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class TribeFeedTimeline extends BaseResponsePojo {

    @JsonField(name = "data")
    public ShowListEntity data;

    @JsonObject
    public static class ShowListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "profile")
        public Tribe.Pojo profile;
        /**
         * Starts as an empty mutable list, so an absent key leaves it empty instead of null; an
         * explicit non-array value still sets it to null.
         */
        @JsonField(name = "timeline")
        public List<Show.Pojo> timeline = new ArrayList<>();
    }
}

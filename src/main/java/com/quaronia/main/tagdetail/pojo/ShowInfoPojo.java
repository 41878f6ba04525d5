/*
 * Pairs a PicturePojo with a Show.Pojo, read from the picture and show keys of one JSON object.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;

@JsonObject
public class ShowInfoPojo {
    @JsonField(name = "picture")
    public PicturePojo picture;
    @JsonField(name = "show")
    public Show.Pojo show;
}

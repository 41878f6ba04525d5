/*
 * Holds a watermark string together with dissolve, dx, dy, width and height as doubles, which
 * default to 0.0 when their keys are absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SHSkuWatermark {

    @JsonField(name = "dissolve")
    public double dissolve;

    @JsonField(name = "dx")
    public double dx;

    @JsonField(name = "dy")
    public double dy;

    @JsonField(name = "height")
    public double height;

    @JsonField(name = "watermark")
    public String watermark;

    @JsonField(name = "width")
    public double width;

}

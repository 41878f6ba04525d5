/*
 * A sticker group that adds an advert flag, advert data, a status string and a nested sticker list
 * to BaseStickerGroup, mapped to JSON by LoganSquare annotations.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.BaseStickerGroup;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

@JsonObject
public class PasterPackage extends BaseStickerGroup implements AdInfoSource, Serializable {

    @JsonField(name = "is_advert")
    public int advertFlag;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "ad_info")
    public Map<String, String> adInfo;

    @JsonField(name = "sub_pasters")
    public List<Sticker> subPasters;


    @Override
    public final boolean isAd() {
        // Only the exact value 1 counts as an advert. A value of 0 or 2, or a missing is_advert
        // left at 0, gives false.
        return advertFlag == 1;
    }

    @Override
    public final AdInfo getAdInfo() {
        // Builds the AdInfo from the raw ad_info map on every call.
        return AdInfo.valueOf(adInfo);
    }
}

/*
 * Gives log code an ad's info and tells it whether the value is an ad.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.quaronia.common.data.enumerable.AdInfo;

public interface AdInfoSource {
    AdInfo getAdInfo();
    boolean isAd();
}

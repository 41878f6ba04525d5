/*
 * Holds a list of SkuSellInfo.FlawMaterial. The constructor stores the caller's list without
 * copying it, so later changes to that list show through.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

public class FlawMaterialsEvent {

    public List<SkuSellInfo.FlawMaterial> flawMaterials;

    public FlawMaterialsEvent(List<SkuSellInfo.FlawMaterial> flawMaterials) {
        this.flawMaterials = flawMaterials;
    }
}

/*
 * Carries a list of SkuSellInfo.FlawMaterial entries, stored by reference exactly as passed, with
 * no copy or null check.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

/***
 * 卖家帖晒单图片事件
 *
 */
public class SellMultiPhotoDetailEvent {
    public SellMultiPhotoDetailEvent(List<SkuSellInfo.FlawMaterial> flawMaterials) {
        this.flawMaterials = flawMaterials;
    }
    
    public List<SkuSellInfo.FlawMaterial> flawMaterials;
}

/*
 * Groups what a sticker detail view shows: its package, brand and tag lists, a name and the list
 * item data.
 */
package com.quaronia.main.photoeditor.data.model;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.main.videoeditor.bean.PasterListData;

import java.util.List;

public class PasterDetail {
    public PasterPackage pasterPackage;
    public List<Brand> brands;
    public List<IntelligentTag> tags;
    public String name;
    public PasterListData.PasterItemData itemData;
}

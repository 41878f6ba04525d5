/*
 * Describes one template category as its Chinese and English names plus its list of paster
 * packages. It is read from and written to JSON under the catename_cn, catename_en and pasters
 * keys.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TemplatePackage {
    @JsonField(name = "catename_cn")
    public String chineseCategoryName;

    @JsonField(name = "catename_en")
    public String englishCategoryName;

    @JsonField(name = "pasters")
    public List<com.quaronia.main.data.enumerable.PasterPackage> pasters;

}

/*
 * Domain model of a sticker category: labels, background picture and a list of PasterPackage,
 * built from the JSON Pojo and Category pair by fromPojo. Pojo holds the raw category header and
 * the package pojos; fromPojo copies the header into this object's fields and converts each
 * package with PasterPackage.fromPojo. equals and hashCode use only type.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PasterCategory {

    /**
     * fromPojo never sets this, so every category it builds keeps ALL.
     */
    public PackageFilter type = PackageFilter.ALL;
    public List<PasterPackage> packages;

    public String backPic = "";
    public String introCn;
    public String cn;
    public String en;

    /**
     * Failures stop at the first bad step and leave what was done so far. With category present
     * but packages null, the labels are copied and packages stays an empty list; with category
     * null, the first read throws and packages stays null.
     */
    public static PasterCategory fromPojo(Pojo data) {
        PasterCategory pasterCategory = new PasterCategory();
        try {
            Category category = data.category;
            pasterCategory.backPic = category.backPic;
            pasterCategory.introCn = category.introCn;
            pasterCategory.cn = category.cn;
            pasterCategory.en = category.en;

            pasterCategory.packages = new ArrayList<>();
            // There is no null check on packages here, unlike PasterLibrary.fromPojo; a null list
            // throws into the catch.
            for (PasterPackage.Pojo pojo : data.packages) {
                PasterPackage pasterPackage = PasterPackage.fromPojo(pojo);
                pasterCategory.packages.add(pasterPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pasterCategory;
    }

    /**
     * Only type is compared, so categories with different labels or packages but the same type are
     * equal; since fromPojo leaves type at ALL, all categories it builds compare equal, which
     * affects contains, indexOf and hashed collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PasterCategory) {
            return ((PasterCategory) obj).type.equals(this.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses type alone, to agree with equals.
        return type.hashCode();
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "category")
        public Category category;

        @JsonField(name = "packages")
        public List<PasterPackage.Pojo> packages;
    }

    @JsonObject
    public static class Category {
        @JsonField(name = "back_pic")
        public String backPic = "";
        @JsonField(name = "intro_cn")
        public String introCn;
        @JsonField(name = "cn")
        public String cn;
        @JsonField(name = "en")
        public String en;
    }
}

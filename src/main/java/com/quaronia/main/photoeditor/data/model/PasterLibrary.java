/*
 * Holds the whole sticker library: a version, the categories and the top packages. fromPojo builds
 * it from the JSON DataPojo, converting each category with PasterCategory.fromPojo and each
 * package with PasterPackage.fromPojo, so one call turns the full parsed tree into domain objects.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PasterLibrary {

    public ArrayList<PasterPackage> topPackages;
    public List<PasterCategory> categories;
    public String version;

    /**
     * Both lists are set to empty before filling, so a missing or null JSON array gives an empty
     * list rather than null; with two category pojos and no top packages the result has two
     * categories and an empty topPackages. A null data throws at the version read, the catch
     * prints it, and all three fields stay null.
     */
    public static PasterLibrary fromPojo(DataPojo data) {
        PasterLibrary pasterLibrary = new PasterLibrary();
        try {
            pasterLibrary.version = data.version;

            pasterLibrary.categories = new ArrayList<>();
            if (null != data.categories) {
                for (PasterCategory.Pojo pojo : data.categories) {
                    // A category whose own conversion fails still comes back as an object, since
                    // PasterCategory.fromPojo catches its own errors, so one bad category does not
                    // stop this loop.
                    PasterCategory category = PasterCategory.fromPojo(pojo);
                    pasterLibrary.categories.add(category);
                }
            }

            pasterLibrary.topPackages = new ArrayList<>();
            if (null != data.topPackages) {
                for (PasterPackage.Pojo pojo : data.topPackages) {
                    PasterPackage pasterPackage = PasterPackage.fromPojo(pojo);
                    pasterLibrary.topPackages.add(pasterPackage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pasterLibrary;
    }

    @JsonObject
    public static class DataPojo {
        @JsonField(name = "version")
        public String version;

        @JsonField(name = "categories")
        public List<PasterCategory.Pojo> categories;

        @JsonField(name = "topPackages")
        public List<PasterPackage.Pojo> topPackages;
    }
}

/*
 * Represents a place search result read from a JSONObject. valueOf fills the plain fields and
 * addType then sets the Brand.Type and SourceType, so the two are called in that order to get a
 * complete object. toBrand copies the fields into a Brand, and the SearchResult getters expose an
 * id, a title and a subtitle. toJson writes a few fields into a hand-built JSON array string.
 */
package com.quaronia.common.data.enumerable;

import android.text.TextUtils;

import org.json.JSONObject;

public class DianPing extends BaseSearchResult implements SearchResult {
    public enum SourceType {
        DIANPING, OFFICIAL;

        /**
         * Matches the exact strings "offical" and "dianping". Every other value, including the
         * empty string addType passes when source is missing, gives OFFICIAL.
         */
        public static SourceType getInstance(String sourceType) {
            switch (sourceType) {
                case "offical":
                    return OFFICIAL;
                case "dianping":
                    return DIANPING;
                default:
                    return OFFICIAL;
            }
        }
    }

    /**
     * Every string field starts as an empty string, so a key missing from the JSON leaves ""
     * rather than null.
     */
    private static final String TAG = "Dianping";

    public long id;
    public String distance = "";
    public String address = "";
    public String name = "";
    public String businessId = "";
    public String longitude = "";
    public String latitude = "";
    public String categories = "";
    public String regions = "";
    public String city = "";
    public String branchName = "";
    public String desc = "";
    public String poiId = "";
    public String strategySource = "";
    public int showNum;
    public Brand.Type type;
    public SourceType source;

    /**
     * Changes the given object in place and returns it. A missing "type" key gives
     * Brand.Type.CUSTOM, and a missing "source" key gives OFFICIAL. If getString throws, the
     * fields stay as they were before the failure.
     */
    public static DianPing addType(DianPing dianping, JSONObject jsonObject) {
        try {
            Brand.Type type;
            if (jsonObject.has("type")) {
                type = Brand.Type.getInstance(jsonObject.getString("type"));
            } else {
                type = Brand.Type.CUSTOM;
            }
            dianping.type = type;
            dianping.source = SourceType.getInstance(jsonObject.has("source") ? jsonObject.getString("source") : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dianping;
    }

    /**
     * Builds the text with three format calls, inserting values as they are. For example, id 7,
     * name N, branch B, address A, regions R, categories C, latitude LA and longitude LO give
     * [7,"N","B","A","A","["R"]","["C"]","LA","LO"]]. If formatting fails, whatever was appended
     * before the failure is returned.
     */
    public static String toJson(DianPing dianPing) {
        StringBuilder dianpingJson = new StringBuilder();
        try {
            dianpingJson.append(String.format("[%s,\"%s\",\"%s\",\"%s\",\"%s\",\"[", dianPing.id, dianPing.name, dianPing.branchName, dianPing.address, dianPing.address));
            dianpingJson.append(String.format("\"%s\"]\",\"[\"%s\"]\",", dianPing.regions, dianPing.categories));
            dianpingJson.append(String.format("\"%s\",\"%s\"]]", dianPing.latitude, dianPing.longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dianpingJson.toString();
    }

    /**
     * Reads each key only when it is present, giving 0 or "" otherwise. type and source are not
     * set here and stay null until addType runs. If a getter throws, for example on a non-numeric
     * "id", the fields read after it keep their defaults.
     */
    public static DianPing valueOf(JSONObject jsonObject) {
        DianPing dianPing = new DianPing();
        try {
            dianPing.id = jsonObject.has("id") ? jsonObject.getLong("id") : 0;
            dianPing.distance = jsonObject.has("distance") ? jsonObject.getString("distance") : "";
            dianPing.address = jsonObject.has("address") ? jsonObject.getString("address") : "";
            dianPing.name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            dianPing.businessId = jsonObject.has("business_id") ? jsonObject.getString("business_id") : "";
            dianPing.longitude = jsonObject.has("longitude") ? jsonObject.getString("longitude") : "";
            dianPing.categories = jsonObject.has("categories") ? jsonObject.getString("categories") : "";
            dianPing.latitude = jsonObject.has("latitude") ? jsonObject.getString("latitude") : "";
            dianPing.regions = jsonObject.has("regions") ? jsonObject.getString("regions") : "";
            dianPing.city = jsonObject.has("city") ? jsonObject.getString("city") : "";
            dianPing.branchName = jsonObject.has("branch_name") ? jsonObject.getString("branch_name") : "";
            dianPing.desc = jsonObject.has("desc") ? jsonObject.getString("desc") : "";
            dianPing.poiId = jsonObject.has("poiid") ? jsonObject.getString("poiid") : "";
            dianPing.strategySource = jsonObject.has("strategy_source") ? jsonObject.getString("strategy_source") : "";
            dianPing.showNum = jsonObject.has("show_num") ? jsonObject.getInt("show_num") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dianPing;
    }

    /**
     * searchResultType comes from BaseSearchResult, and showNum is copied into picNum. distance,
     * address, city and the other fields not listed are not carried over to the Brand.
     */
    public Brand toBrand() {
        Brand brand = null;
        try {
            brand = new Brand();
            brand.id = id;
            brand.type = type;
            brand.name = name;
            brand.searchResultType = searchResultType;
            brand.picNum = showNum;
            brand.poiId = poiId;
            brand.strategySource = strategySource;
            brand.longitude = longitude;
            brand.latitude = latitude;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Each call builds a new Brand.
     */
    @Override
    public Object getResult() {
        return toBrand();
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Falls back to desc when name is null or empty.
     */
    @Override
    public String getTitle() {
        return TextUtils.isEmpty(name) ? desc : name;
    }

    @Override
    public String getSubtitle() {
        return desc;
    }

    /**
     * Always gives an empty string.
     */
    @Override
    public String getPic() {
        return "";
    }

}

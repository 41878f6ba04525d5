package search.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;

import org.json.JSONObject;

/**
 * Wraps one search result or search-history entry as a type code plus a data object, a Brand or a
 * UserWithRelation, with a display count. Factory methods build items from JSON, with two type
 * codes each for brands and users, or from a database cursor. toContentValues writes brand and
 * user items back under the KEY_ column names. Each factory catches exceptions and still returns
 * the item, so data can be null and showNum 0 after a failure.
 */
public class SearchItem {

    /**
     * fromCursor and toContentValues handle only TYPE_BRAND, TYPE_USER and TYPE_2; the JSON
     * factories also produce TYPE_6 and TYPE_7.
     */
    public static final int TYPE_BRAND = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    public static final String KEY_HID = "h_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    /**
     * Column holding a brand's picture URL or a user's avatar URL.
     */
    private static final String KEY_URL = "url";
    public static final String KEY_BRAND_TYPE = "brand_type";
    public static final String KEY_SHOW_NUM = "show_num";
    public static final String KEY_VERIFIED= "verified";
    public static final String KEY_VERIFY_TYPE = "verify_type";

    private static final String TAG="Search";

    // 数据类型
    public int type;

    // 数据
    public Object data;

    /**
     * Count kept for brand items only; user items read from the cursor get 0, and toContentValues
     * writes it only for brands.
     */
    public int showNum;

    public static SearchItem fromBrandJson(JSONObject json) {
        SearchItem ret = new SearchItem();
        // Parses the same way as fromBrandJsonLenient but tags the item TYPE_6 instead of
        // TYPE_BRAND.
        ret.type = TYPE_6;

        try {
            ret.data = Brand.valueOf(json);
            // A missing show_num gives 0. A value that is present but not an integer throws after
            // data is set, so the brand survives and showNum stays 0.
            ret.showNum = json.has(KEY_SHOW_NUM) ? json.getInt(KEY_SHOW_NUM) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static SearchItem fromUserSearchJson (JSONObject json) {
        SearchItem ret = new SearchItem();
        // Parses the same way as fromUserJson but tags the item TYPE_7.
        ret.type = TYPE_7;
        try {
            ret.data = UserWithRelation.getSearchInstance(json);
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return ret;
    }

    public static SearchItem fromBrandJsonLenient(JSONObject json) {
        SearchItem ret = new SearchItem();
        ret.type = TYPE_BRAND;

        try {
            ret.data = Brand.valueOf(json);
            ret.showNum = json.has(KEY_SHOW_NUM) ? json.getInt(KEY_SHOW_NUM) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static SearchItem fromUserJson(JSONObject json) {
        SearchItem ret = new SearchItem();
        ret.type = TYPE_USER;

        try {
            ret.data = UserWithRelation.getSearchInstance(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static SearchItem fromCursor(Cursor c, int type) {
        SearchItem ret = new SearchItem();
        ret.type = type;

        try {
            // All seven columns are read before the type is checked. getColumnIndex returns -1 for
            // a missing column, and a failed read ends in the catch with data left null.
            int id = c.getInt(c.getColumnIndex(SearchItem.KEY_HID));
            String name = c.getString(c.getColumnIndex(SearchItem.KEY_NAME));
            String url = c.getString(c.getColumnIndex(SearchItem.KEY_URL));
            String brand_type = c.getString(c.getColumnIndex(SearchItem.KEY_BRAND_TYPE));
            int showNum = c.getInt(c.getColumnIndex(SearchItem.KEY_SHOW_NUM));
            String verified = c.getString(c.getColumnIndex(SearchItem.KEY_VERIFIED));
            int verifyType = c.getInt(c.getColumnIndex(SearchItem.KEY_VERIFY_TYPE));
            // Any type other than TYPE_BRAND, TYPE_USER or TYPE_2 returns an item with data null
            // and showNum 0.
            switch (type) {
                case SearchItem.TYPE_BRAND:
                    Brand b = new Brand();
                    b.id = id;
                    b.name = name;
                    b.pic = url;
                    // The string written by toContentValues from b.type.toString() is turned back
                    // into a type here.
                    b.type = Brand.Type.getInstance(brand_type);
                    ret.data = b;
                    ret.showNum = showNum;
                    break;
                case SearchItem.TYPE_USER:
                case SearchItem.TYPE_2:
                    User u = new UserWithRelation();
                    u.setUid(id);
                    u.name = name;
                    u.avatar = url;
                    u.verified = verified;
                    u.verifyInfo.verifyType = verifyType;
                    ret.data = u;
                    ret.showNum = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The type argument, not the item's own type field, picks the columns and is stored as
     * KEY_TYPE. A data object of the wrong class fails the cast and leaves the values empty. A
     * later failure, such as a null brand type, keeps the columns already put; for example id,
     * name and url remain without brand_type.
     */
    public ContentValues toContentValues(int type) {
        ContentValues ret = new ContentValues();
        switch (type) {
            case SearchItem.TYPE_BRAND:
                try {
                    Brand b = (Brand) data;
                    ret.put(KEY_HID, b.id);
                    ret.put(KEY_NAME, b.name);
                    ret.put(KEY_URL, b.pic);
                    ret.put(KEY_BRAND_TYPE, b.type.toString());
                    ret.put(KEY_TYPE, type);
                    ret.put(KEY_SHOW_NUM, showNum);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case SearchItem.TYPE_USER:
            case SearchItem.TYPE_2:
                try {
                    UserWithRelation u = (UserWithRelation) data;

                    ret.put(KEY_HID, u.uid);
                    ret.put(KEY_NAME, u.name);
                    ret.put(KEY_URL, u.avatar);
                    ret.put(KEY_VERIFIED, u.verified);
                    // User rows store no show count, which is why fromCursor sets 0 for them.
                    ret.put(KEY_VERIFY_TYPE, u.getVerifyType());
                    ret.put(KEY_TYPE, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Other types yield empty values.
            default:
                break;
        }

        return ret;
    }


}

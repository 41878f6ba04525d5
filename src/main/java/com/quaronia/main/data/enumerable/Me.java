/*
 * Extends User with the extra account fields held for the logged-in user. It can be built from a
 * Pojo or a database Cursor, and converted back to ContentValues, a JSONObject or a Pojo, each
 * time adding its own fields on top of what User handles. getCurrentUser reads the current
 * instance from UserManager.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.data.managers.UserManager;

import org.json.JSONObject;

public class Me extends User {

    public boolean isDefaultAvatar = false;

    /**
     * Same as the protected Pojo constructor, offered as a static factory.
     */
    public static Me valueOf(Pojo pojo) {
        return new Me(pojo);
    }

    @Override
    public ContentValues toContentValues() {
        // The parent fills the shared columns, and only location_id is added here.
        ContentValues cv = super.toContentValues();
        cv.put("location_id", this.locationId);
        return cv;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject object = super.toJSONObject();
        try {
            object.put("locationId", this.locationId);
            // The boolean is stored as the strings "yes" or "no", not as a JSON boolean. Any
            // failure is logged and the partly filled object is still returned.
            object.put("show_live_red_dot",this.isShowLiveRedDot ? "yes" : "no");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 把对象转换成Pojo
     *
     * @return Pojo
     */
    @Override
    public Pojo toPojo() {
        // Copies the Me-only fields onto the parent's Pojo. token, province, city and
        // trendGoodsFilter are not set by this method.
        Pojo pojo = super.toPojo();
        pojo.realNameVerifyInfo = this.realNameVerifyInfo;
        pojo.dealOrderInfo = this.dealOrderInfo;
        pojo.locationId = this.locationId;
        pojo.schoolInfo = this.schoolInfo;
        pojo.orderInfo = this.orderInfo;
        pojo.isDefaultAvatar = this.isDefaultAvatar;
        pojo.isShowLiveRedDot = this.isShowLiveRedDot;
        return pojo;
    }

    /**
     * token
     */
    public String token;

    public String province;

    public String city;

    public RealNameVerifyInfo realNameVerifyInfo;
    public DealOrderInfo dealOrderInfo;
    public SchoolInfo schoolInfo;
    /**
     * Written to the location_id column and read back in valueOf(Cursor).
     */
    public int locationId;
    public OrderInfo orderInfo;
    public boolean isShowLiveRedDot;
    /**
     * Filter of the trend goods list that TrendGoodsConfig sends by default; null means no filter.
     */
    public String trendGoodsFilter;

    public Me() {
        super();
    }

    /**
     * Columns are read by name. If any read throws, for example because getColumnIndex returned -1
     * for a missing column, the error is logged and the partly filled Me is returned, not null.
     */
    public static Me valueOf(Cursor cursor) {
        Me me = null;
        try {
            me = new Me();
            me.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            me.token = cursor.getString(cursor.getColumnIndex("token"));
            me.name = cursor.getString(cursor.getColumnIndex("name"));
            me.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            me.verified = cursor.getString(cursor.getColumnIndex("verified"));
            me.verifiedReason = cursor.getString(cursor.getColumnIndex("verified_reason"));
            me.verifyInfo.verifyType = cursor.getInt(cursor.getColumnIndex("verify_type"));
            me.description = cursor.getString(cursor.getColumnIndex("description"));
            me.gender = cursor.getString(cursor.getColumnIndex("gender"));
            me.province = cursor.getString(cursor.getColumnIndex("province"));
            me.city = cursor.getString(cursor.getColumnIndex("city"));
            me.location = cursor.getString(cursor.getColumnIndex("location"));
            me.showsNum = cursor.getInt(cursor.getColumnIndex("shows_num"));
            me.zansNum = cursor.getInt(cursor.getColumnIndex("zans_num"));
            me.locationId = cursor.getInt(cursor.getColumnIndex("location_id"));
            // The column names differ from the fields: followsNum comes from "collect_num" and
            // followersNum from "follow_num".
            me.followsNum = cursor.getInt(cursor.getColumnIndex("collect_num"));
            me.followersNum = cursor.getInt(cursor.getColumnIndex("follow_num"));
            me.tagNum = cursor.getInt(cursor.getColumnIndex("tags_num"));
            me.is_thumb = cursor.getInt(cursor.getColumnIndex("is_thumb")) == 1 ? true : false;
            // star_level holds a JSON string parsed with LoganSquare. When it is empty or null,
            // starLevel is left as the constructor set it.
            String starLevelStr = cursor.getString(cursor.getColumnIndex("star_level"));
            if (!TextUtils.isEmpty(starLevelStr)) {
                me.starLevel = StarLevel.valueOf(LoganSquare.parse(starLevelStr,
                        StarLevel.Pojo.class));
            }
            me.isXinjiangUser = cursor.getInt(cursor.getColumnIndex("is_xinjiang_user")) == 1;
            String accountTypeStr = cursor.getString(cursor.getColumnIndex("account_type"));
            me.accountType = User.AccountType.parseString(accountTypeStr);
            me.isBindMobile = cursor.getInt(cursor.getColumnIndex("is_bind_mobile")) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return me;
    }

    /**
     * 构造函数
     *
     * @param pojo Pojo
     */
    protected Me(Pojo pojo) {
        // The parent copies the shared fields first. Then Me's own fields are taken from the Pojo,
        // and any error is logged without stopping construction.
        super(pojo);

        try {
            this.realNameVerifyInfo = pojo.realNameVerifyInfo;
            this.dealOrderInfo = pojo.dealOrderInfo;
            this.locationId = pojo.locationId;
            this.schoolInfo = pojo.schoolInfo;
            this.orderInfo = pojo.orderInfo;
            this.isDefaultAvatar = pojo.isDefaultAvatar;
            this.isShowLiveRedDot = pojo.isShowLiveRedDot;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户
     *
     * @return Me
     */
    public static Me getCurrentUser() {
        // Returns whatever UserManager's singleton holds as the current user.
        return UserManager.getInstance().getCurrentMe();
    }

}

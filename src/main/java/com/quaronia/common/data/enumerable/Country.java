/*
 * Describes a country with a Chinese and an English name, a dialing prefix, and a Chinese and an
 * English initial. It can be built by LoganSquare, which fills only id, cn, en and prefix, or by
 * getInstance from a JSONObject, which fills every field and puts an empty string in place of a
 * missing key. The getters choose the Chinese or English value from the current locale. match
 * searches the initials, prefix and both names, and the object can be passed through a Parcel.
 */
package com.quaronia.common.data.enumerable;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.utils.SysUtilsNew;

import java.util.Locale;

import org.json.JSONObject;

@JsonObject
public class Country implements Parcelable {

    @JsonField(name = "id")
    public String id;
    @JsonField(name = "cn")
    public String cn;
    @JsonField(name = "en")
    public String en;
    /**
     * code, status, channel and both initials have no JsonField annotation, so a LoganSquare parse
     * leaves them null.
     */
    public String code;
    @JsonField(name = "prefix")
    public String prefix;
    public String status;
    public String channel;
    private String initialCn;
    private String initialEn;

    public Country() {

    }

    /**
     * Gives initialCn when SysUtilsNew reports a Chinese locale, and initialEn otherwise.
     */
    public String getInitial(Context mContext) {
        return SysUtilsNew.isCurrentLocaleChinese(mContext) ? initialCn : initialEn;
    }

    public String getName(Context mContext) {
        return SysUtilsNew.isCurrentLocaleChinese(mContext) ? cn : en;
    }

    /**
     * Each missing key becomes an empty string, so a Country built here has no null fields. If
     * getString throws, the fields set so far stay and the rest keep their defaults.
     */
    public static Country getInstance(JSONObject jsonObject) {
        Country country = new Country();
        try {
            country.id = jsonObject.has("id") ? jsonObject.getString("id") : "";
            country.cn = jsonObject.has("cn") ? jsonObject.getString("cn") : "";
            country.en = jsonObject.has("en") ? jsonObject.getString("en") : "";
            country.code = jsonObject.has("code") ? jsonObject.getString("code") : "";
            country.prefix = jsonObject.has("prefix") ? jsonObject.getString("prefix") : "";
            country.status = jsonObject.has("status") ? jsonObject.getString("status") : "";
            country.channel = jsonObject.has("channel") ? jsonObject.getString("channel") : "";
            country.initialCn = jsonObject.has("initialcn") ? jsonObject.getString("initialcn") : "";
            country.initialEn = jsonObject.has("initialen") ? jsonObject.getString("initialen") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * Expects all five searched fields to be non-null, as getInstance provides. Each field is
     * lower-cased, but word is not, so the caller passes it in lower case. For example, "ch" can
     * match the name "China", but "Ch" matches nothing.
     */
    public boolean match(String word) {
        return initialCn.toLowerCase(Locale.US).contains(word) || initialEn.toLowerCase(Locale.US).contains(word)
                || prefix.toLowerCase(Locale.US).contains(word) || cn.toLowerCase(Locale.US).contains(word)
                || en.toLowerCase(Locale.US).contains(word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(prefix);
        dest.writeString(status);
        dest.writeString(channel);
        dest.writeString(initialCn);
        dest.writeString(initialEn);
        dest.writeString(cn);
        dest.writeString(en);
    }

    protected Country(Parcel in) {
        id = in.readString();
        code = in.readString();
        prefix = in.readString();
        status = in.readString();
        channel = in.readString();
        initialCn = in.readString();
        initialEn = in.readString();
        cn = in.readString();
        en = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}

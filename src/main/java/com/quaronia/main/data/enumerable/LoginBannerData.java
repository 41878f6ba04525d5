/*
 * Describes a login-page banner: a default background, a list of scrolling image URLs, a start and
 * end time, a cancel-button colour and a string map. It is filled from JSON by the generated
 * mapper and can be passed through a Parcel. The helpers turn the colour string into a colour int
 * and work out a background file location under app storage.
 */
package com.quaronia.main.data.enumerable;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.R;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页轮播图
 *
 */
@JsonObject
public class LoginBannerData extends BaseRespData implements Parcelable {

    /**
     * 默认轮播图
     */
    @JsonField(name = "default_bg")
    public String background;

    /**
     * 轮播图列表
     */
    @JsonField(name = "scroll_bg")
    public List<String> urls;

    /**
     * 轮播开始时间
     */
    @JsonField(name = "start")
    public long startTime;
    /**
     * 轮播结束时间
     */
    @JsonField(name = "end")
    public long endTime;
    /**
     * 取消按钮颜色
     */
    @JsonField(name = "cancel_btn_color")
    public String cancelBtnColor;

    /**
     * JSON key and field name match. In a Parcel it is stored as an entry count followed by key
     * and value pairs.
     */
    @JsonField(name = "localPicPaths")
    public Map<String, String> localPicPaths;

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so there are no special contents flags.
        return 0;
    }

    /**
     * The stored colour carries no leading "#". For example, "FF3300" becomes "#FF3300". A value
     * that already has "#" becomes "##FF3300", and that value, like any other unparsable one,
     * falls back to white.
     */
    public int getCancelColor(@NonNull Context context) {
        int defaultColor = ContextCompat.getColor(context, R.color.white);
        if (TextUtils.isEmpty(cancelBtnColor)) {
            return defaultColor;
        }
        try {
            return Color.parseColor("#"+cancelBtnColor);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    /**
     * The file sits in the "login_banner" directory, and its name is MD5Utils.calc of the
     * background string plus ".png". The file is not created or checked for here.
     */
    public File getLocalBgFile(@NonNull Context context) {
        File parent = StorageUtils.getFileDir(context, "login_banner");
        return new File(parent, MD5Utils.calc(background) + ".png");
    }

    /**
     * The write order here must match the read order in LoginBannerData(Parcel): background, urls,
     * startTime, endTime, cancelBtnColor, then the localPicPaths entry count followed by
     * alternating keys and values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background);
        dest.writeStringList(this.urls);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.cancelBtnColor);
        // A null map is written as count 0, so after reading it back the field is an empty map,
        // not null.
        dest.writeInt(this.localPicPaths == null ? 0 : this.localPicPaths.size());
        if (this.localPicPaths != null) {
            for (Map.Entry<String, String> entry: localPicPaths.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public LoginBannerData() {
    }

    protected LoginBannerData(Parcel in) {
        this.background = in.readString();
        // writeStringList and createStringArrayList keep a null list as null, unlike
        // localPicPaths.
        this.urls = in.createStringArrayList();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.cancelBtnColor = in.readString();
        int size = in.readInt();
        // Always builds a non-null map, even when the count is 0.
        this.localPicPaths = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.localPicPaths.put(key, value);
        }
    }

    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor, which reads
     * the fields in write order.
     */
    public static final Creator<LoginBannerData> CREATOR = new Creator<LoginBannerData>() {
        @Override
        public LoginBannerData createFromParcel(Parcel source) {
            return new LoginBannerData(source);
        }

        @Override
        public LoginBannerData[] newArray(int size) {
            return new LoginBannerData[size];
        }
    };
}

/*
 * Holds the JSON-mapped fields describing a live QA round and lets them travel between Android
 * components as a Parcelable. A User is built lazily from the raw userInfo pojo and cached.
 * Parcelling writes the scalar fields and then that derived User rather than userInfo, so an
 * instance rebuilt from a parcel has user set but userInfo null. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.quaronia.main.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class HQLiveInfo implements Parcelable {

    @JsonField(name = "qa_id")
    public long qaId;
    @JsonField(name = "award")
    public String award;
    @JsonField(name = "start_date")  // 开场日期
    public String startDate;
    @JsonField(name = "start_time")  // 开场时间
    public String startTime;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;
    @JsonField(name = "resurrection_card")  // 复活卡数量
    public int resurrectionCard;
    @JsonField(name = "rank_list_url")
    public String rankListUrl;
    @JsonField(name = "rule_url")
    public String ruleUrl;
    @JsonField(name = "question_seq_id")
    public int questionSeqId;
    @JsonField(name = "count_down")
    public int countDown;
    @JsonField(name = "invited", typeConverter = YesNoConverter.class)
    public boolean invited;
    @JsonField(name = "remain_income")
    public String remainIncome;

    /**
     * Cached result of converting userInfo; filled on the first getUser call or from a parcel, and
     * not mapped to JSON.
     */
    private User user;

    public User getUser() {
        // The conversion runs once, so later changes to userInfo are not reflected once user is
        // cached.
        if (user == null) {
            user = User.valueOf(userInfo);
        }
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.qaId);
        dest.writeInt(this.questionSeqId);
        dest.writeString(this.award);
        dest.writeString(this.startDate);
        dest.writeString(this.startTime);
        dest.writeInt(this.resurrectionCard);
        dest.writeString(this.rankListUrl);
        dest.writeString(this.ruleUrl);
        dest.writeInt(this.countDown);
        // invited travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.invited ? (byte) 1 : (byte) 0);
        dest.writeString(this.remainIncome);
        // Makes sure the lazily built User exists before it is written, since userInfo itself is
        // never parcelled.
        if (user == null) {
            getUser();
        }
        dest.writeParcelable(this.user, flags);
    }

    protected HQLiveInfo(Parcel in) {
        this.qaId = in.readLong();
        this.questionSeqId = in.readInt();
        this.award = in.readString();
        this.startDate = in.readString();
        this.startTime = in.readString();
        this.resurrectionCard = in.readInt();
        this.rankListUrl = in.readString();
        this.ruleUrl = in.readString();
        this.countDown = in.readInt();
        this.invited = in.readByte() != 0;
        this.remainIncome = in.readString();
        // userInfo is not restored, so user is the only user data a parcelled copy holds.
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Parcelable contract: Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HQLiveInfo> CREATOR = new Parcelable.Creator<HQLiveInfo>() {
        @Override
        public HQLiveInfo createFromParcel(Parcel source) {
            return new HQLiveInfo(source);
        }

        @Override
        public HQLiveInfo[] newArray(int size) {
            return new HQLiveInfo[size];
        }
    };

    /**
     * No-arg constructor called by the generated JSON mapper before it fills the fields.
     */
    public HQLiveInfo() {
    }
}

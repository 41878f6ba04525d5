/*
 * Holds one bound account record as five strings, filled either from an org.json object by
 * getInstance or from a Parcel through CREATOR. writeToParcel and the Parcel constructor share one
 * field order.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Account implements Parcelable {
    private static final String TAG = "Account";
    public String bindId;
    public String bindName;
    public String platform;
    public String isMainAccount;//是否是主要账号
    public String token;


    public Account() {

    }

    /**
     * A missing key gets a default: "" for every field except isMainAccount, which gets "no". If
     * anything throws, including a null jsonObject, the exception is printed and the partly filled
     * account is still returned. Fields set before the failure keep their values and the rest stay
     * null.
     */
    public static Account getInstance(JSONObject jsonObject) {
        Account account = new Account();
        try {
            account.bindId = jsonObject.has("bind_id") ? jsonObject.getString("bind_id") : "";
            account.bindName = jsonObject.has("bind_name") ? jsonObject.getString("bind_name") : "";
            account.platform = jsonObject.has("platform") ? jsonObject.getString("platform") : "";
            account.isMainAccount = jsonObject.has("is_main") ? jsonObject.getString("is_main") : "no";
            account.token = jsonObject.has("token") ? jsonObject.getString("token") : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is bindId, bindName, platform, isMainAccount, token. The Parcel constructor
        // reads in exactly this order, so adding or moving a field means changing both together.
        dest.writeString(this.bindId);
        dest.writeString(this.bindName);
        dest.writeString(this.platform);
        dest.writeString(this.isMainAccount);
        dest.writeString(this.token);
    }

    protected Account(Parcel in) {
        this.bindId = in.readString();
        this.bindName = in.readString();
        this.platform = in.readString();
        this.isMainAccount = in.readString();
        this.token = in.readString();
    }

    /**
     * Android uses this to rebuild single Account objects and arrays from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}

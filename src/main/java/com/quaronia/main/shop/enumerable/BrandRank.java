/*
 * Holds one brand-rank row for use in the app. fromPojo builds it from the JSON form,
 * BrandRank.Pojo, turning the nested user info into a User.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

public class BrandRank {

    public User user;
    public String ownedNum;
    public String rank;

    public static BrandRank fromPojo(Pojo pojo){
        // A missing pojo gives a null row. getRanks removes nulls before calling this.
        if(pojo == null ) return null;
        BrandRank entry = new BrandRank();
        entry.user = User.valueOf(pojo.userInfo);
        entry.rank = pojo.rank;
        entry.ownedNum =  pojo.ownedNum;
        return entry;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name ="user_info")
        public User.Pojo userInfo;
        @JsonField(name ="rank")
        public String rank;
        @JsonField(name="owned_num")
        public String ownedNum;
    }
}

/*
 * Holds the brand users read from JSON as User.Pojo records and converts them into User objects on
 * request.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class OfficialBrandUsersInfo {

    @JsonField(name = "brand_users")
    public List<User.Pojo> userPojoList;

    /**
     * Builds a new list on every call, converting each pojo with User.valueOf in order. Returns an
     * empty list, never null, when userPojoList is null or empty.
     */
    public List<User> getOfficialBrandUserList() {
        List<User> officialUsers = new ArrayList<>();
        if (userPojoList != null && userPojoList.size() > 0) {
            for (User.Pojo pojo : userPojoList) {
                User user = User.valueOf(pojo);
                officialUsers.add(user);
            }
        }
        return officialUsers;
    }

}

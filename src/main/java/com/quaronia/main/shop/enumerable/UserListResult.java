/*
 * Page of user records from JSON that turns its raw pojos into User objects on demand. getUserList
 * builds the list once and caches it, so later changes to userInfos are not reflected.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class UserListResult extends BaseNextKeyListPojo {

    @JsonField(name = "userinfos")
    public List<User.Pojo> userInfos;
    private List<User> userList;

    public List<User> getUserList(){
        if(userList!=null){
            return userList;
        }
        // A null or empty source gives a new empty list, never null.
        if(userInfos==null||userInfos.size()==0){
            userList=new ArrayList<>();
        }else{
            // No scheduler is applied, so blockingGet runs the mapping on the calling thread and
            // keeps the source order.
            userList = io.reactivex.Flowable.fromIterable(userInfos)
                    .map(User::valueOf)
                    .toList()
                    .blockingGet();
        }
        return userList;
    }

}

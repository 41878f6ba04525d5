/*
 * Holds one app update record as strings. Its private fields are filled and read by the generated
 * mapper only through the public setters and getters below.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class AppUpdateData extends BaseRespData {

    /**
     * Every field here is private. The mapper reaches each one only through its matching getter
     * and setter, so renaming an accessor breaks both parsing and writing of that key.
     */
    @JsonField(name = "add_time")
    private String addTime;

    @JsonField(name = "eng_content")
    private String engContent;

    @JsonField(name = "id")
    private String id;

    /**
     * Kept as a raw string with no yes/no converter, so callers must read the text themselves.
     */
    @JsonField(name = "is_latest")
    private  String isLatest;

    /**
     * Also a raw string. No conversion to boolean happens in this class or its mapper.
     */
    @JsonField(name = "is_remind")
    private String isRemind;

    @JsonField(name = "os")
    private String os;

    @JsonField(name = "store_address")
    private String storeAddress;

    @JsonField(name = "update_content")
    private String updateContent;


    @JsonField(name = "update_time")
    private String updateTime;

    @JsonField(name = "user_per")
    private String userPer;

    @JsonField(name = "vid")
     private String vid;


    /**
     * Each getter returns the stored value. It is null when the key was missing, was JSON null, or
     * held a container.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getEngContent() {
        return engContent;
    }

    public String getId() {
        return id;
    }

    public String getIsLatest() {
        return isLatest;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public String getOs() {
        return os;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserPer() {
        return userPer;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Setters store the value as given, null included, with no checks or trimming. The mapper
     * calls them once for each matching key.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setEngContent(String engContent) {
        this.engContent = engContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLatest(String isLatest) {
        this.isLatest = isLatest;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserPer(String userPer) {
        this.userPer = userPer;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}

/*
 * Holds one page of coupons from a response, on top of the inherited BaseRespData fields. The page
 * has the coupon items, a count with its display text, a command string and the key for the next
 * page. CouponList$$JsonObjectMapper fills it through the setters and the public nextKey field.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class CouponList extends BaseRespData {

    @JsonField(name = "count")
    private int count;
    @JsonField(name = "count_desc")
    private String countDesc;
    @JsonField(name = "list")
    private List<CouponItem> list;
    @JsonField(name = "command_show")
    private String commandShow;

    /**
     * Starts as an empty string, but a JSON null under nextkey or next sets it to null.
     */
    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";

    public CouponList() {
    }

    public String getCommandShow() {
        return commandShow;
    }

    public int getCount() {
        return count;
    }

    public String getCountDesc() {
        return countDesc;
    }

    public List<CouponItem> getList() {
        return list;
    }

    public void setCommandShow(String commandShow) {
        this.commandShow = commandShow;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountDesc(String countDesc) {
        this.countDesc = countDesc;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }
}

/*
 * Adds no parameters; it only supplies the relative endpoint path for fetching the current account
 * list.
 */
package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseRequest;

/**
 * 获取UserList请求
 */
public class UserListRequest extends BaseRequest {
    @Override
    public String getReqUrl() {
        return "snkrs/getCurrentAccountList";
    }
}

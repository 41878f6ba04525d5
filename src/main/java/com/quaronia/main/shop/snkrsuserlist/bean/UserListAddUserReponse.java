package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseResponse;

/**
 * 添加用户返回的数据
 */
public class UserListAddUserReponse extends BaseResponse {
}

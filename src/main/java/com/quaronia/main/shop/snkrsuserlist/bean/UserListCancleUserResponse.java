package com.quaronia.main.shop.snkrsuserlist.bean;

import com.quaronia.main.shop.base.BaseResponse;

/**
 * 移除用户返回的数据
 */
public class UserListCancleUserResponse extends BaseResponse{
}

/*
 * Response with no fields beyond those inherited from BaseResponse.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseResponse;

public class GetMoreRemindResponse extends BaseResponse {
}

/*
 * Request for snkrsright/setSignNotice that carries a single int, notice, which its mapper sends
 * as a JSON number.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.quaronia.main.shop.base.BaseRequest;

public class GetMoreRemindRequest extends BaseRequest {

    private int notice;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    @Override
    public String getReqUrl() {
        return "snkrsright/setSignNotice";
    }
}

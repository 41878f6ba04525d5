package com.quaronia.main.shop.snkrshistoryregister.bean;

import com.quaronia.main.shop.base.BaseResponse;

import java.util.List;

/**
 * One page of snkrs/historylist: the draws the user registered for, and the key of the next page (empty on the last).
 */
public class RegisterHistoryResponse extends BaseResponse {

    String nextkey;
    List<HistoryItem> list;

    public String getNextKey() {
        return nextkey;
    }

    public List<HistoryItem> getHistoryList() {
        return list;
    }

    /** The code of the request this page answers. */
    public int getCode() {
        return getStatus();
    }

    public static class HistoryItem {
        String topFloatText;
        String imageUrl;
        String productName;
        String lotTime;

        public String getTopFloatText() {
            return topFloatText;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getLotTime() {
            return lotTime;
        }
    }
}

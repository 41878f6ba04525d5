/*
 * Names six bid kinds as constants; the enum has no other members.
 */
package com.quaronia.main.shop.enumerable;

public enum BidType {
    BID,
    BID_FUTURES,
    BID_STORAGE,
    BID_SH,
    BID_RESALE,
    BID_DIRECT,
}

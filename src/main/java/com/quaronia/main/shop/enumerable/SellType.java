/*
 * Six sell modes, with no behavior attached.
 */
package com.quaronia.main.shop.enumerable;

public enum SellType {
    SELL,

    SELL_NOW,

    SELL_FUTURES,

    RESELL,

    DIRECT,

    DIRECT_FUTURE
}

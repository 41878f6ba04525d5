/*
 * Declares a trade state enum whose only constant is NONE.
 */
package com.quaronia.main.tradedynamic;

public enum DynamicTradeState {
    NONE
}

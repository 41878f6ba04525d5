/*
 * Carries a price in one public double field, zero unless assigned.
 */
package com.quaronia.main.shop.events;

public class ChangePriceEvent {

    public double price;
}

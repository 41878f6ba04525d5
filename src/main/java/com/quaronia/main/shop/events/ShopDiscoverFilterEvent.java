/*
 * Carries filter names and filter values as two public string lists.
 */
package com.quaronia.main.shop.events;

import java.util.List;

public class ShopDiscoverFilterEvent {
    public List<String> filterNames;
    public List<String> filterValues;
}

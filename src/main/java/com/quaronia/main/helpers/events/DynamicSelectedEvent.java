/*
 * Holds one TradeDynamic behind a getter and a setter, so the held value can be replaced after
 * construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class DynamicSelectedEvent {
    private TradeDynamic dynamic;

    public DynamicSelectedEvent(TradeDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public TradeDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(TradeDynamic dynamic) {
        this.dynamic = dynamic;
    }
}

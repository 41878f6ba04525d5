/*
 * Wraps a single TradeDynamic in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class DynamicEvent {
    public TradeDynamic dynamic;

    public DynamicEvent(TradeDynamic dynamic) {
        this.dynamic = dynamic;
    }
}

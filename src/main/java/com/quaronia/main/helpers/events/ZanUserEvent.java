/*
 * Wraps one ZanUserGroup in a public, reassignable field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.ZanUserGroup;

public class ZanUserEvent {
    public ZanUserGroup zanUserGroup;

    public ZanUserEvent(ZanUserGroup zanUserGroup) {
        this.zanUserGroup = zanUserGroup;
    }
}

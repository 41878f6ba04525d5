/*
 * Two ownership states, OWN and WANT, with no behavior.
 */
package com.quaronia.main.shop.enumerable;

public enum OwnershipType {
    OWN,

    WANT
}

/*
 * Wraps a single Brand value in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Brand;

public class BrandEvent {
    public Brand brand;

    public BrandEvent(Brand brand) {
        this.brand = brand;
    }
}

/*
 * Carries a single Brand, held in a public field that callers may reassign.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Brand;

public class AddTagEvent {

    public Brand brand;

    public AddTagEvent(Brand brand) {
        this.brand = brand;
    }
}

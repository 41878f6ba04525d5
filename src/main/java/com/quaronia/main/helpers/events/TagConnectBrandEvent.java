/*
 * Carries one tag and one brand together, both set once in the constructor and left public.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;

public class TagConnectBrandEvent {

    public Tag tag;
    public Brand brand;

    public TagConnectBrandEvent(Tag tag, Brand brand) {
        this.tag = tag;
        this.brand = brand;
    }

}

/*
 * Wraps a single tag in a public field set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Tag;

public class TagContactEvent {

    public Tag tag;

    public TagContactEvent(Tag tag) {
        this.tag = tag;
    }

}

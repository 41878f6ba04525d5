package com.quaronia.main.views;

import com.quaronia.common.data.enumerable.Tag;

/**
 * A view that carries a Tag, read back by whoever receives the view (a tag click listener).
 */
public interface TagDataView {

    Tag getData();
}

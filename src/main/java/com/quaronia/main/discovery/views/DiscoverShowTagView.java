package com.quaronia.main.discovery.views;

import android.content.Context;

/**
 * A show of the older discover page (discovery/fragments/v2/DiscoverFragmentV2) in its two-column
 * mode: the built show row, told apart so the page's spacing gives it card margins.
 */
public class DiscoverShowTagView extends DiscoverShowNewView {

    public DiscoverShowTagView(Context context) {
        super(context);
    }
}

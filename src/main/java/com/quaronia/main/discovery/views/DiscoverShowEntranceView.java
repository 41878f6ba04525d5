package com.quaronia.main.discovery.views;

import android.content.Context;

/**
 * A show of the older discover page (discovery/fragments/v2/DiscoverFragmentV2) in its
 * three-column mode: the built show row, told apart so the page's spacing gives it the thin grid
 * gaps.
 */
public class DiscoverShowEntranceView extends DiscoverShowNewView {

    public DiscoverShowEntranceView(Context context) {
        super(context);
    }
}

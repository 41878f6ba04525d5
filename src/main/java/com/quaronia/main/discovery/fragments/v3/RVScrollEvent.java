/*
 * Holds one RecyclerView scroll state that DiscoverFragmentV3 reacts to.
 */
package com.quaronia.main.discovery.fragments.v3;

public class RVScrollEvent {

    /**
     * -1 matches no scroll state, but the constructor always replaces it.
     */
    public int scrollState = -1;

    public RVScrollEvent(int scrollState) {
        this.scrollState = scrollState;
    }

}

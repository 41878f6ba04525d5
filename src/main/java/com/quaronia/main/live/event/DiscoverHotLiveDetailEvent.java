package com.quaronia.main.live.event;

/**
 * A sticky event that hands the tapped hot live and its channels to the live discover tabs
 * (discovery/fragments/v3/DiscoverFragmentV3), which takes it once.
 */
public class DiscoverHotLiveDetailEvent {
    public DiscoverHotLiveDetail detail;
}

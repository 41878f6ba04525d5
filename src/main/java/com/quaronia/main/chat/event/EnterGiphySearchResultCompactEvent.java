package com.quaronia.main.chat.event;

/**
 * Carries the search text to whoever opens the compact result view.
 */
public class EnterGiphySearchResultCompactEvent {
    public String query;

    /**
     * Stored as given; null and empty strings are not checked here.
     */
    public EnterGiphySearchResultCompactEvent(String query) {
        this.query = query;
    }
}

package com.quaronia.main.chat.event;

/**
 * Carries no data; receiving this type is the whole signal.
 */
public class BackFromGiphySearchResultCompactEvent {
}

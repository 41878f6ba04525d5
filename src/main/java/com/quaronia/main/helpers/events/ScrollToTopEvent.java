/*
 * An empty class; an instance carries nothing beyond its type.
 */
package com.quaronia.main.helpers.events;

public class ScrollToTopEvent {
}

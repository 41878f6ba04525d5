package com.quaronia.main.helpers.events;

/**
 * An image in the detail view was tapped.
 */
public class ImageTapEvent {
}

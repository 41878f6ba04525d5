/*
 * Holds no data; the event type alone serves as the signal.
 */
package com.quaronia.main.helpers.events;

public class BrandLikeShowDialogEvent {
}

/*
 * Marker type with no fields; only its class carries meaning.
 */
package com.quaronia.common.events;

public class TribeListRefreshEvent {
}

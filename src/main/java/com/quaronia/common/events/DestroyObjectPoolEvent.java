/*
 * Marker type with no fields, so only its class carries meaning.
 */
package com.quaronia.common.events;

public class DestroyObjectPoolEvent {

}

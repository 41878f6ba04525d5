/*
 * Marker type with no fields; only the class itself carries meaning.
 */
package com.quaronia.common.events;

public class GetStickerLibrarySucEvent {
}

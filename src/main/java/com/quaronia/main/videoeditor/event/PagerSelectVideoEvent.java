/*
 * Declares an empty event type that carries no fields or behavior.
 */
package com.quaronia.main.videoeditor.event;

public class PagerSelectVideoEvent {
}

/*
 * Empty marker class with no fields; its type alone identifies it.
 */
package com.quaronia.common.events;

public class RetakePhotoEvent {
}

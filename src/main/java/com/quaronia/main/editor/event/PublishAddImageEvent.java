/*
 * Empty class with no fields or methods, so only its type can carry meaning.
 */
package com.quaronia.main.editor.event;

public class PublishAddImageEvent {
}

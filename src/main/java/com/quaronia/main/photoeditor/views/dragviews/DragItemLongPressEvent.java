/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.quaronia.main.photoeditor.views.dragviews;

public class DragItemLongPressEvent {
}

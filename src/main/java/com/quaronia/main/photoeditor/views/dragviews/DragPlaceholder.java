/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.quaronia.main.photoeditor.views.dragviews;

public class DragPlaceholder {
}

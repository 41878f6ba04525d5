/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.quaronia.main.photoeditor.event;

public class PlaceholderEventI {
}

/*
 * Checked exception with no fields, message or constructors of its own.
 */
package com.quaronia.main.photoeditor.artist;

public class OverLoadException extends Exception {
}

package com.quaronia.main.helpers.events;

/**
 * The photo editor's bitmap is ready.
 */
public class PhotoEditorBitmapReadyEvent {
}

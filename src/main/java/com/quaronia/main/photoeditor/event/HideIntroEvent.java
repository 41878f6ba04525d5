package com.quaronia.main.photoeditor.event;

/**
 * Hides the photo editor's first-time guide.
 */
public class HideIntroEvent {
}

package com.quaronia.nicestory.camera;

/**
 * Focus of the story camera: continuous auto focus.
 */
public enum FocusMode {
    CONTINUOUS
}

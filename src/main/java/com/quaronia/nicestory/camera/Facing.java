package com.quaronia.nicestory.camera;

/**
 * Which camera to open: the one on the front or the one on the back of the device.
 */
public enum Facing {
    FRONT,
    BACK
}

package com.quaronia.nicestory.camera;

/**
 * Flash of the story camera: off, on for every shot, left to the camera, or on as a torch.
 */
public enum FlashMode {
    OFF,
    ALWAYS,
    AUTO,
    TORCH
}

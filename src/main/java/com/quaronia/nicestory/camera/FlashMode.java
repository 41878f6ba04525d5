package com.quaronia.nicestory.camera;

/**
 * Flash of the story camera: off, on for every shot, left to the camera, or on as a torch.
 */
public enum FlashMode {
    OFF,
    ALWAYS,
    AUTO,
    TORCH;

    /** The camera's name of this mode (Camera.Parameters' FLASH_MODE_*). */
    public String getClassicMode() {
        switch (this) {
            case ALWAYS: return android.hardware.Camera.Parameters.FLASH_MODE_ON;
            case AUTO: return android.hardware.Camera.Parameters.FLASH_MODE_AUTO;
            case TORCH: return android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
            default: return android.hardware.Camera.Parameters.FLASH_MODE_OFF;
        }
    }
}

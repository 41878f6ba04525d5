/*
 * Empty marker type that bounds what CameraPlugin.buildConfigurator can build.
 */
package com.quaronia.nicestory.camera;

public interface CameraConfigurator {
}

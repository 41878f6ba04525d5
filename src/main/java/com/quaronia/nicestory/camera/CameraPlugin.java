/*
 * Plugin that is validated against a CameraSession and builds configurators of a requested
 * CameraConfigurator subtype.
 */
package com.quaronia.nicestory.camera;

public interface CameraPlugin {
    void validate(CameraSession session);

    void destroy();

    <T extends CameraConfigurator> T buildConfigurator(Class<T> type);
}

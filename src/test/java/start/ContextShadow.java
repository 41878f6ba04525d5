package start;

import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part of unbinding a service: Android throws at once when the connection is null (the caller catches it),
 * while Robolectric's context takes it and fails later on the main looper. Registered in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl")
public class ContextShadow extends ShadowContextImpl {
    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (connection == null) throw new IllegalArgumentException("connection is null");
        super.unbindService(connection);
    }
}

package unnamed;

import com.hjq.permissions.OnPermissionCallback;

/**
 * Told the outcome of a runtime-permission request made through PermissionUtils.
 */
public interface PermissionCallback extends OnPermissionCallback {
}

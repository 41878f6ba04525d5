package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the VK SDK's sign-in (not served): there is no VK sign-in here. authorize asks
 * nothing, and the result of the screen that asked is always handed to the callback as an error.
 */
public final class VkAuthManager {

    private VkAuthManager() {
    }

    /** Would open VK's sign-in page for these scopes; the stand-in has none to open. */
    public static void authorize(Activity activity, String[] scopes) {
    }

    /** Answers every activity result with a "sign-in unavailable" error. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data,
                                               VkResultCallback<VkAccessToken> callback) {
        if (callback != null) {
            callback.onError(new VkError("VK sign-in is not available"));
        }
        return true;
    }
}

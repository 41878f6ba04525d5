/*
 * Receives Uri picking outcomes: an error, closing, one Uri ready (this call may throw) or
 * skipped, or a selected list.
 */
package app.picker2;

import android.net.Uri;

import java.util.List;

public interface UriPickListener {

    void onError(Exception error);

    void onClose();

    void onUriReady(Uri uri) throws Exception;

    void onUriSkipped(Uri uri);

    void onUrisSelected(List<Uri> uris);
}
